/*
 * Shows the session user's team dashboard: header image, team name and grade, ranking, and team,
 * personal and member sales and trade counts, plus rows that open detail pages, web pages or a
 * group chat. initView fills the header from UserSession and creates the presenter, and
 * accessNetWorkData asks that presenter for boss info. getBossInfo renders a TeamGsonResult, keeps
 * its MyTeam in the team field, and writes the team image, id and name back into UserSession. The
 * click handlers read those session values or the team field, so they depend on what the last
 * rendered reply stored.
 */
package com.mirovio.xboss.module.user.ui.fragment;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.djb.library.log.KLog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseFragment;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.team.MyTeam;
import com.mirovio.xboss.entity.team.TeamBossInfo;
import com.mirovio.xboss.entity.team.TeamGsonResult;
import com.mirovio.xboss.http.RequestBossUrl;
import com.mirovio.xboss.module.user.presenter.ITeamPresenter;
import com.mirovio.xboss.module.user.presenter.ITeamPresenterImpl;
import com.mirovio.xboss.module.user.view.ITeamView;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.TeamNavigator;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.widget.CircleImageView;

/**
 * The layout named here must contain every ID the binder looks up, since each lookup is required.
 */
@ActivityFragmentInject(contentViewId = R.layout.fragment_team)
public class TeamFragment extends BaseFragment<ITeamPresenter> implements ITeamView {
    @Bind(R.id.imgv_bg)
    CircleImageView imgvBg;
    @Bind(R.id.txt_username)
    TextView txtUsername;
    @Bind(R.id.txt_level)
    TextView txtLevel;
    @Bind(R.id.img_chat)
    ImageView imgChat;
    @Bind(R.id.rlyt_one)
    RelativeLayout rlytOne;
    @Bind(R.id.txt_the_ranking)
    TextView txtTheRanking;
    @Bind(R.id.txt_ranking)
    TextView txtRanking;
    @Bind(R.id.txt_team_all_sales)
    TextView txtTeamAllSales;
    @Bind(R.id.txt_team_all_number)
    TextView txtTeamAllNumber;
    @Bind(R.id.txt_me_all_sales)
    TextView txtMeAllSales;
    @Bind(R.id.txt_me_all_number)
    TextView txtMeAllNumber;
    @Bind(R.id.txt_member_all_sales)
    TextView txtMemberAllSales;
    @Bind(R.id.txt_member_all_number)
    TextView txtMemberAllNumber;
    @Bind(R.id.imgv_detail)
    ImageView imgvDetail;

    @Bind(R.id.rlyt_detail)
    RelativeLayout rlytDetail;
    @Bind(R.id.imgv_member_detail)
    ImageView imgvMemberDetail;
    @Bind(R.id.rlyt_member_detail)
    RelativeLayout rlytMemberDetail;
    @Bind(R.id.imgv_member)
    ImageView imgvMember;
    @Bind(R.id.iv_member_arrow)
    ImageView ivMemberArrow;
    @Bind(R.id.iv_member_tip)
    ImageView ivMemberTip;
    @Bind(R.id.rlyt_member)
    RelativeLayout rlytMember;
    @Bind(R.id.view_memeber)
    View viewMemeber;
    @Bind(R.id.imgv_xboss_extend)
    ImageView imgvXbossExtend;
    @Bind(R.id.rlyt_xboss_extend)
    RelativeLayout rlytXbossExtend;
    @Bind(R.id.imgv_join_team)
    ImageView imgvJoinTeam;
    @Bind(R.id.rlyt_join_team)
    RelativeLayout rlytJoinTeam;
    @Bind(R.id.sclv_detail)
    ScrollView sclvDetail;

    /**
     * Set to true by the detail, member detail and head image handlers, and set to false by the
     * member, chat and ranking handlers.
     */
    private boolean isRefresh = true;
    /**
     * The last MyTeam from getBossInfo, or null until a reply carries one; clickHeadImage checks
     * it, and setTeamCount reads its status.
     */
    private MyTeam team;

    @Override
    protected void initView(View rootView) {
        // Starts with the stored user name; setTeamCount later overwrites this text with the team
        // name.
        txtUsername.setText(UserSession.getUserName(getActivity()));
        // trim() is called on the stored image value, so a null value there throws before Glide
        // runs. Like the reply handler, this target checks getActivity().
        Glide.with(getActivity()).load(UserSession.getTeamImage(getActivity()).trim()).asBitmap().error(com.mirovio.xboss.R.drawable.ic_mirovio_head)
                .placeholder(com.mirovio.xboss.R.drawable.ic_mirovio_head)
                .centerCrop().into(new BitmapImageViewTarget(imgvBg) {
            @Override
            protected void setResource(Bitmap resource) {
                // The load finishes later, when the fragment may already be detached and
                // getActivity() may return null; skipping in that case avoids calling
                // getResources() on null.
                if (getActivity() != null) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    imgvBg.setImageDrawable(circularBitmapDrawable);
                }
            }
        });
        // accessNetWorkData dereferences mPresenter, so it depends on initView having run first.
        mPresenter = new ITeamPresenterImpl(this);
    }

    @Override
    public void initExtralData() {

    }

    @Override
    public void accessNetWorkData() {
        // getBossInfo(TeamGsonResult) below is the ITeamView method that renders a boss info
        // result.
        mPresenter.getBossInfo(getActivity());
    }

    /**
     * 点击排名
     * 团队业绩详情
     */
    @OnClick(R.id.rlyt_detail)
    void clickDetail() {
        isRefresh = true;
        // The team ID comes from UserSession, which setTeamCount writes, so before any reply it is
        // whatever was stored earlier.
        TeamNavigator.openMyFeat(getActivity(), UserSession.getTeamId(getActivity()));
    }

    /**
     * 点击成员
     */
    @OnClick(R.id.rlyt_member)
    void clickMember() {
        isRefresh = false;
        // setTeamCount makes this row visible only when team's status is "1", and it runs right
        // after team is assigned.
        Navigator.openUrl(getActivity(), team.getMemberUrl());
    }


    /**
     * 点击个人排名
     * 成员业绩详情
     */
    @OnClick(R.id.rlyt_member_detail)
    void clickMemberDetail() {
        isRefresh = true;
        TeamNavigator.openTeamFeat(getActivity(), UserSession.getTeamId(getActivity()));
    }

    /**
     * 点击  BOSS团队是什么
     */
    @OnClick(R.id.rlyt_xboss_extend)
    void clickXbossExtend() {
        Navigator.openUrl(getActivity(), AppConfig.getApiBaseUrl() + RequestBossUrl.getLevelDesc());
    }

    /**
     * 点击  加入团队
     */
    @OnClick(R.id.rlyt_join_team)
    void clickJoinTeam() {
        //团队页面
        try {
            // The query carries the session team ID and IMEI. If building or opening the URL
            // throws, the exception is printed and the tap does nothing else.
            String url = AppConfig.getApiBaseUrl() + "/mirovio/rest/team/toShareTeamView?id="
                    + UserSession.getTeamId(getActivity()) + "&imei=" + UserSession.getImei(getActivity()) + "&version=6.1.6";
            Navigator.openUrl(getActivity(), url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击头像
     */
    @OnClick(R.id.imgv_bg)
    void clickHeadImage() {
        isRefresh = true;
        // Before the first reply, team is null and the tap is ignored; the info URL is built from
        // the team's id and status.
        if (team != null)
            Navigator.openUrl(getActivity(), AppConfig.getApiBaseUrl() + RequestBossUrl.getTeamInfoUrl(team.getId(), team.getStatus()));
    }

    /**
     * 点击聊天
     */
    @OnClick(R.id.img_chat)
    void clickChat() {
        isRefresh =  false;
        // The group chat ID is the team ID with a "boss_team_" prefix; for example, team ID 42
        // gives "boss_team_42".
        ChatNavigator.openGroupChatLogin(getActivity(), "boss_team_" + UserSession.getTeamId(getActivity()),
                UserSession.getTeamName(getActivity()),"");
    }

    /**
     * 点击热门战队
     */
    @OnClick(R.id.txt_ranking)
    void clickRanking() {
        isRefresh = false;
        isRefresh = false;
        TeamNavigator.openTeamHotList(getActivity());
    }

    @Override
    public void getBossInfo(TeamGsonResult teamGsonResult) {
        try {
            KLog.e("获取boss信息成功");
            // handleOpr runs before the null checks, so it receives the result even when that
            // result is null or has no page.
            OprHandler.handleOpr(getActivity(), teamGsonResult, true);
            // A missing result, page or boss info leaves every field as it was.
            if (null != teamGsonResult && null != teamGsonResult.getPage() && null != teamGsonResult.getPage().getBossInfo()) {
                TeamBossInfo teamBossInfo = teamGsonResult.getPage().getBossInfo();
                if (null != teamBossInfo.getMyScore()) {
                    //个人业绩
                    txtMeAllSales.setText(String.format("%.2f", Double.valueOf(teamBossInfo.getMyScore().getSaleCount())));
                    txtMeAllNumber.setText(teamBossInfo.getMyScore().getTradeCount());
                }
                if (null != teamBossInfo.getMyTeam()) {
                    //团队成绩
                    team = teamBossInfo.getMyTeam();
                    setTeamCount(teamBossInfo.getMyTeam());
                    // Stored so that the next initView starts its header load from this image.
                    UserSession.setTeamImage(getActivity(), team.getImage());
                    // A null or empty image skips Glide and shows the default head drawable
                    // directly.
                    if (!TextUtils.isEmpty(team.getImage())) {
                        Glide.with(getActivity()).load(team.getImage().trim()).asBitmap().error(com.mirovio.xboss.R.drawable.ic_mirovio_head)
                                .placeholder(com.mirovio.xboss.R.drawable.ic_mirovio_head).centerCrop()
                                .into(new BitmapImageViewTarget(imgvBg) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        if (getActivity() != null) {
                                            RoundedBitmapDrawable circularBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                            circularBitmapDrawable.setCircular(true);
                                            imgvBg.setImageDrawable(circularBitmapDrawable);
                                        }
                                    }
                                });
                    } else {
                        imgvBg.setImageResource(com.mirovio.xboss.R.drawable.ic_mirovio_head);
                    }

                    // The tip icon appears when getApplyJoinNum() is above zero; for example, 3
                    // shows it and 0 hides it.
                    if (team != null && team.getApplyJoinNum() > 0) {
                        ivMemberTip.setVisibility(View.VISIBLE);
                    } else {
                        ivMemberTip.setVisibility(View.GONE);
                    }
                }

            }
        } catch (Exception e) {
            // Any exception ends rendering where it happened; views that were already updated keep
            // their new values.
            e.printStackTrace();
        }

    }

    /**
     * Fills the team part of the header and stats from myTeam, and saves its id and name in
     * UserSession for the click handlers.
     */
    private void setTeamCount(MyTeam myTeam) {

        txtUsername.setText(myTeam.getName());
        txtLevel.setVisibility(View.VISIBLE);
        txtLevel.setText(myTeam.getGrade().toUpperCase());
        // Building from the TextView's text reuses the uppercase grade just set; the spans below
        // only restyle parts of it.
        SpannableStringBuilder builder = new SpannableStringBuilder(txtLevel.getText()
                .toString());
        // The first two characters get lvstyle14 and any remaining characters get lvstyle16. For
        // example, grade "lv12" becomes "LV12", with "LV" in one style and "12" in the other; a
        // one-character grade gets no span.
        if (myTeam.getGrade().toUpperCase().length() >= 2) {
            TextAppearanceSpan capStyle = new TextAppearanceSpan(getActivity(), com.mirovio.xboss.R.style.lvstyle14);
            builder.setSpan(capStyle, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (myTeam.getGrade().toUpperCase().length() > 2) {
            TextAppearanceSpan capStyle2 = new TextAppearanceSpan(getActivity(), com.mirovio.xboss.R.style.lvstyle16);
            builder.setSpan(capStyle2, 2, myTeam.getGrade().toUpperCase().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtLevel.setText(builder);
        txtTheRanking.setText("我的战队业绩第" + myTeam.getRanking() + "名");
        //团队成绩
        txtTeamAllSales.setText(String.format("%.2f", Double.valueOf(myTeam.getSaleCount())));
        txtTeamAllNumber.setText(myTeam.getTradeCount());
        //个人成绩
        txtMemberAllNumber.setText(myTeam.getMemberTradeCount());
        // Team and member sales use the same two-decimal formatting as the personal sales.
        txtMemberAllSales.setText(String.format("%.2f", Double.valueOf(myTeam.getMemberSaleCount())));

        UserSession.setTeamId(getActivity(),myTeam.getId());
        UserSession.setTeamName(getActivity(),myTeam.getName());

        // Only status "1" shows the member row and viewMemeber; any other value, including null,
        // hides both.
        if (team != null && !"".equals(team.getStatus()) && "1".equals(team.getStatus())) {
            rlytMember.setVisibility(View.VISIBLE);
            viewMemeber.setVisibility(View.VISIBLE);
        } else {
            rlytMember.setVisibility(View.GONE);
            viewMemeber.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestError() {

    }
}
