/*
 * Runs the second registration step: the user enters a real name, picks a province and city from a
 * wheel popup, then a school, and submits. initView inflates both wheel layouts, wires them, and
 * calls initRegion. initRegion fills the province list from a JSON copy kept in preferences and
 * always asks the presenter for a fresh region tree, which areaRegion receives, re-caches and uses
 * to rebuild the wheels. The lists provinces, citys and schools and their name arrays stay
 * index-aligned with the three wheels, and onChanged keeps them in step. commit builds a JSON
 * request for the presenter, bindSchoolInfo stores the resulting session, and one popupWindow
 * field holds whichever picker is open.
 */
package com.mirovio.xboss.module.user.ui;

import android.content.Context;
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
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.entity.login.LoginBindData;
import com.mirovio.xboss.entity.user.City;
import com.mirovio.xboss.entity.user.LoginRegion;
import com.mirovio.xboss.entity.user.Province;
import com.mirovio.xboss.entity.user.RegionPage;
import com.mirovio.xboss.entity.user.School;
import com.mirovio.xboss.module.user.presenter.ISmsRegistInfoPresenter;
import com.mirovio.xboss.module.user.presenter.ISmsRegistInfoPresenterImpl;
import com.mirovio.xboss.module.user.view.ISmsRegisteInfoView;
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

@ActivityFragmentInject(
        contentViewId = R.layout.activity_register_step2,
        toolbarTitle = R.string.register,
        rightBtnVisible = false,
        leftBtnVisible = true,
        rightBtnText = R.string.login
)
public class XbossRegistInfoActivity extends BaseActivity<ISmsRegistInfoPresenter> implements View.OnClickListener, ISmsRegisteInfoView, OnWheelChangedListener {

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
     * Values from the previous step, filled by initExtralData; they stay null when the intent has
     * no extras.
     */
    private String username;
    private String password;
    private String code;
    private String idkey;
    private String account;
    /**
     * Preference key under which the region tree is cached as Gson JSON, written by areaRegion and
     * read by initRegion.
     */
    public final String SCHOOL_INFO = "SCHOOL_INFO";

    @Override
    protected void initView() {
        // Registers this activity with ActivityManager2, whose finishAll is called after a
        // successful registration.
        ActivityManager2.addActivity(this);
        mPresenter = new ISmsRegistInfoPresenterImpl(this);
        if (mToolbarTitle != -1)
            txtTitle.setText(mToolbarTitle);
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1)
                imgbtnGoback.setImageResource(leftBtnImage);
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }
        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1)
                btnTitleRight.setText(rightBtnText);
            if (rightBtnImage != -1)
                btnTitleRight.setBackgroundResource(rightBtnImage);
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tvRegisterTip.getText().toString());
        // Styles the twelve characters starting at the first "020" in the tip text; both indexOf
        // calls return the same position because the text has not changed yet.
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.styledial), tvRegisterTip.getText().toString().indexOf("020"), tvRegisterTip.getText().toString().indexOf("020") + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterTip.setText(spannableString);
        // Taps on the tip are resolved by touch position. Returning true consumes every touch
        // event, so the TextView never handles one itself.
        tvRegisterTip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView widget = (TextView) v;

                Layout layout = widget.getLayout();
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (layout != null) {
                    // Converts the touch point to a character offset: first the line under y, then
                    // the offset nearest x on that line.
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // Offsets 8 to 18 open the protocol page under the API base URL, and offsets
                    // from 46 upward start the dialer. Each branch clears clickEnable before
                    // acting, so at most one action runs, and later touches do nothing while the
                    // flag stays false.
                    if (clickEnable && off > 7 && off < 19) {
                        clickEnable = false;
                        Navigator.openUrl(XbossRegistInfoActivity.this, AppConfig.getApiBaseUrl() + "/mirovio/protocol.jsp");
                    }
                    if (clickEnable && off > 45) {
                        clickEnable = false;
                        Intent itnt = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02000000000"));
                        itnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(itnt);
                    }
                }

                return true;
            }
        });
        // The school field stays disabled until clickAddress runs, so a school cannot be picked
        // before an area.
        edtSchool.setEnabled(false);
        // Both popup layouts must be inflated before initArea, which looks up the wheels and
        // buttons inside them. initArea must also run before initRegion, whose setUpData fills
        // those wheels.
        areaView = LayoutInflater.from(this).inflate(R.layout.activity_area_wheel, null, false);
        schoolView = LayoutInflater.from(this).inflate(R.layout.activity_school_wheel, null, false);
        initArea();
        initRegion();
    }

    @Override
    protected void initExtralData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            username = bundle.getString("username");
            password = bundle.getString("password");
            code = bundle.getString("code");
            idkey = bundle.getString("idkey");
        }
    }

    /**
     * Shows cached data first when there is any, then refreshes. The finally block calls
     * areaRegion on the presenter even when parsing the cache fails, and the empty-cache branch
     * does the same, so every call requests the region tree.
     */
    protected void initRegion() {
        String regions = PreferenceUtils.getInstance(this).getString(SCHOOL_INFO, "");
        if (!TextUtils.isEmpty(regions)) {
            try {
                LoginRegion loginRegion = new Gson().fromJson(regions, LoginRegion.class);
                if (loginRegion != null) {
                    RegionPage page = loginRegion.getPage();
                    if (page != null) {
                        RegionPage.AreaDatas datas = page.getDatas();
                        if (datas != null) {
                            if (provinces != null)
                                provinces.clear();
                            provinces.addAll(datas.getItems());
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
        } else {
            mPresenter.areaRegion(this);
        }
    }

    protected View areaView;
    protected View schoolView;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewSchool;

    private Button btnArea;
    private Button btnSchool;

    /**
     * Name arrays parallel to provinces, citys and schools: item i of a wheel is item i of both.
     */
    protected String[] mProvinceDatas;

    protected String[] mCitisDatas;
    protected String[] mSchoolDatas;

    Province currentProvince;
    City currentCity;


    protected void initArea() {
        mViewProvince = (WheelView) areaView.findViewById(R.id.id_province);
        btnArea = (Button) areaView.findViewById(R.id.btn_are);
        // The activity is the click listener for both confirm buttons and the change listener for
        // all three wheels; onClick tells the buttons apart by id and onChanged tells the wheels
        // apart by identity.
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
     * Checks name, then address, then school, and shows only the first failure. The address and
     * school failures share tvSchoolWarn.
     */
    @OnClick(R.id.btn_commit)
    void commit() {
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
            RequestParams params = new RequestParams();
            params.setLoginPwd(password);
            params.setRegisterCode(code);
            params.setId(username);
            JSONObject jsonObject = ParamsBuilder.buildAccountParams(this, params, false);
            try {
                // flag is "old" when the previous step passed an idkey, otherwise "new". With a
                // null idkey, org.json's put removes the idKey entry, so the request omits it.
                if (!TextUtils.isEmpty(idkey)) {
                    jsonObject.put("flag", "old");
                } else {
                    jsonObject.put("flag", "new");
                }
                jsonObject.put("idKey", idkey);
                jsonObject.put("identify", username);
                jsonObject.put("realName", edtName.getText().toString());
                jsonObject.put("school", edtSchool.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            KLog.e("jsonObject" + username);
            mPresenter.smsRegistSchoolInfo(this, jsonObject.toString(), username);
        }
    }

    @OnClick(R.id.btn_login)
    void login() {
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
        if (Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the province wheel, then the city and school wheels. The order matters because
     * updateCities reads the province wheel's index and updateSchols reads the city wheel's index.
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
     * Working lists copied from the region tree: provinces is replaced on each load, and citys and
     * schools on each selection change.
     */
    List<Province> provinces = new ArrayList<>();
    List<City> citys = new ArrayList<>();
    List<School> schools = new ArrayList<>();

    /**
     * An empty provinces list leaves mProvinceDatas as it was, which is null before the first
     * load.
     */
    private void initProvinceDatas() {
        if (provinces == null || provinces.size() == 0)
            return;
        mProvinceDatas = new String[provinces.size()];

        for (int i = 0; i < provinces.size(); i++) {
            Province province = provinces.get(i);
            mProvinceDatas[i] = province.getName();
        }

    }

    /**
     * Example: if the province wheel is on item 2 and that province has cities A and B,
     * mCitisDatas becomes {A, B}, the city wheel resets to item 0, and updateSchols loads A's
     * schools. An index past the end of provinces returns without touching the wheels.
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        if (provinces == null || provinces.size() <= pCurrent)
            return;
        currentProvince = provinces.get(pCurrent);
        citys.clear();
        mCitisDatas = null;
        if (currentProvince != null && currentProvince.getCityList() != null && currentProvince.getCityList().size() > 0)
            citys.addAll(currentProvince.getCityList());
        if (citys != null && citys.size() > 0) {
            mCitisDatas = new String[citys.size()];
            for (int i = 0; i < citys.size(); i++) {
                City city = citys.get(i);
                mCitisDatas[i] = city.getName();
            }
        }
        // A single empty entry keeps the wheel non-empty when a province has no cities. citys
        // stays empty, so updateSchols returns early; the city and schools are cleared here instead.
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
     * Works like updateCities one level down: it takes the city at the city wheel's index, copies
     * that city's schools and their names, and resets the school wheel to item 0. A city without
     * schools gets a single empty name so the wheel is not empty, while schools stays empty.
     */
    private void updateSchols() {
        int pCurrent = mViewCity.getCurrentItem();
        if (citys == null || citys.size() <= pCurrent)
            return;
        currentCity = citys.get(pCurrent);
        schools.clear();
        mSchoolDatas = null;
        if (currentCity != null && currentCity.getSchoolList() != null && currentCity.getSchoolList().size() > 0)
            schools.addAll(currentCity.getSchoolList());
        if (schools != null && schools.size() > 0) {
            mSchoolDatas = new String[schools.size()];

            for (int i = 0; i < schools.size(); i++) {
                School school = schools.get(i);
                mSchoolDatas[i] = school.getName();
            }
        }

        if (mSchoolDatas == null) {
            mSchoolDatas = new String[]{""};
        }
        mViewSchool.setViewAdapter(new ArrayWheelAdapter<String>(this, mSchoolDatas));
        mViewSchool.setCurrentItem(0);
    }


    /**
     * Presenter callback with the fresh region tree. The cache is written only when the page is
     * present, and provinces is replaced only when its data is present. Any exception shows the
     * network-error toast.
     */
    @Override
    public void areaRegion(LoginRegion region) {
        if (region != null) {
            try {
                RegionPage page = region.getPage();
                if (page != null) {
                    PreferenceUtils.getInstance(this).putString2(SCHOOL_INFO, new Gson().toJson(region));
                    RegionPage.AreaDatas datas = page.getDatas();
                    if (datas != null) {
                        if (provinces != null)
                            provinces.clear();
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

    @Override
    public void bindSchoolInfo(LoginBindData result) {
        KLog.e("bindSchoolInfo" + new Gson().toJson(result));
        try {
            if (result != null && result.getPage() != null && result.getPage().getDatas() != null && result.getPage().getDatas().getItems() != null) {
                if (result.getState()==2){
                    ToastUtils2.show(this,R.string.register_code_error);
                    return;
                }
                List<UserInfo> userInfoList = result.getPage().getDatas().getItems();
                if (userInfoList != null && userInfoList.size() > 0) {
                    UserSession.saveLoginInfo(this, userInfoList.get(0), true);
                    UserSession.saveLoginCredentials(this, username, password);
                    UserSession.setLoggedIn2(this, true);

                    try {
                        Navigator.openUrl(this, AppConfig.getApiBaseUrl() + "/mirovio/rest/leaguer/toRegisterResult?id=" + UserSession.getUserId(this));

                        ActivityManager2.finishAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils2.showText(this, result.getMessage());
                }
            } else {
                ToastUtils2.showText(this, result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            toast(R.string.msg_network_error);
        } finally {
            hideProgress();
        }
    }

    private boolean clickEnable = true;

    @OnClick(R.id.tv_boss_tip)
    void clickBossTip() {
        Navigator.openIntroduce(this);
    }

    @OnClick(R.id.edt_adress)
    void clickAddress() {
        // Hides the keyboard first, since the field only opens the picker. It then reloads the
        // cached and remote region data, shows the area wheel, and enables the school field from
        // then on.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtAdress.getWindowToken(), 0);
        initRegion();
        showAreaWhell();
        edtSchool.setEnabled(true);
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
            // Writes the province name and the city name, if there is one, into the address field,
            // then dismisses and drops the popup.
            case R.id.btn_are:
                try {
                    // If the province has no cities, currentCity is null and only the province is
                    // shown. Any exception is swallowed so the popup still closes.
                    edtAdress.setText(currentProvince.getName() + " " + (currentCity != null ? currentCity.getName() : ""));
                } catch (Exception e) {

                }
                popupWindow.dismiss();
                popupWindow = null;
                break;
            case R.id.btn_school:
                try {
                    // The school is read from schools at the wheel's index. When the city has no
                    // schools, mSchoolDatas is the single empty entry, schools.get(0) throws, and
                    // the catch leaves the field unchanged; the popup closes either way.
                    if (mSchoolDatas != null && mSchoolDatas.length > 0) {
                        int pCurrent = mViewSchool.getCurrentItem();
                        School school = schools.get(pCurrent);
                        edtSchool.setText(school.getName());
                    }
                } catch (Exception e) {
                }
                popupWindow.dismiss();
                popupWindow = null;
                break;
        }
    }

    /**
     * Holds the one open picker. showPopupWindow dismisses any previous one first, and the confirm
     * buttons clear the field.
     */
    PopupWindow popupWindow = null;

    public void showAreaWhell() {
        showPopupWindow(tvBossTip, areaView);
    }

    public void showScholWhell() {
        showPopupWindow(tvBossTip, schoolView);
    }

    /**
     * Creates a focusable popup as wide as the window and shows it at the bottom of the window
     * that holds pDropDown, which only supplies that window. A background drawable is set because
     * PopupWindow needs one to dismiss on outside touches on older platform versions.
     */
    private void showPopupWindow(final View pDropDown, View pContent) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new PopupWindow(pContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("PopupTouch", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));
        popupWindow.showAtLocation(pDropDown, Gravity.BOTTOM, 0, 0);
    }

    protected String mCurrentSchoolName = "";

    /**
     * Dispatches by which wheel moved. A province change rebuilds cities and schools, a city
     * change rebuilds schools, and a school change records the name from mSchoolDatas at the new
     * index.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateSchols();
        } else if (wheel == mViewSchool) {
            mCurrentSchoolName = mSchoolDatas[newValue];
        }
    }
}
