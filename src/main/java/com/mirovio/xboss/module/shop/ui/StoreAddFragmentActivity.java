/*
 * Shows an add-goods screen with four tabs (all, favorites, add-car, buy-car), each swapping its
 * own product fragment into the content frame. The base class calls initExtralData and initView.
 * initView sets up the title bar, loads the tab colors and shows the tab stored in type. Tab
 * clicks go through setTabSelection, which clears all four tabs, highlights the chosen one,
 * records it in type and replaces the fragment. The right title button asks for confirmation
 * before closing, while the back button closes without asking.
 */
package com.mirovio.xboss.module.shop.ui;

import android.content.DialogInterface;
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

import com.djb.library.log.KLog;
import com.djb.library.widget.CustomDialog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.module.shop.ui.fragment.AddCarProductFragment;
import com.mirovio.xboss.module.shop.ui.fragment.AllProductFragment;
import com.mirovio.xboss.module.shop.ui.fragment.BuyProductFragment;
import com.mirovio.xboss.module.shop.ui.fragment.FavoriteProductFragment;

@ActivityFragmentInject(contentViewId = R.layout.activity_fragment_addstore, leftBtnVisible = true,
        rightBtnVisible = true, rightBtnText = R.string.title_cancel, toolbarTitle = R.string.title_add_goods)
public class StoreAddFragmentActivity extends BaseActivity {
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
    @Bind(R.id.txt_all)
    TextView txtAll;
    @Bind(R.id.rl_all)
    RelativeLayout rlAll;
    @Bind(R.id.txt_fav)
    TextView txtFav;
    @Bind(R.id.rl_fav)
    RelativeLayout rlFav;
    @Bind(R.id.txt_addcar)
    TextView txtAddcar;
    @Bind(R.id.rl_addcar)
    RelativeLayout rlAddcar;
    @Bind(R.id.txt_buycar)
    TextView txtBuycar;
    @Bind(R.id.rl_buycar)
    RelativeLayout rlBuycar;
    @Bind(R.id.ln_fiter)
    LinearLayout lnFiter;
    @Bind(R.id.content)
    FrameLayout content;

    private FragmentTransaction ft;
    /**
     * 选中颜色 黄色
     */
    private int selectColor;
    /**
     * 未选中颜色 黑色
     */
    private int unSelectColor;
    /**
     * Holds the view id of the selected tab. It starts at rl_all, so the all tab shows first, and
     * setTabSelection updates it on every call.
     */
    private int type = R.id.rl_all;
    private AllProductFragment allProductFragment;
    private FavoriteProductFragment favoriteProductFragment;
    private AddCarProductFragment addCarProductFragment;
    private BuyProductFragment buyProductFragment;

    /**
     * This screen reads nothing from the launching intent.
     */
    @Override
    protected void initExtralData() {

    }

    @Override
    protected void initView() {
        // initToobar needs no colors, so it can run before they are loaded; setTabSelection must
        // come after them.
        initToobar();
        selectColor = getResources().getColor(R.color.color_fbc801);
        unSelectColor = getResources().getColor(R.color.color_242424);
        setTabSelection(type);
    }

    @OnClick({R.id.rl_all, R.id.rl_fav, R.id.rl_addcar, R.id.rl_buycar})
    void selectAddTab(View view) {
        setTabSelection(view.getId());
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }

    @OnClick(R.id.btn_title_right)
    void go2Cancel() {
        // Builds a confirmation dialog: the positive button finishes the activity, and the
        // negative button only closes the dialog and keeps the screen open.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定放弃当前编辑并返回？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void initToobar() {
        // A value of -1 marks an unset config entry, so the layout's default text or image is
        // kept; with this class's annotation the title and right-button text are both set.
        if (mToolbarTitle != -1) txtTitle.setText(mToolbarTitle);
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1) imgbtnGoback.setImageResource(leftBtnImage);
        } else imgbtnGoback.setVisibility(View.GONE);
        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1) btnTitleRight.setText(rightBtnText);
            if (rightBtnImage != -1) btnTitleRight.setBackgroundResource(rightBtnImage);
        } else btnTitleRight.setVisibility(View.GONE);
    }

    /**
     * i is a view id. type is set before the switch, so an id that matches no case is still
     * stored, leaves every tab unhighlighted and commits an empty transaction.
     */
    private void setTabSelection(final int i) {
        clearSelection();
        ft = getSupportFragmentManager().beginTransaction();
        type = i;
        switch (i) {
            case R.id.rl_all:
                KLog.e("all");
                rlAll.setBackgroundResource(R.drawable.bg_tab_yellow);
                txtAll.setTextColor(selectColor);
                // A new fragment is created on each selection, even when the current tab is tapped
                // again, so its state restarts.
                allProductFragment = new AllProductFragment();
                // replace removes whatever fragment is already in the content frame before adding
                // this one.
                ft.replace(R.id.content, allProductFragment);
                break;
            case R.id.rl_fav:
                KLog.e("rl_fav");
                clearSelection();
                rlFav.setBackgroundResource(R.drawable.bg_tab_yellow);
                txtFav.setTextColor(selectColor);
                favoriteProductFragment = new FavoriteProductFragment();
                ft.replace(R.id.content, favoriteProductFragment);
                break;
            case R.id.rl_addcar:
                KLog.e("rl_addcar");
                clearSelection();
                rlAddcar.setBackgroundResource(R.drawable.bg_tab_yellow);
                txtAddcar.setTextColor(selectColor);
                addCarProductFragment = new AddCarProductFragment();
                ft.replace(R.id.content, addCarProductFragment);
                break;
            case R.id.rl_buycar:
                KLog.e("rl_buycar");
                clearSelection();
                rlBuycar.setBackgroundResource(R.drawable.bg_tab_yellow);
                txtBuycar.setTextColor(selectColor);
                buyProductFragment = new BuyProductFragment();
                ft.replace(R.id.content, buyProductFragment);
                break;
        }
        // commit schedules the transaction, and the fragment is attached when the main thread runs
        // it rather than during this call.
        ft.commit();
    }

    /**
     * Resets all four tabs to a transparent background and the unselected color; setTabSelection
     * relies on this before highlighting a single tab.
     */
    private void clearSelection() {
        rlAll.setBackgroundResource(R.color.transparent);
        txtAll.setTextColor(unSelectColor);
        rlFav.setBackgroundResource(R.color.transparent);
        txtFav.setTextColor(unSelectColor);
        rlAddcar.setBackgroundResource(R.color.transparent);
        txtAddcar.setTextColor(unSelectColor);
        rlBuycar.setBackgroundResource(R.color.transparent);
        txtBuycar.setTextColor(unSelectColor);
    }
}
