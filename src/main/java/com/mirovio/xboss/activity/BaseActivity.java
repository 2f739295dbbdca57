/*
 * Base class for older screens. It wraps a subclass's content view, wires the title bar, bottom
 * menu and floating buttons found in it, and owns the progress and update dialogs. onCreate asks
 * the subclass for its view first, because flags such as hasBottomMenu and hasSuspendShopCar set
 * there decide what gets built. It then calls handlerCreate. Clicks from every wired view come to
 * onClick, which tries the title bar, the floating buttons and the bottom menu before
 * customOnClick. The update flow reaches the activity as messages on baseHandler, which this class
 * handles itself.
 */
package com.mirovio.xboss.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.djb.library.widget.UpdateAppDialog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.asyntask.UpdateApkTask;
import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.entity.update.UpdateItem;
import com.mirovio.xboss.utils.DialogUtils2;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.dialog.MessageDialog;

/**
 * 描述：旧版Activity基类
 * 子类在initContentView中返回内容视图（并设置hasBottomMenu等标志），在handlerCreate中初始化，
 * 在customOnClick中处理点击；标题栏（txt_title、imgbtn_goback、btn_title_right、imgv_title_right）
 * 和底部菜单由内容布局提供，基类负责查找和响应。
 */
public abstract class BaseActivity extends FragmentActivity implements Handler.Callback, View.OnClickListener {

    private static final String TAG = "BaseActivity";

    /** 是否有底部菜单 */
    protected boolean hasBottomMenu = false;
    /** 是否显示悬浮返回首页按钮 */
    protected boolean hasSuspendHome = false;
    /** 是否显示悬浮购物车 */
    protected boolean hasSuspendShopCar = false;
    /** 底部菜单当前选中项：1 商城，2 小店，3 我的，4 扫描 */
    protected int menu_tag = 0;

    /**
     * Built with this activity as its Handler.Callback, so messages sent to it arrive in
     * handleMessage on the main thread.
     */
    protected Handler baseHandler = new Handler(this);
    protected PreferenceUtils userPrefer = null;
    protected Bundle savedInstanceState;

    /**
     * Set when a forced update is offered and passed to the failure dialogs of the download.
     */
    public boolean forceUpdate = false;
    /**
     * Version from the last update offer; passed to notUpdate when the user declines it or no
     * version is found.
     */
    private String latestVersion = "";

    /**
     * 新聊天消息广播（mirovio.newmessage）的接收器，由有底部菜单的子类在onResume/onPause中注册和注销
     */
    protected BroadcastReceiver newChatMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showUnReadView();
        }
    };

    private FrameLayout rootLayout;
    private View contentLayout;
    private TextView titleText;
    private View titleLeft;
    private Button rightButton;
    private ImageView rightImage;
    private ImageView suspendHome;
    private FrameLayout shopCarLayout;
    private ImageView shopCarImage;
    private TextView shopCarNumText;
    private ProgressDialog progressDialog;
    private ProgressDialog loadingDialog;
    private ProgressDialog downloadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // Registered before anything else, so finishAll can reach this screen even if the set-up
        // below throws.
        ActivityStackManager.getInstance().addActivity(this);
        userPrefer = new PreferenceUtils(this, "UserInfo");

        // Called before the title and menu set-up so the flags the subclass sets here are already
        // in place.
        contentLayout = initContentView();
        // A null content leaves the window to the subclass (it calls setContentView in handlerCreate).
        if (contentLayout != null) {
            // The extra FrameLayout lets the floating cart sit above the content at the bottom
            // right.
            rootLayout = new FrameLayout(this);
            rootLayout.addView(contentLayout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(rootLayout);
            initTitle();
            initBottomMenu();
            initSuspendViews();
        }
        // Runs whether or not a content view was returned, so subclasses always get their
        // initialisation call.
        handlerCreate();
    }

    /**
     * 返回内容视图
     */
    public abstract View initContentView();

    /**
     * 内容视图设置完成后调用
     */
    public abstract void handlerCreate();

    /**
     * 除标题栏外的点击事件
     */
    protected abstract void customOnClick(View v);

    @Override
    protected void onResume() {
        super.onResume();
        if (hasBottomMenu) {
            // Refreshes the unread badge each time the screen returns, since messages may have
            // arrived while it was hidden.
            showUnReadView();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialogs are closed before the window goes away.
        dismissProgress();
        hideLoading();
        // Removal here keeps ActivityStackManager from holding destroyed activities.
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public View getContentLayout() {
        return contentLayout;
    }

    //region 标题栏
    protected void initTitle() {
        // Any of these views can be missing from the layout; every setter below checks for null
        // and does nothing then.
        titleText = (TextView) findViewById(R.id.txt_title);
        titleLeft = findViewById(R.id.imgbtn_goback);
        rightButton = (Button) findViewById(R.id.btn_title_right);
        rightImage = (ImageView) findViewById(R.id.imgv_title_right);
        if (titleLeft != null) {
            titleLeft.setOnClickListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }
        if (rightImage != null) {
            rightImage.setOnClickListener(this);
        }
    }

    @Override
    public void setTitle(int resId) {
        // Overrides Activity.setTitle so resource titles also go to the layout's title text.
        setTitle(getString(resId));
    }

    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        } else {
            // A layout without txt_title falls back to the window title.
            super.setTitle(title);
        }
    }

    public void setImageRightImageResource(int resId) {
        if (rightImage != null) {
            rightImage.setImageResource(resId);
        }
    }

    public void setImageRightVisibility(int visibility) {
        if (rightImage != null) {
            rightImage.setVisibility(visibility);
        }
    }

    public ImageView getImageViewRight() {
        return rightImage;
    }

    public void setButtonRightVisibility(int visibility) {
        if (rightButton != null) {
            rightButton.setVisibility(visibility);
        }
    }

    public void setButtonRightText(int resId) {
        if (rightButton != null) {
            rightButton.setText(resId);
        }
    }

    public void setButtonRightText(String text) {
        if (rightButton != null) {
            rightButton.setText(text);
        }
    }

    public Button getButtonRight() {
        return rightButton;
    }

    protected void onClickTitleLeft(View v) {
        finish();
    }

    protected void onClickTitleRightButton(View v) {
    }

    protected void onClickTitleRightImage(View v) {
    }
    //endregion

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Views are matched by identity in a fixed order; a view that matches none of these and is
        // not a menu item reaches customOnClick.
        if (v == titleLeft) {
            onClickTitleLeft(v);
        } else if (v == rightButton) {
            onClickTitleRightButton(v);
        } else if (v == rightImage) {
            onClickTitleRightImage(v);
        } else if (v == suspendHome) {
            Navigator.toMall(this);
        } else if (v == shopCarLayout) {
            Navigator.openShopCart(this);
        } else if (hasBottomMenu && onClickBottomMenu(v)) {
            // handled by the bottom menu
        } else {
            customOnClick(v);
        }
    }

    //region 底部菜单
    private void initBottomMenu() {
        if (!hasBottomMenu) {
            return;
        }
        int[] ids = {R.id.llyt_mall, R.id.llyt_shop, R.id.rlyt_myZone, R.id.llyt_scanner};
        for (int i = 0; i < ids.length; i++) {
            View item = findViewById(ids[i]);
            if (item != null) {
                item.setOnClickListener(this);
                // Example: menu_tag 3 marks rlyt_myZone selected, because it sits at index 2 in
                // ids.
                item.setSelected(menu_tag == i + 1);
            }
        }
    }

    private boolean onClickBottomMenu(View v) {
        int id = v.getId();
        if (id == R.id.llyt_mall) {
            // Tapping the tab already shown does nothing, yet the method still returns true so
            // customOnClick is not called.
            if (menu_tag != 1) {
                Navigator.toMall(this);
            }
        } else if (id == R.id.llyt_shop) {
            if (menu_tag != 2) {
                Navigator.toShop(this);
            }
        } else if (id == R.id.rlyt_myZone) {
            if (menu_tag != 3) {
                Navigator.toMyZone(this, 0);
            }
        } else if (id == R.id.llyt_scanner) {
            if (menu_tag != 4) {
                Navigator.toScanner(this);
            }
        } else {
            // Returning false hands the click on to customOnClick.
            return false;
        }
        return true;
    }

    /**
     * 底部菜单“我的”上的未读消息标记
     */
    protected void showUnReadView() {
        View unread = findViewById(R.id.imgv_bootom_unReadMsg);
        if (unread == null) {
            return;
        }
        boolean hasUnread = false;
        try {
            // A failed query is logged and treated as no unread messages, so the badge is hidden.
            hasUnread = ChatMessageImpl.getInstance(this).hasUnread(UserSession.getUserId(this));
        } catch (Exception e) {
            Log.e(TAG, "unread query failed", e);
        }
        unread.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
    }
    //endregion

    //region 悬浮按钮
    private void initSuspendViews() {
        suspendHome = (ImageView) findViewById(R.id.imgv_suspendHome);
        if (suspendHome != null) {
            // The home button comes from the layout and is only shown or hidden here; the cart
            // below is built in code.
            suspendHome.setVisibility(hasSuspendHome ? View.VISIBLE : View.GONE);
            suspendHome.setOnClickListener(this);
        }
        if (hasSuspendShopCar) {
            shopCarLayout = new FrameLayout(this);
            shopCarImage = new ImageView(this);
            shopCarImage.setImageResource(R.drawable.ic_title_shopcar);
            // A 48dp icon with an 18dp badge pinned to its top right corner.
            shopCarLayout.addView(shopCarImage, new FrameLayout.LayoutParams(dp(48), dp(48)));
            shopCarNumText = new TextView(this);
            shopCarNumText.setTextColor(0xffffffff);
            shopCarNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            shopCarNumText.setGravity(Gravity.CENTER);
            shopCarNumText.setVisibility(View.GONE);
            shopCarLayout.addView(shopCarNumText, new FrameLayout.LayoutParams(dp(18), dp(18), Gravity.TOP | Gravity.RIGHT));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.RIGHT);
            params.rightMargin = dp(12);
            // Sits 72dp up when a bottom menu is present so the two do not overlap; otherwise
            // 24dp.
            params.bottomMargin = dp(hasBottomMenu ? 72 : 24);
            // rootLayout is never null here, because this method only runs when a content view was
            // returned.
            rootLayout.addView(shopCarLayout, params);
            shopCarLayout.setOnClickListener(this);
            showShopCarNum();
        }
    }

    public void setSuspendHomeMargin(int right, int bottom) {
        if (suspendHome != null && suspendHome.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) suspendHome.getLayoutParams();
            // Values are applied as pixels, with no dp conversion.
            params.rightMargin = right;
            params.bottomMargin = bottom;
            suspendHome.setLayoutParams(params);
        }
    }

    public void setShopCarVisibility(int visibility) {
        if (shopCarLayout != null) {
            shopCarLayout.setVisibility(visibility);
        }
    }

    /**
     * 显示本地保存的购物车数量
     */
    public void showShopCarNum() {
        setShopCarNum(UserSession.getShopcarNum(this));
    }

    public void showShopCarNum(String num) {
        int count = 0;
        try {
            // Examples: " 5 " shows 5, while null shows nothing and "abc" falls back to 0, which
            // hides the badge.
            count = Integer.parseInt(num == null ? "0" : num.trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        setShopCarNum(count);
    }

    public void setShopCarNum(int num) {
        if (shopCarNumText == null) {
            return;
        }
        if (num > 0) {
            // Example: 150 shows "N", 7 shows "7", and 0 or a negative count hides the badge.
            shopCarNumText.setText(num > 99 ? "N" : String.valueOf(num));
            shopCarNumText.setVisibility(View.VISIBLE);
        } else {
            shopCarNumText.setVisibility(View.GONE);
        }
    }

    public void setShopCarNumBackgroundResource(int res, int color) {
        if (shopCarNumText != null) {
            shopCarNumText.setBackgroundResource(res);
            shopCarNumText.setTextColor(color);
        }
    }

    public void setShopCarImageResource(int resId) {
        if (shopCarImage != null) {
            shopCarImage.setImageResource(resId);
        }
    }
    //endregion

    public void setContentBackgroundColor(int color) {
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(color);
        }
    }

    public void setContentBackground(int resId) {
        if (contentLayout != null) {
            contentLayout.setBackgroundResource(resId);
        }
    }

    //region 进度框
    public void showProgress() {
        showProgress(0);
    }

    public void showProgress(int msgResId) {
        // No dialog is shown for an activity that is finishing.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Back can still cancel this dialog, while loadingDialog below cannot be cancelled at
            // all.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // An id of 0 keeps the message set by an earlier call, because one dialog is reused.
        if (msgResId != 0) {
            progressDialog.setMessage(getString(msgResId));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showLoading(int msgResId) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (msgResId != 0) {
            loadingDialog.setMessage(getString(msgResId));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    //endregion

    //region 版本更新
    protected void notUpdate(String currentVersion) {
    }

    private void showDownloadDialog() {
        // Indeterminate dialog; the download result messages below close it through
        // dismissDownloadDialog.
        downloadDialog = ProgressDialog.show(this, getString(R.string.msg_update_download), getString(R.string.msg_update_download_message), true);
    }

    private void dismissDownloadDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.cancel();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.creat_update_pBar:
                showDownloadDialog();
                break;
            case R.id.down_file_fail:
                dismissDownloadDialog();
                // forceUpdate tells the dialog whether this failure comes from a forced update.
                MessageDialog.showMessageDialog(this, baseHandler, R.string.msg_update_faildown, forceUpdate);
                break;
            case R.id.sdcard_is_full:
                dismissDownloadDialog();
                MessageDialog.showMessageDialog(this, baseHandler, R.string.msg_update_sdcard_full, forceUpdate);
                break;
            case R.id.no_sdcard:
                dismissDownloadDialog();
                DialogUtils2.showMessageResDialog(this, R.string.app_name, R.string.msg_update_insertcard);
                break;
            case R.id.update_pBar_hide:
                dismissDownloadDialog();
                break;
            case R.id.update_force:
                UpdateItem updateForceItem = (UpdateItem) msg.obj;
                if (updateForceItem != null) {
                    forceUpdate = true;
                    latestVersion = updateForceItem.getVersion();
                    UpdateAppDialog dialog = new UpdateAppDialog(this, updateForceItem.getDesc(), true,
                            updateForceItem.getUrl(), baseHandler);
                    dialog.show();
                } else {
                    // A message without an update item counts as no update, with an empty version.
                    notUpdate("");
                }
                break;
            case R.id.update_notforce:
                UpdateItem updateNotforceItem = (UpdateItem) msg.obj;
                if (updateNotforceItem != null) {
                    latestVersion = updateNotforceItem.getVersion();
                    UpdateAppDialog dialog = new UpdateAppDialog(this, updateNotforceItem.getDesc(), false,
                            updateNotforceItem.getUrl(), baseHandler);
                    dialog.show();
                } else {
                    notUpdate("");
                }
                break;
            case R.id.update_ingnor_close:
            // The message with what 4096 is handled the same way as update_ingnor_close.
            case 4096:
                Log.e("updateMsg", "不升级关闭应用");
                // Every registered activity is finished, and then this one, in case it was already
                // removed from the stack.
                ActivityStackManager.getInstance().finishAll();
                finish();
                break;
            case R.id.not_update:
            case R.id.update_no_version:
                notUpdate(latestVersion);
                break;
            case 12288:
                UpdateApkTask task = new UpdateApkTask(this);
                // msg.obj must not be null here, since toString is called on it and its text is
                // passed to UpdateApkTask.
                task.execute(msg.obj.toString());
                break;
            default:
                break;
        }
        // Always returns false, so the Handler gives no sign of whether a message was handled.
        return false;
    }
    //endregion

    private int dp(int value) {
        // Converts dp to pixels and drops the fraction; at density 3, dp(48) is 144 and at density
        // 1.5, dp(18) is 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
