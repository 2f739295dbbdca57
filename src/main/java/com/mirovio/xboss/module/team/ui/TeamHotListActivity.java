/*
 * Hosts a two-tab screen that swaps a PreliminaryFragment or a FinallyFragment into the content
 * frame. initView sets up the header and then selects the first tab. Each tab tap restyles both
 * tab containers and the left label, then commits a replace transaction with a newly created
 * fragment, so no fragment state survives a tab switch. The back button opens the mine tab through
 * Navigator before finishing.
 */
package com.mirovio.xboss.module.team.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.module.team.ui.fragment.FinallyFragment;
import com.mirovio.xboss.module.team.ui.fragment.PreliminaryFragment;
import com.mirovio.xboss.utils.Navigator;

/**
 * 热销榜
 */
@ActivityFragmentInject(
        contentViewId = R.layout.activity_hot_team,
        toolbarTitle = R.string.boss_team_hotlist,
        leftBtnVisible = true,
        rightBtnVisible = false
)
public class TeamHotListActivity extends BaseActivity {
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
    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    @Bind(R.id.txt_primary)
    TextView txtPrimary;
    @Bind(R.id.rl_primary)
    RelativeLayout rlPrimary;
    @Bind(R.id.txt_final)
    TextView txtFinal;
    @Bind(R.id.rl_final)
    RelativeLayout rlFinal;
    @Bind(R.id.ln_fiter)
    LinearLayout lnFiter;
    @Bind(R.id.txt_left)
    TextView txtLeft;
    @Bind(R.id.txt_right)
    TextView txtRight;
    @Bind(R.id.rlyt_top)
    RelativeLayout rlytTop;
    @Bind(R.id.content)
    FrameLayout content;


    /**
     * Holds the most recent transaction; each tab switch begins and commits a new one.
     */
    private FragmentTransaction ft;


    private boolean isComeFromIndex = false;

    /**
     * Each tab tap replaces these references with a new instance instead of reusing the previous
     * fragment.
     */
    FinallyFragment finallyFragment = null;
    PreliminaryFragment preliminaryFragment = null;

    @Override
    protected void initExtralData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            isComeFromIndex = b.getBoolean("isComeFromIndex", false);//是否是从首页进入的
        }
    }

    @Override
    protected void initView() {
        // The toolbar is set up first, then the first tab is selected, so a fragment is in place
        // as soon as the view is initialised.
        initToorBar();
        initTeamMatchTab();
    }

    /**
     * Selects the first tab: the primary side gets the bg_tab_yellow background and color_f4a200
     * text, the final side gets a transparent background and color_242424 text, and txtLeft shows
     * the primary label.
     */
    void initTeamMatchTab() {
        rlPrimary.setBackgroundResource(R.drawable.bg_tab_yellow);
        rlFinal.setBackgroundResource(R.color.transparent);
        txtLeft.setText(R.string.boss_primary);
        txtPrimary.setTextColor(getResources().getColor(R.color.color_f4a200));
        txtFinal.setTextColor(getResources().getColor(R.color.color_242424));
        ft = getSupportFragmentManager().beginTransaction();
        preliminaryFragment = new PreliminaryFragment();//初赛
        // replace removes whatever fragment is in content before adding the new one, so only one
        // tab's fragment is attached at a time.
        ft.replace(R.id.content, preliminaryFragment);
        ft.commit();
    }

    @OnClick(R.id.rl_primary)
    void clickPreliminary() {
        // Same styling and transaction as initTeamMatchTab; tapping the tab that is already
        // selected still builds a fresh fragment.
        rlPrimary.setBackgroundResource(R.drawable.bg_tab_yellow);
        rlFinal.setBackgroundResource(R.color.transparent);
        txtLeft.setText(R.string.boss_primary);
        txtPrimary.setTextColor(getResources().getColor(R.color.color_f4a200));
        txtFinal.setTextColor(getResources().getColor(R.color.color_242424));
        ft = getSupportFragmentManager().beginTransaction();
        preliminaryFragment = new PreliminaryFragment();//初赛
        ft.replace(R.id.content, preliminaryFragment);
        ft.commit();
    }

    @OnClick(R.id.rl_final)
    void clickFinal() {
        // Mirror of clickPreliminary: the highlight moves to the final tab, txtLeft shows the
        // final label and a new FinallyFragment replaces the content.
        rlPrimary.setBackgroundResource(R.color.transparent);
        rlFinal.setBackgroundResource(R.drawable.bg_tab_yellow);
        txtLeft.setText(R.string.boss_final);
        txtFinal.setTextColor(getResources().getColor(R.color.color_f4a200));
        txtPrimary.setTextColor(getResources().getColor(R.color.color_242424));
        ft = getSupportFragmentManager().beginTransaction();
        finallyFragment = new FinallyFragment();//决赛
        ft.replace(R.id.content, finallyFragment);
        ft.commit();
    }


    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        // Opens the mine tab through Navigator with argument 1 and then finishes this activity.
        Navigator.openMineTab(this, 1);
        finish();
    }

    public void initToorBar() {
        // Applies the header settings held by the base class; a value of -1 leaves the title,
        // icon, text or background as it is.
        if (mToolbarTitle != -1) {

            txtTitle.setText(mToolbarTitle);
        }

        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1)
                imgbtnGoback.setImageResource(leftBtnImage);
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
}
