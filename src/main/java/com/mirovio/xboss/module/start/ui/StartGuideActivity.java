/*
 * First-run guide that shows four full-screen guide pictures in a ViewPager, with a start button
 * half the screen width. Any of four actions leaves the guide: tapping the button, clicking the
 * last picture, or dragging on the button or on the last picture. Each one goes home, stores
 * isGuide=false in the UserInfo preferences that StartActivity reads, and finishes. While the
 * pages are built, isDeclare=true is also stored in the same preferences.
 */
package com.mirovio.xboss.module.start.ui;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.module.start.adapter.StartGuideAdapter;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.activity_start_guide)
public class StartGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.llyt_guide)
    LinearLayout llytGuide;

    @Bind(R.id.btn_start)
    Button btnStart;

    /**
     * Guide pictures in display order; only the last one gets the click and drag handlers that
     * leave the guide.
     */
    private static final int[] pics = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4
    };
    private List<View> views;
    StartGuideAdapter vpAdapter;
    protected PreferenceUtils userPrefer = null;

    @Override
    protected void initExtralData() {
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The button gets half the screen width, for example 540 px on a 1080 px display. The cast
        // below requires btn_start's parent to be a RelativeLayout.
        int widthBtn = screenWidth / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnStart.getLayoutParams();
        params.width = widthBtn;
        btnStart.setLayoutParams(params);
        btnStart.setOnTouchListener(onTouchListener);

        // 初始化引导图片列表
        views = new ArrayList<>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setImageResource(pics[i]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            views.add(iv);
            // Only the last picture gets exit handlers; earlier pictures only page.
            if (i == pics.length - 1) {
                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        Navigator.openHomeNewTask(StartGuideActivity.this);
                        userPrefer.putBoolean2("isGuide", false);
                        finish();

                    }

                });
                iv.setOnTouchListener(onTouchListener);
            }
            vpAdapter = new StartGuideAdapter(views);
            viewpager.setAdapter(vpAdapter);
            viewpager.setOnPageChangeListener(this);
            // userPrefer must be set before any handler fires, because goBack and the touch and
            // click listeners all write isGuide through it.
            userPrefer = new PreferenceUtils(this, "UserInfo");
            userPrefer.putBoolean2("isDeclare", true);// 不再提示声明
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
    }

    /**
     * Goes home and marks the guide done, so StartActivity routes straight home on the next
     * launch, then closes this screen.
     */
    @OnClick(R.id.btn_start)
    void goBack() {
        Navigator.restartHome(this);
        userPrefer.putBoolean2("isGuide", false);
        finish();
    }

    // 手指一滑动就进入首页
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // The first ACTION_MOVE leaves the guide. Returning false leaves the event unconsumed,
            // so a plain tap still reaches the view's own click handling.
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_MOVE) {
                Navigator.restartHome(StartGuideActivity.this);
                userPrefer.putBoolean2("isGuide", false);
                finish();
            }
            return false;
        }
    };
}
