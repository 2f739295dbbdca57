/*
 * Shows the signed-in account's team page. Once the host activity is created, it finds the views,
 * routes their clicks to this fragment, fills the name and avatar from locally stored account
 * data, and then posts a team/getBossInfo request. The JSON reply is parsed with Gson into
 * personal and team sales figures, the team name, grade, ranking and avatar URL. These are bound
 * to the views and partly saved back through AccountUtils. myTeam keeps the last team received so
 * the click handlers can build team and member links; other taps open the ranking, detail, chat or
 * web pages.
 */
package com.mirovio.xboss.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.boss.url.BossHelpUrls;
import com.mirovio.xboss.boss.navigation.BossNavigator;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.chat.launch.ChatLauncher;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.team.MyTeam;
import com.mirovio.xboss.entity.team.TeamBossInfo;
import com.mirovio.xboss.entity.team.TeamGsonResult;
import com.mirovio.xboss.utils.AccountUtils;
import com.mirovio.xboss.utils.image.ImageOptions;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.widget.CircleImageView;

/** 战队主页 */
public class TeamFragment extends Fragment implements OnClickListener {

    private TextView usernameText;
    private TextView levelText;
    private TextView rankText;
    private TextView rankingText;
    private TextView teamSalesText;
    private TextView teamNumberText;
    private TextView mySalesText;
    private TextView myNumberText;
    private TextView memberSalesText;
    private TextView memberNumberText;
    private RelativeLayout detailLayout;
    private RelativeLayout memberLayout;
    private RelativeLayout memberDetailLayout;
    private RelativeLayout extendLayout;
    private RelativeLayout joinLayout;
    private CircleImageView headImage;
    private ImageView chatButton;
    /**
     * Set from getActivity() in onCreateView. It is the context passed to the request builder,
     * AccountUtils.saveHeadImage and several openUrl calls.
     */
    private Context context;

    /**
     * Null until a getBossInfo reply carries a team block. Until then the avatar tap does nothing.
     */
    private MyTeam myTeam;
    private View memberView;

    /**
     * Written per tap in onClick: false for ranking, member list and chat, and true for the avatar
     * and the two detail pages.
     */
    private boolean needRefresh = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_team, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before loadData, because loadData writes into usernameText and
        // headImage, which stay null until they are found here.
        initViews();
        loadData();
    }

    /**
     * Looks views up through getView(), so it only works after onCreateView has returned the
     * inflated layout. Every clickable view is sent to onClick below.
     */
    private void initViews() {
        usernameText = (TextView) getView().findViewById(R.id.txt_username);
        levelText = (TextView) getView().findViewById(R.id.txt_level);
        // rankText is the tappable ranking link (txt_ranking). rankingText below is the sentence
        // that bindTeam fills with the ranking number.
        rankText = (TextView) getView().findViewById(R.id.txt_ranking);
        rankingText = (TextView) getView().findViewById(R.id.txt_the_ranking);
        teamSalesText = (TextView) getView().findViewById(R.id.txt_team_all_sales);
        teamNumberText = (TextView) getView().findViewById(R.id.txt_team_all_number);
        mySalesText = (TextView) getView().findViewById(R.id.txt_me_all_sales);
        myNumberText = (TextView) getView().findViewById(R.id.txt_me_all_number);
        memberSalesText = (TextView) getView().findViewById(R.id.txt_member_all_sales);
        memberNumberText = (TextView) getView().findViewById(R.id.txt_member_all_number);
        headImage = (CircleImageView) getView().findViewById(R.id.imgv_bg);
        chatButton = (ImageView) getView().findViewById(R.id.img_chat);
        detailLayout = (RelativeLayout) getView().findViewById(R.id.rlyt_detail);
        memberLayout = (RelativeLayout) getView().findViewById(R.id.rlyt_member);
        memberDetailLayout = (RelativeLayout) getView().findViewById(R.id.rlyt_member_detail);
        // Divider shown and hidden together with memberLayout in bindTeam.
        memberView = getView().findViewById(R.id.view_memeber);
        extendLayout = (RelativeLayout) getView().findViewById(R.id.rlyt_xboss_extend);
        joinLayout = (RelativeLayout) getView().findViewById(R.id.rlyt_join_team);

        detailLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        memberDetailLayout.setOnClickListener(this);
        extendLayout.setOnClickListener(this);
        joinLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        rankText.setOnClickListener(this);
    }

    /**
     * The host must be a BaseActivity, since the cast here and in the callbacks assumes it. Cached
     * name and avatar are painted at once so the header is filled while the request runs.
     */
    private void loadData() {
        ((BaseActivity) getActivity()).showProgress();

        // bindTeam later overwrites this with the team name, and the reply may replace the avatar.
        usernameText.setText(AccountUtils.getUsername(getActivity()));
        loadHeadImage(AccountUtils.getHeadImage(getActivity()));

        RequestParams requestParams = new RequestParams();
        requestParams.setModule("team");
        requestParams.setAction("getBossInfo");
        requestBossInfo(requestParams);
    }

    /**
     * Builds the body from the params with RequestBuilder and sends it. All three callbacks
     * dismiss the progress shown by loadData.
     */
    private void requestBossInfo(RequestParams requestParams) {
        HttpRequest request = new HttpRequest();
        request.setBody(RequestBuilder.build(context, requestParams));

        request.send(1, new JsonCallback() {

            @Override
            public void callBackJson(String json) {
                // The reply can arrive after the fragment is detached, when getActivity() is null
                // and the cast would throw.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }

                // Any parse or binding exception is only printed, which leaves the cached name and
                // avatar on screen.
                try {
                    TeamGsonResult gsonResult = new Gson().fromJson(json, TeamGsonResult.class);
                    // Each level of the reply may be missing. If any of them is null, nothing is
                    // bound.
                    if (gsonResult != null && gsonResult.getPage() != null && gsonResult.getPage()
                            .getBossInfo() != null) {
                        TeamBossInfo teamBossInfo = gsonResult.getPage().getBossInfo();

                        // Personal score and team block are handled independently, so either may
                        // be absent without affecting the other.
                        if (teamBossInfo.getMyScore() != null) {
                            mySalesText.setText(teamBossInfo.getMyScore().getSaleCount());
                            myNumberText.setText(teamBossInfo.getMyScore().getTradeCount());
                        }
                        if (teamBossInfo.getMyTeam() != null) {
                            myTeam = teamBossInfo.getMyTeam();
                            bindTeam(teamBossInfo.getMyTeam());

                            // The avatar URL is saved even when empty, so the stored value follows
                            // the server. On empty the default drawable is set explicitly, because
                            // loadHeadImage skips empty URLs and would keep the cached image.
                            AccountUtils.saveHeadImage(context, myTeam.getImage());
                            if (!TextUtils.isEmpty(myTeam.getImage())) {
                                loadHeadImage(myTeam.getImage());
                            } else {
                                headImage.setImageResource(R.drawable.ic_mirovio_head);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String message) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }

            @Override
            public void timeOut(Object e) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).dismissProgress();
                }
            }
        });
    }

    /**
     * Fills the team header and figures, stores the team id and name, and shows the member entry
     * only for status "1". getGrade() must be non-null, as it is uppercased without a check.
     */
    private void bindTeam(MyTeam myTeam) {
        usernameText.setText(myTeam.getName());

        levelText.setVisibility(View.VISIBLE);
        levelText.setText(myTeam.getGrade().toUpperCase());

        // Grade "abc" becomes "ABC": "AB" (indices 0–1) gets lvstyle14 and "C" (index 2 to the
        // end) gets lvstyle16. A one-character grade gets no span, and a two-character grade gets
        // only the first.
        SpannableStringBuilder style = new SpannableStringBuilder(levelText.getText().toString());
        if (myTeam.getGrade().toUpperCase().length() >= 2) {
            style.setSpan(new TextAppearanceSpan(getActivity(), R.style.lvstyle14), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (myTeam.getGrade().toUpperCase().length() > 2) {
            style.setSpan(new TextAppearanceSpan(getActivity(), R.style.lvstyle16), 2, myTeam.getGrade().toUpperCase().length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        levelText.setText(style);
        // For ranking 3 this reads 我的战队业绩第3名, meaning "my team is 3rd in sales".
        rankingText.setText("我的战队业绩第" + myTeam.getRanking() + "名");
        teamSalesText.setText(myTeam.getSaleCount());
        teamNumberText.setText(myTeam.getTradeCount());
        memberNumberText.setText(myTeam.getMemberTradeCount());

        memberSalesText.setText(myTeam.getMemberSaleCount());

        // Saved through AccountUtils on every successful bind, so the stored team always matches
        // the last reply.
        AccountUtils.saveTeamId(getActivity(), myTeam.getId());
        AccountUtils.saveTeamName(getActivity(), myTeam.getName());

        // Only status "1" shows the member entry and its divider. Any other value, including empty
        // or null, hides both.
        if (myTeam != null && !"".equals(myTeam.getStatus()) && "1".equals(myTeam.getStatus())) {
            memberLayout.setVisibility(View.VISIBLE);
            memberView.setVisibility(View.VISIBLE);
        } else {
            memberLayout.setVisibility(View.GONE);
            memberView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch sets needRefresh before navigating, except the extend and join entries,
        // which leave it unchanged.
        switch (view.getId()) {
            case R.id.txt_ranking:
                needRefresh = false;
                BossNavigator.openRanking(getActivity());
                break;
            case R.id.imgv_bg:
                needRefresh = true;
                // Without a team there is no id or status for the help URL, so the tap is ignored.
                if (myTeam != null) {
                    NavigationUtils.openUrl(context, ApiConstants.getBaseUrl() + BossHelpUrls.getTeamUrl(myTeam.getId(), myTeam.getStatus()));
                }
                break;
            case R.id.rlyt_detail:
                needRefresh = true;
                BossNavigator.openDetail(getActivity(), AccountUtils.getUserId(getActivity()));
                break;
            case R.id.rlyt_member_detail:
                needRefresh = true;
                BossNavigator.openMemberDetail(getActivity(), AccountUtils.getUserId(getActivity()));
                break;
            case R.id.rlyt_member:
                needRefresh = false;
                // Opens the member list URL that the server sent in the team block.
                NavigationUtils.openUrl((Context) getActivity(), myTeam.getMemberUrl());
                break;
            case R.id.rlyt_xboss_extend:
                NavigationUtils.openUrl((Context) getActivity(), ApiConstants.getBaseUrl() + BossHelpUrls.getExtendUrl());
                break;
            case R.id.rlyt_join_team:
                try {

                    // Share page URL built from the base URL, with the stored user id and device
                    // IMEI appended as query parameters. Any exception while reading them or
                    // opening the page is only printed.
                    String url = ApiConstants.getBaseUrl() + "/mirovio/rest/team/toShareTeamView?id=" + AccountUtils.getUserId(getActivity())
                            + "&imei=" + AccountUtils.getImei(getActivity()) + "&version=6.1.4";
                    NavigationUtils.openUrl(context, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.img_chat:
                needRefresh = false;

                // The chat id is "boss_team_" followed by the user id, so user 42 gives
                // boss_team_42.
                ChatLauncher.launch(getActivity(), "boss_team_" + AccountUtils
                        .getUserId(getActivity()), AccountUtils.getUserName(getActivity()), "");

                break;
        }
    }

    /**
     * A null or empty URL leaves the current image untouched. Otherwise the default head drawable
     * is passed to ImageOptions.build in both of its drawable slots.
     */
    private void loadHeadImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            headImage.LoadImage(url, ImageOptions.build(0, R.drawable.ic_mirovio_head, R
                    .drawable.ic_mirovio_head));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
