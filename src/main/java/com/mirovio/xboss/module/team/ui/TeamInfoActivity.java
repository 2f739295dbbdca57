/*
 * Shows one team's details from a TeamListItem carried in the launching Intent and lets the user
 * ask to join it. initExtralData reads the item. initView creates the presenter, sets up the title
 * bar and fills the header image, member count and the level, school, slogan and description rows
 * from that item. Tapping the add row sends an addTeam request through the presenter, and the
 * addTeam(TeamListGsonResult) view method shows a toast based on the returned state and closes the
 * screen. The level-instruction button opens a URL, and the back button finishes the activity.
 */
package com.mirovio.xboss.module.team.ui;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.http.RequestBossUrl;
import com.mirovio.xboss.module.team.entity.TeamListGsonResult;
import com.mirovio.xboss.module.team.entity.TeamListItem;
import com.mirovio.xboss.module.team.presenter.ITeamInfoPresenter;
import com.mirovio.xboss.module.team.presenter.ITeamInfoPresenterImpl;
import com.mirovio.xboss.module.team.view.ITeamInfoView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.Navigator;

import de.hdodenhof.circleimageview.CircleImageView;

@ActivityFragmentInject(contentViewId = R.layout.boss_activity_teaminfo,
        toolbarTitle = R.string.boss_team_info,
        leftBtnVisible = true,
        rightBtnVisible = false)
public class TeamInfoActivity extends
                             BaseActivity<ITeamInfoPresenter> implements ITeamInfoView {

    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.left_rlyt)
    RelativeLayout leftRlyt;

    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    @Bind(R.id.imgv_bg)
    ImageView imgvBg;
    @Bind(R.id.imgv_head)
    CircleImageView imgvHead;
    @Bind(R.id.txt_team_name)
    TextView txtTeamName;

    @Bind(R.id.imgb_people)
    ImageButton imgbPeople;

    @Bind(R.id.txt_people_count)
    TextView txtPeopleCount;

    @Bind(R.id.tv_item_msg)
    RelativeLayout tvItemMsg;

    @Bind(R.id.level_name)
    TextView levelName;
    @Bind(R.id.level_value)
    TextView levelValue;
    @Bind(R.id.level_instruction)
    Button levelInstruction;

    @Bind(R.id.rlyt_level)
    RelativeLayout rlytLevel;
    @Bind(R.id.level_line)
    View levelLine;

    @Bind(R.id.school_name)
    TextView schoolName;
    @Bind(R.id.school_value)
    TextView schoolValue;

    @Bind(R.id.rlyt_school)
    RelativeLayout rlytSchool;
    @Bind(R.id.school_line)
    View schoolLine;

    @Bind(R.id.slogan_name)
    TextView sloganName;
    @Bind(R.id.slogan_value)
    TextView sloganValue;

    @Bind(R.id.rlyt_slogan)
    RelativeLayout rlytSlogan;
    @Bind(R.id.slogan_line)
    View sloganLine;

    @Bind(R.id.introduce_name)
    TextView introduceName;
    @Bind(R.id.introduce_value)
    TextView introduceValue;

    @Bind(R.id.rlyt_introduce)
    RelativeLayout rlytIntroduce;

    @Bind(R.id.sclv_detail)
    ScrollView sclvDetail;

    @Bind(R.id.rlyt_add)
    RelativeLayout rlytAdd;

    /**
     * The team shown on this page is set once from the Intent and read by initData, addTeam and
     * the result callback, all of which assume it is non-null.
     */
    private TeamListItem item;

    @Override
    protected void initExtralData() {
        // Requires a TeamListItem stored under this exact key; if the extra is absent, item stays
        // null and initData fails on its first access.
        item = (TeamListItem) getIntent().getSerializableExtra("TeamListItem.key");
    }

    @Override
    protected void initView() {
        KLog.e("wlcome new Team info page!");
        // The presenter is created before initData and before any click can reach addTeam, which
        // calls through mPresenter.
        mPresenter = new ITeamInfoPresenterImpl(this);

        initToorBar();
        initData();
    }

    /**
     * Reads every display value from item, and getImage() must be non-null because it is trimmed
     * before loading. The member count is shown as members/total followed by 人, so 3 members of 10
     * gives "3/10人".
     */
    private void initData() {
        //团队名称
        txtTeamName.setText(item.getName());

        // asBitmap with a custom BitmapImageViewTarget lets setResource wrap the decoded bitmap
        // before it is shown; the same drawable serves as the placeholder while loading and as the
        // image on error.
        Glide.with(this)
                .load(item.getImage().trim())
                .asBitmap()
                .error(R.drawable.ic_mirovio_head)
                .placeholder(R.drawable.ic_mirovio_head)
                .centerCrop()
                .into(new BitmapImageViewTarget(imgvHead) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Wraps the center-cropped bitmap in a circular RoundedBitmapDrawable
                        // instead of letting the default setResource set the plain bitmap.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory
                                        .create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imgvHead.setImageDrawable(circularBitmapDrawable);
                    }
                });

        //人数
        txtPeopleCount.setText(item.getMembers() + "/" + item.getTotalMember() + "人");

        //等级、学校、标语、介绍
        levelValue.setText(item.getGrade());
        // Values go into the rows exactly as the getters return them; no row is hidden or changed
        // when a value is empty.
        schoolValue.setText(item.getSchool());
        sloganValue.setText(item.getSlogan());
        introduceValue.setText(item.getDesc());

    }

    /**
     * 点击加入团队
     */
    @OnClick(R.id.rlyt_add)
    void addTeam() {
        // Builds a request whose method is "addTeam" and whose id is this team's id; ParamsBuilder
        // turns it into the string that is handed to the presenter.
        RequestParams params = new RequestParams();
        params.setMethod("addTeam");
        params.setId(item.getId());
        String paramsData = ParamsBuilder.buildListParams(this, params)
                .toString();

        // The activity passes itself as the context; the outcome is handled by
        // addTeam(TeamListGsonResult) below when the presenter reports it.
        mPresenter.addTeam(this, paramsData);
    }

    @OnClick(R.id.level_instruction)
    void clickLevelInstruction(){
        // The path is appended straight onto the API base URL, so any separating slash has to come
        // from one of those two values.
        Navigator.openUrl(this, AppConfig.getApiBaseUrl()+ RequestBossUrl.getLevelDesc());
    }

    /**
     * 点击back按钮，返回上一页
     */
    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    /**
     * A value of -1 means unset, so the title, back icon, right text and right background are
     * applied only when they are set. Hidden buttons use GONE, so they take no space in the bar.
     */
    public void initToorBar() {
        if (mToolbarTitle != -1) {
            txtTitle.setText(mToolbarTitle);
        }
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1) {
                imgbtnGoback.setImageResource(leftBtnImage);
            }
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }

        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1) {
                btnTitleRight.setText(rightBtnText);
            }
            if (rightBtnImage != -1) {
                btnTitleRight.setBackgroundResource(rightBtnImage);
            }
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }

    }

    @Override
    public void addTeam(TeamListGsonResult result) {
        KLog.e("加入团队列表成功------" + new Gson().toJson(result));

        // Comparing on the literal avoids a NullPointerException when state is null; any state
        // other than "2", null included, takes the else branch.
        if ("2".equals(result.getState())) {
            // State "2" shows a message saying the user has already joined this team. Both
            // branches append hint2 after the team name and then close the page.
            toast("亲爱的同学,你已加入" + item.getName() + getString(R.string.boss_add_team_hint2));
            finish();
        } else {
            // Any other state builds the message from hint1, the team name and hint2, then closes
            // the page the same way.
            toast(getString(R.string.boss_add_team_hint1)+item
                    .getName()+getString(R.string.boss_add_team_hint2));
            finish();
        }
    }
}
