/*
 * Lets a user arriving from a third-party login finish registration by entering a name and
 * choosing an area and a school, then submits the account through the presenter. initView sets up
 * the title bar, the tappable tip text and two wheel popups. initRegion shows the province, city
 * and school tree from a preference cache and always asks the presenter for a fresh copy, which
 * comes back in areaRegion and is cached again. Wheel changes cascade from province to cities to
 * schools through shared lists and name arrays whose indexes match the wheel positions. commit
 * validates the form and sends it, and bindSchoolInfo saves the session and opens a result page on
 * success.
 */
package com.mirovio.xboss.module.user.ui;

import android.content.Intent;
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
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.entity.login.ThirdLoginData;
import com.mirovio.xboss.entity.user.City;
import com.mirovio.xboss.entity.user.LoginRegion;
import com.mirovio.xboss.entity.user.Province;
import com.mirovio.xboss.entity.user.RegionPage;
import com.mirovio.xboss.entity.user.School;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.module.user.presenter.IThirdRegistSchoolInfoPresenter;
import com.mirovio.xboss.module.user.presenter.IThirdRegistSchoolInfoPresenterImpl;
import com.mirovio.xboss.module.user.view.IBindSchoolInfoView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.widget.wheel.OnWheelChangedListener;
import com.mirovio.xboss.widget.wheel.WheelView;
import com.mirovio.xboss.widget.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册完善用户信息
 */
@ActivityFragmentInject(
        contentViewId = R.layout.activity_register_step2,
        toolbarTitle = R.string.register,
        leftBtnVisible = true,
        rightBtnVisible = false,
        rightBtnText = R.string.login
)
public class ThirdRegistSchoolInfoActivity extends BaseActivity<IThirdRegistSchoolInfoPresenter> implements View.OnClickListener, IBindSchoolInfoView, OnWheelChangedListener {

    /**
     * Filled by ButterKnife.bind in onCreate and reset to null by the binder's unbind, so these
     * fields are only usable while the layout is bound.
     */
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
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_boss_tip)
    TextView tvBossTip;

    /**
     * Filled from the launching intent's extras by initExtralData; they stay null when no extras
     * arrive and are passed unchanged to the presenter in commit.
     */
    private String accessToken;
    private String openid;
    private String authConsumerKey;
    private String loginType;
    private String bindType;
    /**
     * username and password go out as the account id and login password, and are saved as
     * credentials after a successful bind.
     */
    private String username;
    private String password;
    private String code;
    /**
     * A non-empty idkey marks an existing account, which changes how commit builds its request.
     */
    private String idkey;

    /**
     * Cleared by the first touch that hits either link region of the tip text, and nothing here
     * sets it back to true. Only one such action can therefore run per activity instance.
     */
    private boolean clickEnable = true;

    /**
     * The order matters: both popup layouts are inflated before initArea, which finds the wheels
     * inside them. initArea runs before initRegion, whose setUpData fills those wheels.
     */
    @Override
    protected void initView() {
        KLog.e("--------ThirdRegistSchoolInfoActivity---------");
        // The presenter is created first because initRegion calls it.
        mPresenter = new IThirdRegistSchoolInfoPresenterImpl(this);
        // -1 means the resource was not given; the same check guards the back image, the right
        // button text and the right button image below.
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
        // Styles the 12 characters that start at the first "020" in the tip text. The text
        // resource must contain that substring for the span range to be valid.
        SpannableStringBuilder ssb = new SpannableStringBuilder(tvRegisterTip.getText().toString());
        ssb.setSpan(new TextAppearanceSpan(this, R.style.styledial),
                tvRegisterTip.getText().toString().indexOf("020"),
                tvRegisterTip.getText().toString().indexOf("020") + 12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterTip.setText(ssb);

        // Turns the touch point into a character offset from the laid-out text: getLineForVertical
        // picks the line from y, then getOffsetForHorizontal picks the character on that line from
        // x. Offsets 8 to 18 open the protocol page, and offsets of 46 and above open the dialer.
        tvRegisterTip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView widget = (TextView) v;
                Layout layout = widget.getLayout();
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (layout != null) {
                    int i = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(i, x);
                    if (clickEnable && off > 7 && off < 19) {
                        clickEnable = false;
                        Navigator.openUrl(ThirdRegistSchoolInfoActivity.this, AppConfig.getApiBaseUrl() + "/mirovio/protocol.jsp");
                    }
                    if (clickEnable && off > 45) {
                        clickEnable = false;
                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call. FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02012345678"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                // Every touch event is consumed, so down, move and up each run the offset check;
                // clickEnable keeps one gesture from firing an action more than once.
                return true;
            }
        });
        areaView = LayoutInflater.from(this).inflate(R.layout.activity_area_wheel, null, false);
        schoolView = LayoutInflater.from(this).inflate(R.layout.activity_school_wheel, null, false);
        initArea();
        initRegion();
    }

    @Override
    protected void initExtralData() {
        Bundle bundle = getIntent().getExtras();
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
     * Cached region data, when present, is shown at once, and a refresh is then always requested.
     * The finally block asks even after a parse failure, and the empty-cache branch asks directly.
     * The answer arrives in areaRegion, which rewrites the cache.
     */
    protected void initRegion() {
        String jsonData = PreferenceUtils.getInstance(this).getString(SCHOOL_INFO, "");
        if (TextUtils.isEmpty(jsonData)) {
            mPresenter.areaRegion(this);
        } else {
            try {
                LoginRegion loginRegion = new Gson().fromJson(jsonData, LoginRegion.class);
                if (loginRegion != null) {
                    RegionPage page = loginRegion.getPage();
                    if (page != null) {
                        RegionPage.AreaDatas json = page.getDatas();
                        if (json != null) {
                            // Clearing before addAll replaces the provinces instead of appending,
                            // so calling initRegion again from clickAddress does not duplicate
                            // entries.
                            if (provinces != null)
                                provinces.clear();
                            provinces.addAll(json.getItems());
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
     * This activity listens to all three wheels; onChanged tells them apart by comparing
     * instances.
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

    /**
     * The checks run in the order name, address, school and stop at the first empty field. Address
     * and school share tvSchoolWarn, so only one of their warnings shows at a time, and a warning
     * shown earlier is not hidden again here.
     */
    @OnClick(R.id.btn_commit)
    void commit() {
        if (TextUtils.isEmpty(edtName.getText().toString())) {
            tvNameWarn.setVisibility(View.VISIBLE);
            tvNameWarn.setText(R.string.edt_name_warn);
            return;
        } else if (TextUtils.isEmpty(edtAdress.getText())) {
            tvSchoolWarn.setVisibility(View.VISIBLE);
            tvSchoolWarn.setText(R.string.edt_address_warn);
            return;
        } else if (TextUtils.isEmpty(edtSchool.getText())) {
            tvSchoolWarn.setVisibility(View.VISIBLE);
            tvSchoolWarn.setText(R.string.edt_school_warn);
            return;
        }

        RequestParams params = new RequestParams();
        params.setMethod("register");
        params.setId(username);
        params.setLoginPwd(password);
        JSONObject jsonObject = null;
        try {
            // For an existing account, the idKey from buildAccountParams is replaced with the
            // stored idkey and flag "old" is added. For a new account, idKey is removed and flag
            // "new" is sent. The boolean passed to buildAccountParams also differs between the two
            // cases.
            if (!TextUtils.isEmpty(idkey)) { //老用户
                jsonObject = ParamsBuilder.buildAccountParams(this, params, false);
                jsonObject.remove("idKey");
                jsonObject.put("idKey", idkey);
                jsonObject.put("flag", "old");
            } else { //新用户
                jsonObject = ParamsBuilder.buildAccountParams(this, params, true);
                jsonObject.remove("idKey");
                jsonObject.put("flag", "new");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        String name = edtName.getText().toString();
        String school = edtSchool.getText().toString();
        // Sends the JSON request together with the third-party values from the extras; the
        // presenter's answer is delivered to bindSchoolInfo.
        mPresenter.bindNewRegistAccount(this, jsonString, idkey, name, school,
                accessToken, openid, authConsumerKey, loginType, bindType);
    }

    /**
     * Finishing after starting LoginActivity takes this screen off the back stack, so pressing
     * back from login does not return here.
     */
    @OnClick(R.id.btn_login)
    void login() {
        Intent loginIntent = new Intent();
        loginIntent.setClass(this, LoginActivity.class);
        startActivity(loginIntent);
        finish();
    }


    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // On API 21 and later finishAfterTransition is requested as well; finish then follows on
        // every version.
        if (Build.VERSION.SDK_INT >= 21) {
            this.finishAfterTransition();
        }
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Preference key under which areaRegion stores the serialized region tree and initRegion reads
     * it back.
     */
    public final String SCHOOL_INFO = "SCHOOL_INFO";

    /**
     * 所有省
     */
    protected String[] mProvinceDatas;
    /**
     * provinces, citys and schools hold the current level of the cascade. mProvinceDatas,
     * mCitisDatas and mSchoolDatas hold their names at the same indexes, so a wheel position is
     * also an index into the matching list.
     */
    List<Province> provinces = new ArrayList<>();

    List<City> citys = new ArrayList<>();
    List<School> schools = new ArrayList<>();
    /**
     * 当前学校的名称
     */
    protected String mCurrentSchoolName = "";
    /**
     * Inflated once in initView and reused for every popup, so wheel positions carry over between
     * openings.
     */
    protected View areaView;
    protected View schoolView;

    /**
     * Rebuilds the province wheel first and then the lower levels, because a new province array
     * can change which cities and schools match the current positions.
     */
    private void setUpData() {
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
     * 初始化省Datas
     */
    private void initProvinceDatas() {
        // With no provinces loaded, mProvinceDatas keeps its previous value.
        if (provinces == null || provinces.size() == 0) {
            return;
        }
        mProvinceDatas = new String[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {// 遍历所有的省
            Province province = provinces.get(i);
            mProvinceDatas[i] = province.getName();
        }
    }

    /**
     * Last province and city picked by updateCities and updateSchols; the area confirm button
     * writes their names into the address field.
     */
    Province currentProvince;
    City currentCity;

    /**
     * Example: with the province wheel at 2 and three provinces loaded, provinces.get(2) supplies
     * the cities. With only two loaded it returns and leaves cities and schools as they were. The
     * city wheel is reset to 0 before updateSchols, so the schools shown belong to the first city.
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        if (provinces == null || provinces.size() <= pCurrent)
            return;
        currentProvince = provinces.get(pCurrent);
        citys.clear();
        mCitisDatas = null;
        if (currentProvince != null && currentProvince.getCityList() != null && currentProvince.getCityList().size() > 0) {
            citys.addAll(currentProvince.getCityList());
        }
        if (citys != null && citys.size() > 0) {
            mCitisDatas = new String[citys.size()];
            for (int i = 0; i < citys.size(); i++) {// 遍历所有的市
                City city = citys.get(i);
                mCitisDatas[i] = city.getName();
            }
        }
        // A one-item blank array keeps the wheel adapter non-empty. Because citys stays empty,
        // updateSchols returns early, so the city and schools are cleared here instead.
        if (mCitisDatas == null) {
            mCitisDatas = new String[]{""};
            currentCity = null;
            schools.clear();
            mSchoolDatas = new String[]{""};
            mViewSchool.setViewAdapter(new ArrayWheelAdapter<String>(this, mSchoolDatas));
        }

        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, mCitisDatas));
        mViewCity.setCurrentItem(0);
        updateSchols();
    }


    /**
     * Same scheme one level down: reads the city wheel position, rebuilds schools and their names,
     * and resets the school wheel to 0. It falls back to a one-item blank array when the city has
     * no schools.
     */
    private void updateSchols() {
        int pCurrent = mViewCity.getCurrentItem();
        if (citys == null || citys.size() <= pCurrent)
            return;
        currentCity = citys.get(pCurrent);
        schools.clear();
        mSchoolDatas = null;

        if (currentCity != null && currentCity.getSchoolList() != null && currentCity.getSchoolList().size() > 0) {
            schools.addAll(currentCity.getSchoolList());
        }
        if (schools != null && schools.size() > 0) {
            mSchoolDatas = new String[schools.size()];
            for (int i = 0; i < schools.size(); i++) {// 遍历所有的学校
                School school = schools.get(i);
                mSchoolDatas[i] = school.getName();
            }
        }
        if (mSchoolDatas == null)
            mSchoolDatas = new String[]{""};
        mViewSchool.setViewAdapter(new ArrayWheelAdapter<String>(this, mSchoolDatas));
        mViewSchool.setCurrentItem(0);
    }

    /**
     * The open picker, if any; showPopupWindow and both confirm buttons dismiss it and set it to
     * null.
     */
    PopupWindow popupWindow = null;
    private Button btnArea, btnSchool;
    protected String[] mCitisDatas;
    protected String[] mSchoolDatas;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewSchool;

    /**
     * Presenter callback with fresh region data. The tree is cached under SCHOOL_INFO only when it
     * has a page; the provinces are then replaced and the wheels rebuilt. A null loginRegion
     * changes nothing.
     */
    @Override
    public void areaRegion(LoginRegion loginRegion) {
        if (loginRegion != null) {
            try {
                RegionPage page = loginRegion.getPage();
                if (page != null) {
                    PreferenceUtils.getInstance(this).putString2(SCHOOL_INFO, new Gson().toJson(loginRegion));
                    RegionPage.AreaDatas json = page.getDatas();
                    if (json != null) {
                        if (provinces != null)
                            provinces.clear();
                        provinces.addAll(json.getItems());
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
     * Only a "success" status together with thirdBindFlag "1" logs the user in. The data object is
     * written back to JSON and read again as ThirdLoginData, which converts whatever getData
     * returns into the typed class. The finally block hides progress on every path.
     */
    @Override
    public void bindSchoolInfo(ThirdLoginResult thirdLoginResult) {
        try {
            if (thirdLoginResult != null && thirdLoginResult.getStatus().equals("success")) {
                Gson gson = new Gson();
                ThirdLoginData loginData = gson.fromJson(gson.toJson(thirdLoginResult.getData()), ThirdLoginData.class);

                if (loginData.getThirdBindFlag().equals("1")) { //已绑定过用户
                    UserInfo info = loginData.getLoginInfo();
                    // loginType "1" records wechat and "2" records qq; any other value leaves the
                    // platform unset here.
                    if (loginType.equals("1")) {
                        UserSession.setPlatform(this, "wechat");
                    } else if (loginType.equals("2")) {
                        UserSession.setPlatform(this, "qq");
                    }
                    UserSession.saveLoginInfo(this, info, true);
                    UserSession.saveLoginCredentials(this, username, password); //回传保存帐号跟密码
                    UserSession.setLoggedIn2(this, true);
                    try {
                        // The user id is read after the login info has been saved, then appended
                        // to the result page path before this screen closes.
                        String rightUrl = "/mirovio/rest/leaguer/toRegisterResult?id=" + UserSession.getUserId(this);
                        Navigator.openUrl(this, AppConfig.getApiBaseUrl() + rightUrl);
                        ThirdRegistSchoolInfoActivity.this.finish();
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
            hideProgress();
        }
    }


    @OnClick(R.id.tv_boss_tip)
    void clickBossTip() {
        Navigator.openIntroduce(this);
    }

    @OnClick(R.id.edt_adress)
    void clickAddress() {
        // The keyboard is hidden because tapping the EditText can raise it. Region data is then
        // reloaded, from cache plus a fresh request, before the area wheel is shown.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtAdress.getWindowToken(), 0);
        initRegion();
        showAreaWhell();
    }

    @OnClick(R.id.edt_school)
    void clickSchool() {
        // Unlike the address picker, no reload happens here: the school wheel shows whatever the
        // last province and city change left in it.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtSchool.getWindowToken(), 0);
        showScholWhell();
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            // If currentProvince is null, the exception is caught and the address keeps its old
            // text; the popup is dismissed either way.
            case R.id.btn_are:
                try {
                    // Silently keeps the old text when no province has been selected yet.
                    // A blank city entry still fills in the province followed by a space.
                    edtAdress.setText(currentProvince.getName() + " " + (currentCity != null ? currentCity.getName() : ""));
                } catch (Exception e) {
                }
                popupWindow.dismiss();
                popupWindow = null;
                break;
            case R.id.btn_school:
                // The wheel index is read against schools. When the city had no schools,
                // mSchoolDatas holds one blank entry while schools is empty, so get(0) throws, the
                // exception is caught and the school text stays unchanged.
                try {
                    if (mSchoolDatas != null && mSchoolDatas.length > 0) {
                        int index = mViewSchool.getCurrentItem();
                        edtSchool.setText(schools.get(index).getName());
                    }
                } catch (Exception e) {

                }
                popupWindow.dismiss();
                popupWindow = null;
                break;
        }
    }

    /**
     * Both pickers anchor on tvBossTip only to reach its window; Gravity.BOTTOM with zero offsets
     * places them at the bottom of that window.
     */
    public void showAreaWhell() {
        showPopupWindow(tvBossTip, areaView);
    }

    public void showScholWhell() {
        showPopupWindow(tvBossTip, schoolView);
    }

    /**
     * A province change rebuilds the cities and, through them, the schools. A city change rebuilds
     * the schools, and a school change only records the name.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateSchols();
        } else if (wheel == mViewSchool) {
            // newValue indexes mSchoolDatas directly because the school adapter was built from
            // that array.
            mCurrentSchoolName = mSchoolDatas[newValue];
        }
    }

    /**
     * Any open picker is dismissed first, so at most one shows at a time. The popup is focusable
     * and fills the width, and the touch interceptor returns false so each touch continues through
     * normal dispatch. A background drawable is set, which older platform versions need for the
     * popup to close on an outside touch.
     */
    private void showPopupWindow(View v, View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Log.i("wheelpopup", "onTouch : ");
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

}
