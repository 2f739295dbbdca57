/*
 * Runs the second registration step, where the user enters a real name and picks a province, city
 * and school from three linked wheels shown in a dialog, then opens a submission URL and closes.
 * Region data comes from a JSON string cached in preferences, or from the "getAllRegion" request
 * when that cache is empty. Either path fills provinces and calls setupWheelAdapters, which
 * cascades into updateCityWheel and updateSchoolWheel. onChanged reruns the same cascade when a
 * wheel moves. The dialog's confirm button reads the shared selectedProvince, selectedCity,
 * schools and schoolNames to fill the address and school fields.
 */
package com.mirovio.xboss.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.module.user.ui.LoginActivity;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.entity.user.City;
import com.mirovio.xboss.entity.user.LoginRegion;
import com.mirovio.xboss.entity.user.Province;
import com.mirovio.xboss.entity.user.RegionPage;
import com.mirovio.xboss.entity.user.School;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.widget.wheel.OnWheelChangedListener;
import com.mirovio.xboss.widget.wheel.WheelView;
import com.mirovio.xboss.widget.wheel.adapter.ArrayWheelAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Registers itself with all three wheels, so every wheel movement arrives at onChanged and is told
 * apart by comparing the wheel reference.
 */
public class XbossRegisterInfoActivity extends BaseActivity implements
		OnWheelChangedListener {
	private UserInfo userInfo;
	private Item item;
	private Context context;

	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView schoolWheel;
	/**
	 * Set only by updateCityWheel from the province wheel's current index. It stays null until
	 * region data has loaded.
	 */
	Province selectedProvince;

	/**
	 * Set by updateSchoolWheel, and reset to null by updateCityWheel when the chosen province has
	 * no cities.
	 */
	City selectedCity;
	School selectedSchool;
	/**
	 * Each name array is indexed in step with its list (provinceNames with provinces, and so on),
	 * so a wheel position maps directly to a list element.
	 */
	protected String[] provinceNames;
	protected String[] cityNames;
	protected String[] schoolNames;
	protected String pendingText;
	protected String errorText;

	/**
	 * Inflated once and reused as the view of the single cached school dialog.
	 */
	protected View areaWheelView;

	protected TextView registerTip;

	private TextView bossTip;
	private EditText nameEdit;
	private EditText addressEdit;
	private EditText schoolEdit;

	private TextView nameWarn;
	private TextView schoolWarn;
	private Button loginButton;
	private Button commitButton;
	private Button cancelButton;

	private HttpRequest requestSender;

	/**
	 * Preference key under which the raw JSON of the last successful getAllRegion response is
	 * stored.
	 */
	public final String SCHOOL_INFO_KEY = "SCHOOL_INFO";

	private RequestParams apiRequest = null;
	private JSONObject requestJson = null;
	List<Province> provinces = new ArrayList<Province>();
	List<City> cities = new ArrayList<City>();
	List<School> schools = new ArrayList<School>();
	protected String selectedSchoolName = "";
	/**
	 * Built on the first call to showSchoolDialog and reused after that.
	 */
	AlertDialog schoolDialog = null;

	@Override
	public View initContentView() {
		return LayoutInflater.from(this).inflate(R.layout.activity_register_step2, null,
				false);
	}

	@Override
	protected void customOnClick(View v) {

	}

	@Override
	public void handlerCreate() {
		context = this;
		requestSender = new HttpRequest();
		setTitle(R.string.Register);
		nameEdit = (EditText) findViewById(R.id.edt_name);
		addressEdit = (EditText) findViewById(R.id.edt_adress);

		registerTip = (TextView) findViewById(R.id.tv_register_tip);
		// 注册提示染色的地方
		SpannableStringBuilder ssb = new SpannableStringBuilder(registerTip.getText().toString());
		// The styled run starts at the first "020" in the tip text and spans 12 characters. For
		// example, if "020" starts at index 30, characters 30 to 41 get the style.
		ssb.setSpan(new TextAppearanceSpan(this, R.style.styledial),
				registerTip.getText().toString().indexOf("020"), registerTip
						.getText().toString().indexOf("020") + 12,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		registerTip.setText(ssb);
		// 注册提示处跳转到协议和点击拨打电话
		registerTip.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				TextView registerTip = (TextView) v;
				int offset = -1;
				Layout layout = registerTip.getLayout();
				int x = (int) event.getX();
				int y = (int) event.getY();
				// 协议
				if (layout != null && event.getAction() == MotionEvent.ACTION_UP) {
					int line = layout.getLineForVertical(y);
					offset = layout.getOffsetForHorizontal(line, x);
					// Offsets 8 to 18 open the protocol page and offsets above 45 open the dialer,
					// while offsets 0 to 7 and 19 to 45 do nothing. For example, a lift over
					// character 10 opens the protocol page.
					if (offset > 7 && offset < 19) {
						Navigator.openUrl((Context) context,
								ApiConstants.getBaseUrl() + "/mirovio/protocol.jsp");
					}
					// 拨打电话
					if (offset > 45) {
						Intent intent = new Intent("android.intent.action.DIAL",
								Uri.parse("tel:" + "02000000000"));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				}
				// Returning true for every event, including ACTION_DOWN, keeps the rest of the
				// gesture coming to this listener, so ACTION_UP is actually delivered.
				return true;
			}

		});

		schoolEdit = (EditText) findViewById(R.id.edt_school);
		schoolEdit.setOnClickListener(this);
		addressEdit.setOnClickListener(this);

		nameWarn = (TextView) findViewById(R.id.tv_name_warn);
		schoolWarn = (TextView) findViewById(R.id.tv_school_warn);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		bossTip = (TextView) findViewById(R.id.tv_boss_tip);
		bossTip.setOnClickListener(this);
		commitButton = (Button) findViewById(R.id.btn_commit);
		commitButton.setOnClickListener(this);
		areaWheelView = LayoutInflater.from(this)
				.inflate(R.layout.activity_area_wheel, null, false);

		// This must run after areaWheelView is inflated, because the wheels are looked up inside
		// that view.
		initWheelViews();

		// This runs after initWheelViews because setupWheelAdapters writes into the wheels.
		loadSavedRegions();
	}

	/**
	 * Prefers the cached JSON and goes to the network only when no cache string is stored. A parse
	 * failure on the cache shows the network error toast and does not fall back to fetching.
	 */
	protected void loadSavedRegions() {
		String registerStr = PreferenceUtils.getInstance(this).getString(SCHOOL_INFO_KEY,
				"");
		if (TextUtils.isEmpty(registerStr)) {
			fetchRegions();
		} else {
			LoginRegion loginRegion = null;
			try {
				Gson gson = new Gson();
				loginRegion = gson.fromJson(registerStr, LoginRegion.class);
				if (loginRegion != null) {
					RegionPage regionPage = loginRegion.getPage();
					if (regionPage != null) {
						RegionPage.AreaDatas areaDatas = regionPage.getDatas();
						if (areaDatas != null) {
							// Clearing before addAll stops provinces from growing on repeated
							// calls, since every tap on the address or school field reloads the
							// regions.
							if (provinces != null) {
								provinces.clear();
							}
							provinces.addAll(areaDatas.getItems());
							setupWheelAdapters();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils2.show(context, R.string.msg_network_error);
			}
		}
	}

	protected void initWheelViews() {
		provinceWheel = (WheelView) areaWheelView.findViewById(R.id.id_province);
		cityWheel = (WheelView) areaWheelView.findViewById(R.id.id_city);
		schoolWheel = (WheelView) areaWheelView.findViewById(R.id.id_school);
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		schoolWheel.addChangingListener(this);
	}

	/**
	 * Sends request code 1 asynchronously, so the wheels stay empty until callBackJson fills them.
	 * A timeout shows a toast, and fail does nothing.
	 */
	public void fetchRegions() {
		apiRequest = new RequestParams();
		apiRequest.setMethod("getAllRegion");
		requestJson = RequestBuilder.build(this, apiRequest);
		requestSender.setRequestJson(requestJson);

		requestSender.sendRequest(1, new JsonCallback() {
			@Override
			public void timeOut(Object obj) {
				ToastUtils2.show(context, R.string.msg_network_error);
			}

			@Override
			public void fail(String info) {
			}

			@Override
			public void callBackJson(String result) {
				try {
					LoginRegion loginRegion = new Gson().fromJson(result,
							LoginRegion.class);
					if (loginRegion != null) {
						RegionPage regionPage = loginRegion.getPage();
						if (regionPage != null) {
							// The raw response is cached once a page is present, even before datas
							// is checked. From then on, loadSavedRegions parses this string
							// instead of sending a request.
							PreferenceUtils.getInstance(XbossRegisterInfoActivity.this).putString(
									SCHOOL_INFO_KEY, result);
							RegionPage.AreaDatas areaDatas = regionPage.getDatas();
							if (areaDatas != null) {
								if (provinces != null) {
									provinces.clear();
								}
								provinces.addAll(areaDatas.getItems());
								setupWheelAdapters();
							}
						}
					}
					Log.i("getAllRegion", "result:" + result);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils2.show(context, R.string.msg_network_error);
				}
			};
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			Intent inttent = new Intent();
			inttent.setClass(this, LoginActivity.class);
			startActivity(inttent);
			break;
		case R.id.tv_boss_tip:
			Navigator.showBossTip(this);
			break;
		case R.id.btn_commit:
			validateInput();
			break;
		case R.id.imgbtn_goback:
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("温馨提示")
					.setMessage("请填写学院信息，完成注册！")
					.setPositiveButton(R.string.Ensure,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
			builder.create().show();
			break;
		// Both fields open the same picker. Regions are reloaded from cache or network before the
		// dialog is shown.
		case R.id.edt_adress:
		case R.id.edt_school:
			loadSavedRegions();
			showSchoolDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Disables the form and shows progress. apiRequest is set here, but the submission itself goes
	 * through the URL built in openApplyUrl.
	 */
	private void submitApplication() {
		setFormEnabled(false);
		apiRequest = new RequestParams();
		apiRequest.setMethod("saveApplyshopkeeperV6");
		openApplyUrl();
	}

	/**
	 * true dismisses the progress indicator and false shows it. In both cases the login button and
	 * all three text fields follow the same enabled state.
	 */
	private void setFormEnabled(boolean enabled) {
		if (enabled) {
			this.dismissProgress();
		} else {
			showProgress(R.string.loading_register_info);
		}
		loginButton.setEnabled(enabled);
		nameEdit.setEnabled(enabled);
		schoolEdit.setEnabled(enabled);
		addressEdit.setEnabled(enabled);
	}

	/**
	 * Checks the fields in order: name, then address, then school. Only the first empty field gets
	 * a warning and submission stops there. Address and school share the schoolWarn view.
	 */
	private void validateInput() {

		if (TextUtils.isEmpty(nameEdit.getText().toString())) {
			nameWarn.setVisibility(View.VISIBLE);
			nameWarn.setText(R.string.edt_name_warn);
		} else if (TextUtils.isEmpty(addressEdit.getText())) {
			schoolWarn.setVisibility(View.VISIBLE);
			schoolWarn.setText(R.string.edt_address_warn);

		} else if (TextUtils.isEmpty(schoolEdit.getText())) {
			schoolWarn.setVisibility(View.VISIBLE);
			schoolWarn.setText(R.string.edt_school_warn);

		} else {
			submitApplication();
		}
	}

	/**
	 * Builds a GET URL with fixed version and sysid parameters. The name and school are
	 * URL-encoded as UTF-8, while the user id is appended as returned.
	 */
	private void openApplyUrl() {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(ApiConstants.getBaseUrl())
					.append("/mirovio/rest/leaguer/")
					.append("saveApplyshopkeeperV6")
					.append("?")
					.append("version=6.5")
					.append("&sysid=xboss")
					.append("&id=")
					.append(UserSession.getUserId(context))
					.append("&realName=")
					.append(URLEncoder.encode(nameEdit.getText().toString(),
							"UTF-8"))
					.append("&school=")
					.append(URLEncoder.encode(schoolEdit.getText().toString(),
							"UTF-8"));
			Navigator.openUrl(context, sb.toString());

			// Runs only if building and opening the URL did not throw. On an exception the trace
			// is printed and the activity stays open.
			finish();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 点击选择院校，弹出学校选择窗口
	public void showSchoolDialog() {
		// The confirm listener reads fields at click time, not at build time, so reusing this
		// dialog still reflects the latest wheel selection.
		if (schoolDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(areaWheelView);
			builder.setTitle("请选择院校");
			builder.setNeutralButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							try {
								// This throws if no province has been selected yet, for example
								// while the regions are still loading. The empty catch then
								// leaves both fields unchanged and still dismisses the dialog.
								addressEdit.setText(selectedProvince.getName()
										+ " " + (selectedCity != null ? selectedCity.getName() : ""));
								// When the chosen city has no schools, schoolNames is the
								// one-blank placeholder while schools is empty. The get(0) call
								// then throws, and the previous school text is kept.
								if (schoolNames != null && schoolNames.length > 0) {
									int schoolNamePos = schoolWheel
											.getCurrentItem();
									schoolEdit.setText(schools
											.get(schoolNamePos).getName());
								}
							} catch (Exception ex) {

							}
							dialog.dismiss();
						}
					});
			schoolDialog = builder.create();
			schoolDialog.show();
		} else {
			schoolDialog.show();
		}
	}

	/**
	 * After the province wheel gets its names, updateCityWheel runs, and it calls
	 * updateSchoolWheel itself. The explicit updateSchoolWheel call that follows rebuilds the
	 * school adapter a second time for the same city.
	 */
	private void setupWheelAdapters() {
		buildProvinceNames();
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<CharSequence>(this,
				provinceNames));
		provinceWheel.setVisibleItems(3);
		cityWheel.setVisibleItems(3);
		schoolWheel.setVisibleItems(3);
		updateCityWheel();
		updateSchoolWheel();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change rebuilds the city wheel, which resets to the first city and rebuilds
		// the schools. A city change rebuilds only the schools.
		if (wheel == provinceWheel) {
			updateCityWheel();
		} else if (wheel == cityWheel) {
			updateSchoolWheel();
		} else if (wheel == schoolWheel) {
			// newValue is a school wheel position, which indexes schoolNames directly.
			selectedSchoolName = schoolNames[newValue];
		}
	}

	private void buildProvinceNames() {
		// With no provinces the method returns early and provinceNames keeps its previous value,
		// which is null before any data arrives.
		if (provinces == null || provinces.size() == 0) {
			return;
		}
		provinceNames = new String[provinces.size()];

		for (int i = 0; i < provinces.size(); i++) {
			Province p = provinces.get(i);
			provinceNames[i] = p.getName();
		}
	}

	private void updateCityWheel() {
		int currentItem = provinceWheel.getCurrentItem();
		// Guards against a wheel index past the list. For example, index 0 with an empty provinces
		// list returns without changing the cities.
		if (provinces == null || provinces.size() <= currentItem) {
			return;
		}
		selectedProvince = provinces.get(currentItem);
		cities.clear();
		cityNames = null;
		if (selectedProvince != null && selectedProvince.getCityList() != null
				&& selectedProvince.getCityList().size() > 0) {
			cities.addAll(selectedProvince.getCityList());
		}
		if (cities != null && cities.size() > 0) {
			cityNames = new String[cities.size()];
			for (int i = 0; i < cities.size(); i++) {
				City c = cities.get(i);
				cityNames[i] = c.getName();
			}
		}
		// A province with no cities gets one blank entry so the wheel always has an item. cities
		// stays empty, so updateSchoolWheel returns early; the city and schools are cleared here
		// instead.
		if (cityNames == null) {
			cityNames = new String[] { "" };
			selectedCity = null;
			schools.clear();
			schoolNames = new String[] { "" };
			schoolWheel.setViewAdapter(new ArrayWheelAdapter<CharSequence>(this,
					schoolNames));
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<CharSequence>(this,
				cityNames));
		// Each province change moves the city wheel back to its first entry before the schools are
		// rebuilt for that city.
		cityWheel.setCurrentItem(0);
		updateSchoolWheel();
	}

	private void updateSchoolWheel() {
		int currentCity = cityWheel.getCurrentItem();
		// Returns early when cities is empty, which is the case for a province without cities. For
		// that case, updateCityWheel has already cleared the school side.
		if (cities == null || cities.size() <= currentCity) {
			return;
		}
		selectedCity = cities.get(currentCity);
		schools.clear();
		schoolNames = null;
		if (selectedCity != null && selectedCity.getSchoolList() != null
				&& selectedCity.getSchoolList().size() > 0) {
			schools.addAll(selectedCity.getSchoolList());
		}
		if (schools != null && schools.size() > 0) {
			schoolNames = new String[schools.size()];
			for (int i = 0; i < schools.size(); i++) {
				School s = schools.get(i);
				schoolNames[i] = s.getName();
			}
		}
		if (schoolNames == null) {
			schoolNames = new String[] { "" };
		}

		schoolWheel.setViewAdapter(new ArrayWheelAdapter<CharSequence>(this,
				schoolNames));
		// Each city change moves the school wheel back to its first entry.
		schoolWheel.setCurrentItem(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Shows the same reminder title and message as the back-button branch in onClick.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("温馨提示")
					.setMessage("请填写学院信息，完成注册！")
					.setPositiveButton(R.string.Ensure,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
			builder.create().show();
			// Back is swallowed here: a reminder dialog appears and the activity stays open.
			// Every other key goes to the default handling.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
