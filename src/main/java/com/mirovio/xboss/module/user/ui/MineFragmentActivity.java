/*
 * Shows the user's "mine" screen: a personal/team switch swaps a fragment into the content frame,
 * and a bottom bar with the my-zone entry highlighted links to home, shop, scanner and settings.
 * initView colours the bottom bar and posts a close event, and initExtralData may preselect the
 * team tab. Each onResume decides whether to send the user to login, to the registration-info
 * screen, or to rebuild the selected tab. That one-shot redirect is guarded by isFirstInUnlogin,
 * which a "1" on the "isFirstInUnlogin" bus channel re-arms. The subscription made on the first
 * resume is released in onDestroy.
 */
package com.mirovio.xboss.module.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.base.CloseEvent;
import com.mirovio.xboss.module.user.ui.fragment.NewTeamFragment;
import com.mirovio.xboss.module.user.ui.fragment.PersonalFragment;
import com.mirovio.xboss.module.user.ui.fragment.TeamFragment;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.RxBus;
import com.mirovio.xboss.utils.UserSession;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

@ActivityFragmentInject(
        contentViewId = R.layout.activity_fragment_mine
)
public class MineFragmentActivity extends BaseActivity {

    /**
     * PERSONAL and TEAM are the values stored in currentType for the two tabs; they are not the
     * view ids that type holds.
     */
    public static final int PERSONAL = 1;
    public static final int TEAM = 2;
    public static final String sPERSON = "person";
    public static final String sTEAM = "team";
    @Bind(R.id.btn_personal)
    TextView btnPersonal;
    @Bind(R.id.btn_team)
    TextView btnTeam;
    @Bind(R.id.llyt_btn)
    LinearLayout llytBtn;
    @Bind(R.id.imgv_setting)
    ImageView imgvSetting;
    @Bind(R.id.ln_fiter)
    RelativeLayout lnFiter;

    @Bind(R.id.imgv_mall)
    ImageView imgvMall;
    @Bind(R.id.txt_mall)
    TextView txtMall;
    @Bind(R.id.llyt_mall)
    LinearLayout llytMall;
    @Bind(R.id.imgv_shop)
    ImageView imgvShop;
    @Bind(R.id.txt_shop)
    TextView txtShop;
    @Bind(R.id.llyt_shop)
    LinearLayout llytShop;
    @Bind(R.id.imgv_scanner)
    ImageView imgvScanner;
    @Bind(R.id.txt_scanner)
    TextView txtScanner;
    @Bind(R.id.llyt_scanner)
    LinearLayout llytScanner;
    @Bind(R.id.imgv_myZone)
    ImageView imgvMyZone;
    @Bind(R.id.imgv_bootom_unReadMsg)
    ImageView imgvBootomUnReadMsg;
    @Bind(R.id.txt_myZone)
    TextView txtMyZone;
    @Bind(R.id.rlyt_myZone)
    RelativeLayout rlytMyZone;
    @Bind(R.id.content)
    FrameLayout content;
    /**
     * Set to this in initView and null before that.
     */
    public Context context;
    //底部菜单背景默认色
    private int bottomBarColorUnselect, bottomBarColorSelect, selectColor, unSelectColor;
    /**
     * True until the first redirect in onResume. After that, a logged-out or untagged resume
     * closes the screen instead of redirecting again, unless the bus has sent "1" in the meantime.
     */
    private boolean isFirstInUnlogin = true;
    /**
     * Kept so onDestroy can unregister the exact observable RxBus returned. A non-null
     * subscription also marks that onResume has already subscribed, which prevents a second
     * listener.
     */
    private Observable<String> isfershObservable;
    private Subscription isfershSubscription;
    /**
     * Caches the two bottom-bar text colours as resolved colour values, while selectColor and
     * unSelectColor keep raw resource ids. It then marks my-zone as the current entry and posts
     * the close event.
     */
    @Override
    protected void initView() {
        context = this;
        bottomBarColorUnselect = getResources().getColor(R.color.color_9d9d9d);
        bottomBarColorSelect = getResources().getColor(R.color.color_2a2a2a);
        selectColor = R.color.color_fbca01;
        unSelectColor = R.drawable.border_fbca01;
        setBottomMenuStatus();
        initData();

    }
    /**
     * Posts CloseEvent(2, this activity's local class name) on the "rxfinishactivity" channel;
     * what happens next depends on whoever subscribes to it.
     */
    private void initData() {
        RxBus.getInstance().post("rxfinishactivity", new CloseEvent(2,getLocalClassName()));
    }
    private boolean isInitFragment = false;
    /**
     * Resets home, shop and scanner to their idle icon and grey text. My-zone is left alone here,
     * and setBottomMenuStatus sets it right after.
     */
    protected void clearMenuBg() {
        imgvMall.setImageResource(R.drawable.btn_home_selector);
        txtMall.setTextColor(bottomBarColorUnselect);
        imgvShop.setImageResource(R.drawable.btn_shop);
        txtShop.setTextColor(bottomBarColorUnselect);
        imgvScanner.setImageResource(R.drawable.btn_scan);
        txtScanner.setTextColor(bottomBarColorUnselect);
    }

    protected void setBottomMenuStatus() {
        clearMenuBg();
        imgvMyZone.setImageResource(R.drawable.btn_myzone_hover);
        txtMyZone.setTextColor(bottomBarColorSelect);
    }

    /**
     * Only currentIndex 1 selects the team tab. A missing bundle, a missing key (read as -1) or
     * any other number leaves type at the personal default from its field initializer.
     */
    @Override
    protected void initExtralData() {
       Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
           int show = bundle.getInt("currentIndex",-1);
           if(show==1) {
               type = R.id.btn_team;
           }
        }
    }

    private boolean isFirst = true;
    /**
     * Both tab clicks go through setTabSelection, which also stores the id in type, so the next
     * onResume rebuilds the same tab.
     */
    @OnClick(R.id.btn_personal)
    void clickPerson() {
        setTabSelection(R.id.btn_personal);
    }

    @OnClick(R.id.btn_team)
    void clickTeam() {
        setTabSelection(R.id.btn_team);
    }

    @OnClick(R.id.llyt_scanner)
    void clickScanner() {
        Navigator.openScanner(this);
    }

    @OnClick(R.id.llyt_mall)
    void clickMall() {
        Navigator.restartHome(this);
    }

    @OnClick(R.id.llyt_shop)
    void clickShop() {
        Navigator.openMyShopInfoOrLogin(this);
    }

    @OnClick(R.id.imgv_setting)
    void clickSetting() {
        Navigator.openSettings(this);
    }


    /**
     * super.onBackPressed runs first. On API 21 and above finishAfterTransition is also requested,
     * and finish is called in every case.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before its first onResume, when nothing was
        // subscribed or registered.
        if (isfershSubscription != null) {
            isfershSubscription.unsubscribe();
            RxBus.getInstance().unregister("isFirstInUnlogin", isfershObservable);
        }
        super.onDestroy();
    }

    /**
     * Subscribes on the first resume and keeps that one listener on the "isFirstInUnlogin"
     * channel until destroy. A value of "1" re-arms the one-time redirect
     * below.
     */
    @Override
    protected void onResume() {
        // Example: a logged-out first resume sets the flag to false and opens login. If the user
        // comes back still logged out, the flag is false and the activity finishes, unless a "1"
        // arrived in between, in which case login opens again.
        super.onResume();
        if (isfershSubscription == null) {
            isfershObservable = RxBus.getInstance().register("isFirstInUnlogin", String.class);
            isfershSubscription = isfershObservable.subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    KLog.e("subscribe"+s);
                    if(s.equals("1"))
                        isFirstInUnlogin = true;
                }
            });
        }
        KLog.e("onResume"+UserSession.isLoggedIn(this)+"---"+isFirstInUnlogin);
        if (!UserSession.isLoggedIn(this)) {//没有登录
            if(isFirstInUnlogin) {
                isFirstInUnlogin = false;
                Navigator.openLogin(this);
            }else{
                finish();
            }
        }else if(!UserSession.hasUserTag(this)) {//已登录没有身份
            if(isFirstInUnlogin) {
                KLog.e("MineFragmentActivity--go2---XbossRegistInfoActivity");
                isFirstInUnlogin = false;
                // Before the registration-info screen opens, the second login flag is cleared and
                // the user id is passed under the "idkey" extra.
                UserSession.setLoggedIn2(this,false);
                Intent intent = new Intent();
                intent.setClass(this, XbossRegistInfoActivity.class);
                intent.putExtra("idkey", UserSession.getUserId(this));
                showActivity(this,intent);
            }else{
                finish();
            }
        }else {
            try{
                // Any exception from rebuilding the tab is swallowed, so the activity stays open
                // with whatever the content frame already held.
                setTabSelection(type);
            }catch (Exception e ){
            }
        }

    }

    private FragmentTransaction ft;
    /**
     * Holds the tab's view id, not PERSONAL or TEAM. It starts at the personal button and is
     * changed by initExtralData and setTabSelection.
     */
    private int type = R.id.btn_personal;
    private int currentType = 1;


    /**
     * Each call builds a new fragment and replaces the content frame, so resuming or clicking the
     * same tab again discards the previous fragment instance. The team tab shows TeamFragment only
     * when the user state is neither empty nor "0"; for example, "2" gives TeamFragment and "0"
     * gives NewTeamFragment. An id that matches neither case still commits an empty transaction
     * and leaves currentType unchanged.
     */
    private void setTabSelection(int type) {
        // 重置按钮
        clearSelection();
        ft = getSupportFragmentManager().beginTransaction();
        this.type = type;
        switch (type) {
            case R.id.btn_personal:
                currentType = PERSONAL;
                btnPersonal.setBackgroundResource(R.drawable.border_fbca01_left);
                btnPersonal.setTextColor(getResources().getColor(R.color.white));
                btnTeam.setBackgroundResource(R.drawable.border_white_right);
                btnTeam.setTextColor(getResources().getColor(R.color.color_fbc801));
                personalFragment = new PersonalFragment();
                ft.replace(R.id.content, personalFragment);
                break;
            case R.id.btn_team:
                currentType = TEAM;
                btnPersonal.setBackgroundResource(R.drawable.border_white_left);
                btnPersonal.setTextColor(getResources().getColor(R.color.color_fbc801));
                btnTeam.setBackgroundResource(R.drawable.border_fbca01_right);
                btnTeam.setTextColor(getResources().getColor(R.color.white));
                if (!UserSession.getUserState(this).equals("") && !UserSession.getUserState(this).equals("0")) {
                    teamFragment = new TeamFragment();
                    ft.replace(R.id.content, teamFragment);
                } else {
                    newTeamFragment = new NewTeamFragment();
                    ft.replace(R.id.content, newTeamFragment);
                }
                break;

            default:
                break;
        }

        // commit is asynchronous, so the new fragment is attached on a later main-thread pass, not
        // before this method returns.
        ft.commit();
    }

    /**
     * Each field holds the last instance created for its tab and is overwritten on every matching
     * setTabSelection call.
     */
    private PersonalFragment personalFragment;
    private TeamFragment teamFragment;
    private NewTeamFragment newTeamFragment;

    /**
     * Sets both buttons' backgrounds before the switch. The personal and team branches then
     * overwrite them with their own border drawables.
     */
    private void clearSelection() {
        btnPersonal.setBackgroundColor(unSelectColor);
        btnTeam.setBackgroundColor(unSelectColor);
    }


}
