/*
 * Splash screen that shows a cached start image or a bundled default, refreshes that image in the
 * background when a network is available, and routes onward after fixed delays. Two seconds after
 * initView, a logged-in user whose isGuide flag is still true is logged out through the presenter.
 * The presenter's success and failure callbacks both run LoginTask and route at once. In every
 * other case routing waits two more seconds, about four in all, and LoginTask starts first when
 * the user is logged in. finishStart opens StartGuideActivity on first run and home otherwise.
 */
package com.mirovio.xboss.module.start.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.Bind;

import com.djb.library.log.KLog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.asyntask.LoginTask;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.start.persenter.IStartPresenter;
import com.mirovio.xboss.module.start.persenter.IStartPresenterImpl;
import com.mirovio.xboss.module.start.view.IStartView;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.utils.StartupImageTask;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.image.DiskImageCache;
import com.mirovio.xboss.widget.SGImageView;

import java.lang.ref.WeakReference;

/**
 *
 * 启动页面activity,逻辑处理都写在这里
 *
 */
@ActivityFragmentInject(contentViewId = R.layout.activity_start)
public class StartActivity extends BaseActivity<IStartPresenter> implements IStartView {
    private final String TAG = StartActivity.class.getSimpleName();

    private Context context;
    private StartHandler handler;
    private UserInfo user;


    @Bind(R.id.imgv_start)
    SGImageView imgvStart;

    /**
     * Replaced in initView by the stored flag, which defaults to true when absent, so a fresh
     * install counts as a first run.
     */
    private Boolean isGuide = false;// 默认不是第一次启动
    /**
     * Empty means no start image URL was saved, so the bundled drawable is shown.
     */
    private String startImageURL = "";
    protected PreferenceUtils userPrefer = null;


    @Override
    protected void initExtralData() {


    }

    @Override protected void initView() {
        KLog.e(TAG, "-----welcome new startActivity---------");

        imgvStart.setIsLoad(true);

        // StartGuideActivity writes isGuide to this same UserInfo preference file.
        userPrefer = new PreferenceUtils(this, "UserInfo");
        isGuide = userPrefer.getBoolean("isGuide", true);

        startImageURL = userPrefer.getString("startImageURL", "");

        context = this;
        mPresenter = new IStartPresenterImpl(this);

        KLog.e("startImageURL", "startImageURL" + isGuide + startImageURL);

        handler = new StartHandler(this);
        handler.postDelayed(new Runnable() {

            @Override public void run() {

                changeStartBitmap();

                if (UserSession.isLoggedIn(StartActivity.this)) {
                    // On this path routing waits for the logout reply instead of a timer.
                    if (isGuide) {
                        ((IStartPresenter) mPresenter).LogOut(context);
                    } else {
                        // Routing does not wait for LoginTask; it follows after a fixed 2000 ms.
                        new LoginTask(getApplicationContext()).execute();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishStart();
                            }
                        }, 2000);

                    }
                } else {
                    handler.postDelayed(new Runnable() {

                        @Override public void run() {
                            finishStart();

                        }
                    }, 2000);

                }
            }
        }, 2000);

    }

    /**
     * Calling finish() on both paths keeps the splash out of the back stack.
     */
    private void finishStart() {
        if (isGuide) {
            Intent guideIntent = new Intent();
            guideIntent.setClass(this, StartGuideActivity.class);
            startActivity(guideIntent);
            finish();
        } else {

            Navigator.restartHome(this);
            finish();

        }
    }

    /**
     * A saved URL is mapped to its cached file and test-decoded. A null Bitmap, from a missing or
     * unreadable file, falls back to R.drawable.start.
     */
    private void changeStartBitmap() {
        if (!TextUtils.isEmpty(startImageURL)) {
            String filePath = DiskImageCache.getInstance().getFilePath(startImageURL);
            Bitmap bmp = BitmapFactory.decodeFile(filePath);
            if (bmp == null) {
                Log.e("imageMsg", "bmp == null");
                imgvStart.setImageResource(R.drawable.start);

            } else {
                Log.e("imageMsg:设置背景图片", filePath);
                imgvStart.LoadFileImage(filePath);

                // The Bitmap served only as a check, so it is recycled once SGImageView has been
                // given the path.
                bmp.recycle();
            }
        } else {
            Log.e("imageMsg", "bmp == start");
            imgvStart.setImageResource(R.drawable.start);
        }

        startThreadToBitmap();

    }

    private void startThreadToBitmap() {
        if (NetworkState.isNetworkAvailable(this, false)) {
            new Thread(new StartupImageTask(this, startImageURL, userPrefer)).start();
        }

    }

    /**
     * Every key is reported as unhandled and super is never called, which skips Activity's default
     * key handling, including the back key.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }

    @Override protected void onDestroy() {
        imgvStart.recycle();
        // Drops pending delayed Runnables so finishStart cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    /**
     * Used only to post the delayed Runnables; it overrides no message handling.
     */
    private static class StartHandler extends Handler {
        WeakReference<StartActivity> mActivity;

        public StartHandler(StartActivity activity) {
            mActivity = new WeakReference<StartActivity>(activity);
        }


    }

    @Override
    public void logOut(BaseData data) {
        new LoginTask(getApplicationContext()).execute();
        finishStart();
    }

    /**
     * Failure routes exactly like success, so a failed logout still moves the user past the
     * splash.
     */
    @Override
    public void logOutFail() {
        new LoginTask(getApplicationContext()).execute();
        finishStart();
    }
}
