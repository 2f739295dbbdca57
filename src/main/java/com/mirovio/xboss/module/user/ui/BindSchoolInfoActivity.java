/*
 * Collects a display name, province, city and school to bind an account after a third-party login,
 * then sends them through the presenter. Region data is first read from a JSON copy cached in
 * preferences under SCHOOL_INFO and is always refreshed by presenter.areaRegion, whose areaRegion
 * callback caches it again and refills provinces. setUpData fills three wheel views in a cascade,
 * where a province change rebuilds the cities and a city change rebuilds the schools. Tapping the
 * address or school field shows the matching wheel in one shared PopupWindow, whose confirm button
 * copies the selection into the field. commit validates the form and builds the request from the
 * intent extras, and the bindSchoolInfo callback saves the session and opens the result page when
 * the bind succeeds.
 */
package com.mirovio.xboss.module.user.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.entity.login.ThirdLoginData;
import com.mirovio.xboss.entity.user.City;
import com.mirovio.xboss.entity.user.LoginRegion;
import com.mirovio.xboss.entity.user.Province;
import com.mirovio.xboss.entity.user.RegionPage;
import com.mirovio.xboss.entity.user.School;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.module.user.presenter.IBindSchoolInfoPresenter;
import com.mirovio.xboss.module.user.presenter.IBindSchoolInfoPresenterImpl;
import com.mirovio.xboss.module.user.view.IBindSchoolInfoView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.ActivityManager2;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.widget.wheel.OnWheelChangedListener;
import com.mirovio.xboss.widget.wheel.WheelView;
import com.mirovio.xboss.widget.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号绑定
 */
@ActivityFragmentInject(
        contentViewId = R.layout.activity_register_step2,
        toolbarTitle = R.string.register,
        rightBtnText = R.string.login,
        rightBtnVisible = false,
        leftBtnVisible = true
)
public class BindSchoolInfoActivity extends BaseActivity<IBindSchoolInfoPresenter> implements View.OnClickListener, IBindSchoolInfoView, OnWheelChangedListener {


    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.btn_login)
    Button btnLogin;
    private Button btnArea;
    private Button btnSchool;
    /**
     * The province and city wheels live in areaView, and the school wheel lives in schoolView.
     */
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewSchool;
    /**
     * The fields from here to idkey are filled from intent extras in initExtralData, and they stay
     * null when no extras bundle is passed.
     */
    private String code;
    private String loginType;                 //识别判断第三方登陆类型，1：微信，2：qq
    private String accessToken;
    private String openid;
    private String authConsumerKey;
    /**
     * When bindType is "old", commit overwrites username and password from UserSession.
     * bindSchoolInfo stores them as login credentials after a successful bind.
     */
    private String username;
    private String password;
    private String bindType;            //老用户："old" , 新用户："new"
    /**
     * commit uses a non-empty idkey, not bindType, to choose between the "old" and "new" flag in
     * the request.
     */
    private String idkey;             //已经注册过的用户绑定第三方登陆需要附带此参数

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
    @Bind(R.id.regist_tip)
    TextView registTip;
    @Bind(R.id.edt_name)
    EditText edtName;
    @Bind(R.id.tv_name_warn)
    TextView tvNameWarn;
    @Bind(R.id.edt_adress)
    EditText edtAdress;
    @Bind(R.id.edt_school)
    EditText edtSchool;
    @Bind(R.id.tv_school_warn)
    TextView tvSchoolWarn;
    @Bind(R.id.tv_register_tip)
    TextView tvRegisterTip;
    @Bind(R.id.tv_boss_tip)
    TextView tvBossTip;
    /**
     * Lets the tip text open at most one target per visit. The first hit clears it, and onResume
     * sets it again, so later touch events of the same gesture do nothing.
     */
    private boolean clickEnable = true;

    /**
     * 省份名称
     */
    protected String[] mProvinceDatas;
    /**
     * 当前省份的城市名称
     */
    protected String[] mCitisDatas;

    /**
     * School names of the current city, in the same order as schools. It holds a single empty
     * string when the city has no schools.
     */
    protected String[] mSchoolDatas;


    /**
     * Inflated once in initView with no parent, and reused as popup content each time a picker
     * opens.
     */
    protected View areaView;
    protected View schoolView;

    /**
     * Wheel index i maps to element i of these lists. provinces is replaced on each region load,
     * while citys and schools are rebuilt from the current province and city.
     */
    List<Province> provinces = new ArrayList<Province>();
    List<City> citys = new ArrayList<City>();
    List<School> schools = new ArrayList<School>();
    protected String mCurrentSchoolName = "";
    /**
     * Read by the area confirm button. currentCity becomes null when the selected province has no
     * cities.
     */
    Province currentProvince;
    City currentCity;

    /**
     * Only one picker is shown at a time: showPopupWindow dismisses any earlier window, and the
     * confirm buttons dismiss this one and clear the field.
     */
    PopupWindow popupWindow = null;

    @Override
    protected void initView() {
        KLog.e("--------BindSchoolInfoActivity---------");
        // Registered with ActivityManager2, whose finishAll is called after a successful bind.
        ActivityManager2.addActivity(this);
        // The presenter has to exist before initRegion at the end of this method, because
        // initRegion calls it.
        mPresenter = new IBindSchoolInfoPresenterImpl(this);

        // A value of -1 skips the override and keeps what the layout already shows.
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

        // Applies R.style.styledial to the 12 characters that start at the first "020" in the tip
        // text from the layout.
        SpannableStringBuilder style = new SpannableStringBuilder(tvRegisterTip.getText().toString());
        style.setSpan(new TextAppearanceSpan(this, R.style.styledial), tvRegisterTip.getText().toString().indexOf("020"), tvRegisterTip.getText().toString().indexOf("020") + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterTip.setText(style);
        tvRegisterTip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView widget = (TextView) v;
                Layout layout = widget.getLayout();
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (layout != null) {
                    // Turns the touch point into a character offset: the line is taken from y,
                    // then the nearest character on that line from x. Offsets 8 to 18 open the
                    // agreement page and offsets from 46 up start the dial intent. For example,
                    // offset 50 dials, while offset 30 falls between the two ranges and does
                    // nothing.
                    int line = layout.getLineForVertical(y);
                    int offset = layout.getOffsetForHorizontal(line, x);
                    //用户协议
                    if (clickEnable && offset > 7 && offset < 19) {
                        clickEnable = false;
                        Navigator.openUrl(BindSchoolInfoActivity.this, AppConfig.getApiBaseUrl() + "/mirovio/protocol.jsp");

                    }
                    //电话
                    if (clickEnable && offset > 45) {
                        clickEnable = false;
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is involved.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02012345678"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                // Returning true consumes every touch, so the TextView never runs its own click or
                // selection handling. The null layout check covers touches that arrive before the
                // text has been laid out.
                return true;
            }
        });
        areaView = LayoutInflater.from(this).inflate(R.layout.activity_area_wheel, null, false);
        schoolView = LayoutInflater.from(this).inflate(R.layout.activity_school_wheel, null, false);

        // initArea must run first, because a cached region list goes straight to setUpData, which
        // uses the wheels that initArea finds.
        initArea();
        initRegion();
    }

    @Override
    protected void initExtralData() {
        // When the intent has no extras, every field stays null, and commit then takes the
        // new-user path without idkey.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            accessToken = bundle.getString("accessToken");
            openid = bundle.getString("openid");
            authConsumerKey = bundle.getString("authConsumerKey");
            loginType = bundle.getString("loginType");
            bindType = bundle.getString("bindType");
            username = bundle.getString("username");
            password = bundle.getString("password");
            code = bundle.getString("code");
            idkey = bundle.getString("idkey");
        }

    }

    /**
     * Fills the pickers from the cache at once, if one exists, and always asks the presenter for
     * fresh data. With an empty cache the request is made directly; otherwise it is made in
     * finally, so a cache that fails to parse still triggers a reload after the error toast.
     */
    protected void initRegion() {
        String schoolInfo = PreferenceUtils.getInstance(this).getString(SCHOOL_INFO, "");
        if (TextUtils.isEmpty(schoolInfo)) {
            mPresenter.areaRegion(this);//如果学校信息为空，则重新请求

        } else {
            try {
                Gson gson = new Gson();
                LoginRegion loginRegion = gson.fromJson(schoolInfo, LoginRegion.class);
                if (loginRegion != null) {
                    RegionPage region = loginRegion.getPage();
                    if (region != null) {
                        RegionPage.AreaDatas areaDatas = region.getDatas();
                        if (areaDatas != null) {
                            if (provinces != null) {
                                provinces.clear();
                            }
                            provinces.addAll(areaDatas.getItems());
                            setUpData();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils2.show(this, R.string.msg_network_error);
            } finally {
                mPresenter.areaRegion(this);
            }
        }
    }

    /**
     * Finds the wheels and confirm buttons in the two popup layouts. It sends both buttons to
     * onClick and all three wheels to onChanged.
     */
    protected void initArea() {
        mViewProvince = (WheelView) areaView.findViewById(R.id.id_province);
        btnArea = (Button) areaView.findViewById(R.id.btn_are);
        btnArea.setOnClickListener(this);
        mViewCity = (WheelView) areaView.findViewById(R.id.id_city);
        mViewSchool = (WheelView) schoolView.findViewById(R.id.id_school);
        btnSchool = (Button) schoolView.findViewById(R.id.btn_school);
        btnSchool.setOnClickListener(this);
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewSchool.addChangingListener(this);
    }

    @OnClick(R.id.btn_commit)
    void commit() {
        // The checks run in order and stop at the first empty field. Address and school share
        // tvSchoolWarn, so only one of those warnings shows at a time, and this method never hides
        // a warning once it is shown.
        if (TextUtils.isEmpty(edtName.getText().toString())) {
            tvNameWarn.setVisibility(View.VISIBLE);
            tvNameWarn.setText(R.string.edt_name_warn);
        } else if (TextUtils.isEmpty(edtAdress.getText())) {
            tvSchoolWarn.setVisibility(View.VISIBLE);
            tvSchoolWarn.setText(R.string.edt_address_warn);
        } else if (TextUtils.isEmpty(edtSchool.getText())) {
            tvSchoolWarn.setVisibility(View.VISIBLE);
            tvSchoolWarn.setText(R.string.edt_school_warn);
        } else {
            RequestParams registerParams = new RequestParams();

            registerParams.setMethod("register");
            //新用户还是老用户参数区别
            if ("old".equals(bindType)) {
                username = UserSession.getLoginId(this);
                password = UserSession.getUserPassword(this);
                registerParams.setId(username);
                registerParams.setLoginPwd(password);
            }
            JSONObject registParam = null;
            try {
                // With an idkey, the params are built with false, and the builder's idKey is
                // replaced by the one from the extras. Without one, they are built with true and
                // idKey is removed. flag tells the server which kind of binding this is.
                if (!TextUtils.isEmpty(idkey)) {
                    registParam = ParamsBuilder.buildAccountParams(this, registerParams, false);
                    registParam.remove("idKey");
                    registParam.put("idKey", idkey);

                    registParam.put("flag", "old");//老用户绑定
                } else {
                    registParam = ParamsBuilder.buildAccountParams(this, registerParams, true);
                    registParam.remove("idKey");
                    registParam.remove("idKey");
                    registParam.put("flag", "new");//新用户绑定
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String params = registParam.toString();
            String userName = edtName.getText().toString();
            String school = edtSchool.getText().toString();

            // The presenter receives the request JSON, the name and school text, and the
            // third-party extras, and it reports back through bindSchoolInfo.
            mPresenter.bindSchoolInfo(this, params, idkey, userName, school, accessToken, openid, authConsumerKey,
                    loginType, bindType);
        }
    }

    @OnClick(R.id.btn_login)
    void login() {
        // Opens LoginActivity and finishes this screen, so it is gone from the back stack.
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //返回页面时重新允许点击协议和电话
        clickEnable = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every lookup in the binder is required, so the content view must already be in place
        // when this runs.
        ButterKnife.bind(this);
    }

    /**
     * 设置省市
     */
    private void setUpData() {
        // Rebuilds the province wheel and then cascades: updateCities rebuilds the cities for the
        // current province, and updateSchols rebuilds the schools for the current city. Each wheel
        // shows five rows.
        initProvinceDatas();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(5);
        mViewCity.setVisibleItems(5);
        mViewSchool.setVisibleItems(5);
        updateCities();
        updateSchols();
    }

    /**
     * @Description: 初始化省
     */
    private void initProvinceDatas() {
        // With an empty list, mProvinceDatas is left as it was.
        if (provinces == null || provinces.size() == 0) {
            return;
        }
        mProvinceDatas = new String[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {
            // 遍历所有省的数据
            Province province = provinces.get(i);
            mProvinceDatas[i] = province.getName();
        }
    }

    /**
     * 更新城市数据
     */
    private void updateCities() {
        // The current province index picks the province. An index past the end of the list, such
        // as item 3 with two provinces, returns without changing anything.
        int pCurrent = mViewProvince.getCurrentItem();
        if (provinces == null || provinces.size() <= pCurrent) {
            return;
        }
        currentProvince = provinces.get(pCurrent);
        citys.clear();
        mCitisDatas = null;
        if (currentProvince != null && currentProvince.getCityList() != null && currentProvince.getCityList().size() > 0) {
            citys.addAll(currentProvince.getCityList());
        }
        if (citys != null && citys.size() > 0) {
            mCitisDatas = new String[citys.size()];
            for (int i = 0; i < citys.size(); i++) {
                City city = citys.get(i);
                mCitisDatas[i] = city.getName();
            }
        }
        // A province without cities gets one empty entry, a null currentCity and an emptied school
        // wheel, so no schools from the old selection stay selectable. The updateSchols call below
        // then returns early, because citys is empty.
        if (null == mCitisDatas) {
            mCitisDatas = new String[]{""};
            currentCity = null;
            schools.clear();
            mSchoolDatas = new String[]{""};
            mViewSchool.setViewAdapter(new ArrayWheelAdapter<String>(this, mSchoolDatas));
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, mCitisDatas));
        // Resets to the first city, so updateSchols reads index 0 of the new list instead of a
        // position left over from the previous province.
        mViewCity.setCurrentItem(0);
        updateSchols();
    }

    /**
     * 更新学校数据
     */
    private void updateSchols() {
        // The current city index picks the city, and the same bounds check as in updateCities
        // applies.
        int pCurrent = mViewCity.getCurrentItem();
        if (citys == null || citys.size() <= pCurrent) {
            return;
        }
        currentCity = citys.get(pCurrent);
        schools.clear();
        mSchoolDatas = null;
        if (currentCity != null && currentCity.getSchoolList() != null && currentCity.getSchoolList().size() > 0) {
            schools.addAll(currentCity.getSchoolList());
        }
        if (schools != null && schools.size() > 0) {
            mSchoolDatas = new String[schools.size()];
            for (int i = 0; i < schools.size(); i++) {
                School school = schools.get(i);
                mSchoolDatas[i] = school.getName();
            }
        }
        // A city without schools still shows one empty row, while schools stays empty.
        if (null == mSchoolDatas) {
            mSchoolDatas = new String[]{""};
        }
        mViewSchool.setViewAdapter(new ArrayWheelAdapter<String>(this, mSchoolDatas));
        mViewSchool.setCurrentItem(0);
    }


    @Override
    public void areaRegion(LoginRegion region) {
        // Callback for presenter.areaRegion. A null region or page leaves both the cache and the
        // wheels as they were, and any exception ends in the network-error toast.
        if (region != null) {
            try {
                RegionPage page = region.getPage();
                if (page != null) {
                    // Saves the whole region as JSON before the items are checked, so the next
                    // initRegion can fill the pickers without waiting for the request.
                    PreferenceUtils.getInstance(this).putString2(SCHOOL_INFO, new Gson().toJson(region));//将学校信息保存在本地
                    RegionPage.AreaDatas datas = page.getDatas();
                    if (datas != null) {
                        if (provinces != null) {
                            provinces.clear();
                        }
                        provinces.addAll(datas.getItems());
                        setUpData();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast(R.string.msg_network_error);
            }
        }
    }


    /**
     * 绑定学校信息结果
     */
    @Override
    public void bindSchoolInfo(ThirdLoginResult result) {
        try {
            if (result != null && result.getStatus().equals("success")) {
                Gson gson = new Gson();
                // Converts getData into ThirdLoginData by writing it to JSON with Gson and reading
                // it back.
                String json = gson.toJson(result.getData());
                ThirdLoginData loginData = gson.fromJson(json, ThirdLoginData.class);
                // Only thirdBindFlag "1" counts as bound, and any other value shows a failure
                // toast. A null result or a status other than "success" skips everything except
                // hideProgress.
                if (loginData.getThirdBindFlag().equals("1")) {
                    UserInfo info = loginData.getLoginInfo();
                    //保存平台类型
                    if ("1".equals(loginType)) {//微信
                        UserSession.setPlatform(this, "wechat");
                    } else if ("2".equals(loginType)) {//qq
                        UserSession.setPlatform(this, "qq");
                    }
                    UserSession.saveLoginInfo(this, info, true);
                    UserSession.saveLoginCredentials(this, username, password);
                    UserSession.setLoggedIn2(this, true);
                    try {
                        // The result URL reads the user id from UserSession after saveLoginInfo
                        // has run. finishAll runs only if openUrl does not throw; otherwise the
                        // error is logged and the screens stay open.
                        Navigator.openUrl(this, AppConfig.getApiBaseUrl() + "/mirovio/rest/leaguer/toRegisterResult?id=" + UserSession.getUserId(this));
                        ActivityManager2.finishAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils2.showText(this, "绑定用户失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.show(this, R.string.msg_network_error);
        } finally {
            // Runs on every path, including after an exception.
            hideProgress();
        }
    }

    @OnClick(R.id.tv_boss_tip)
    void clickBossTip() {
        Navigator.showBossTip(this);
    }

    @OnClick(R.id.edt_adress)
    void clickAddress() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtAdress.getWindowToken(), 0);
        // Hides the keyboard, because this field only opens a picker. initRegion refills the
        // wheels from the cache and starts a new request on each tap, before the popup opens.
        initRegion();
        showAreaWhell();
    }

    @OnClick(R.id.edt_school)
    void clickSchool() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtSchool.getWindowToken(), 0);
        showScholWhell();
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        switch (v.getId()) {
            case R.id.btn_are:
                try {
                    // The province may still be null if no data has loaded yet, and the city is
                    // null for a province without cities. Any exception is ignored, and the popup
                    // is dismissed anyway.
                    edtAdress.setText(currentProvince.getName() + " " + (currentCity != null ? currentCity.getName() : ""));
                } catch (Exception e) {

                }
                // The popup is dismissed even when setting the text failed, for example while no
                // province has loaded yet.
                popupWindow.dismiss();
                popupWindow = null;
                break;

            case R.id.btn_school:
                try {
                    // The index comes from the school wheel and is looked up in schools, which
                    // follows the same order as mSchoolDatas. For a city without schools,
                    // mSchoolDatas still has one entry, so get throws and the catch leaves the
                    // field unchanged.
                    if (mSchoolDatas != null && mSchoolDatas.length > 0) {
                        int sCurrent = mViewSchool.getCurrentItem();
                        String schoolName = schools.get(sCurrent).getName();
                        edtSchool.setText(schoolName);
                    }
                } catch (Exception e) {

                }
                popupWindow.dismiss();
                popupWindow = null;
                break;

            default:
                break;
        }
    }

    /**
     * 显示省市选择框
     */
    public void showAreaWhell() {
        showPopupWindow(tvBossTip, areaView);
    }

    /**
     * 显示学校选择框
     */
    public void showScholWhell() {
        showPopupWindow(tvBossTip, schoolView);
    }

    /**
     * parentView only supplies the window token and anchors the popup at the bottom. The popup is
     * focusable, and the background drawable makes an outside touch dismiss it on older platforms.
     */
    private void showPopupWindow(View parentView, View childView) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new PopupWindow(childView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("wheelpop", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        Drawable empty = getResources().getDrawable(R.drawable.dialog_bg);
        popupWindow.setBackgroundDrawable(empty);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // A province change rebuilds cities and schools, a city change rebuilds schools, and a
        // school change only records the name.
        if (wheelView == mViewProvince) {
            updateCities();
        } else if (wheelView == mViewCity) {
            updateSchols();
        } else if (wheelView == mViewSchool) {
            mCurrentSchoolName = mSchoolDatas[newValue];
        }
    }

    /**
     * Preference key for the cached region JSON: initRegion reads it and areaRegion writes it.
     * Although it is an instance field, its initialiser runs during construction, before any
     * method can use it.
     */
    public final String SCHOOL_INFO = "SCHOOL_INFO";
}
