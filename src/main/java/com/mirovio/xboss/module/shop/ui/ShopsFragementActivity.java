/*
 * Shows a screen with two tabs, week and all, that swap WeekShopsFragment or AllShopsFragment into
 * the content frame under a title bar showing an Item's name. The base class drives setup through
 * initExtralData and initView, and the item read in the first is used by the second. Tab clicks go
 * through setTabSelection, which clears both buttons' styling, highlights one and replaces the
 * fragment. The search icon and the floating home button each open another screen and finish this
 * one.
 */
package com.mirovio.xboss.module.shop.ui;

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
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.module.shop.ui.fragment.AllShopsFragment;
import com.mirovio.xboss.module.shop.ui.fragment.WeekShopsFragment;
import com.mirovio.xboss.utils.Navigator;

@ActivityFragmentInject(contentViewId = R.layout.activity_shops, leftBtnVisible =
        true, rightBtnVisible = false)
public class ShopsFragementActivity extends BaseActivity {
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
    @Bind(R.id.btn_week)
    Button btnWeek;
    @Bind(R.id.btn_all)
    Button btnAll;
    @Bind(R.id.llyt_tabhost)
    LinearLayout llytTabhost;
    @Bind(R.id.content)
    FrameLayout content;
    @Bind(R.id.imgv_suspendHome)
    ImageView imgvSuspendHome;

    private FragmentTransaction ft;
    /**
     * Read from the "item.key" extra, and stays null when the launching intent has no extras.
     */
    private Item item;
    /**
     * 选中颜色 黄色
     */
    private int selectColor;
    /**
     * 未选中颜色 黑色
     */
    private int unSelectColor;
    private WeekShopsFragment weekShopsFragment;
    private AllShopsFragment allShopsFragment;

    @Override
    protected void initExtralData() {
        if (getIntent().getExtras() != null) {
            item = (Item) getIntent().getExtras().getSerializable("item.key");
        }
    }

    @Override
    protected void initView() {
        // Both colors must be loaded before setTabSelection, because it applies them to the
        // buttons.
        selectColor = getResources().getColor(R.color.color_fbc801);
        unSelectColor = getResources().getColor(R.color.color_242424);
        initToobar();
        // Runs after initToobar, so the item name replaces any title set from the toolbar config.
        txtTitle.setText(item.getName());
        imgvTitleRight.setImageResource(R.drawable.ic_search_gray);
        imgvTitleRight.setVisibility(View.VISIBLE);
        // The week tab is selected first whenever the view is built.
        setTabSelection(R.id.btn_week);
    }

    private void initToobar() {
        // A value of -1 marks an unset config entry, in which case the layout's default text or
        // image is kept.
        if (mToolbarTitle != -1) txtTitle.setText(mToolbarTitle);
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1) imgbtnGoback.setImageResource(leftBtnImage);
        } else imgbtnGoback.setVisibility(View.GONE);

        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1) btnTitleRight.setText(rightBtnText);
            if (rightBtnImage != -1) btnTitleRight.setBackgroundResource(rightBtnImage);
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
    }

    /**
     * i is a view id. An id other than the two tabs leaves both buttons unhighlighted and commits
     * an empty transaction.
     */
    private void setTabSelection(final int i) {
        clearSelection();
        ft = getSupportFragmentManager().beginTransaction();
        switch (i) {
            case R.id.btn_week:
                btnWeek.setBackgroundResource(R.drawable.bg_tab_yellow);
                btnWeek.setTextColor(selectColor);
                // A new fragment is created on every selection, even when the current tab is
                // tapped again, so its state starts fresh each time.
                weekShopsFragment = new WeekShopsFragment();
                // replace removes whatever fragment is already in the content frame before adding
                // the new one.
                ft.replace(R.id.content, weekShopsFragment);
                break;
            case R.id.btn_all:
                btnAll.setBackgroundResource(R.drawable.bg_tab_yellow);
                btnAll.setTextColor(selectColor);
                allShopsFragment = new AllShopsFragment();
                ft.replace(R.id.content, allShopsFragment);
                break;
        }
        ft.commit();
    }

    private void clearSelection() {
        // Setting a color resource as the background clears the yellow tab drawable from a
        // previously selected button.
        btnAll.setBackgroundResource(R.color.transparent);
        btnAll.setTextColor(unSelectColor);
        btnWeek.setBackgroundResource(R.color.transparent);
        btnWeek.setTextColor(unSelectColor);
    }

    @OnClick(R.id.imgv_suspendHome)
    void go2Home() {
        // finish runs after navigating, so returning from home or search does not land back on
        // this screen.
        Navigator.restartHome(this);
        finish();
    }

    @OnClick({R.id.btn_week, R.id.btn_all})
    void clickTab(View view) {
        // The clicked view's id is passed through unchanged, so a button's id must match a case in
        // setTabSelection to select a tab.
        setTabSelection(view.getId());
    }

    @OnClick(R.id.imgv_title_right)
    void clickTitleRight(View view) {
        Navigator.openSearchDefault(this);
        finish();
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }
}
