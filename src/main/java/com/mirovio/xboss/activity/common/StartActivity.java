/*
 * Splash screen shown at launch. It shows a cached start image or the bundled default, requests a
 * background download of the start image, and, if auto-login is on, logs in on a worker thread. On
 * first run it first sends a delSession request and logs in from its callback. StartupLoader
 * receives messageHandler, and a login_success message carrying a UserInfo saves it. After a fixed
 * two-second delay the guide or the main screen opens, whether or not login has finished.
 */
package com.mirovio.xboss.activity.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.mirovio.xboss.R;
import com.mirovio.xboss.net.JsonCallback;
import com.mirovio.xboss.net.HttpRequest;
import com.mirovio.xboss.net.NetworkChecker;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.activity.home.XbossIntroductActivity;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.StartupLoader;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.utils.AccountUtils;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.ImageDownloader;
import com.mirovio.xboss.utils.cache.CachePathManager;
import com.mirovio.xboss.widget.SGImageView;

import org.json.JSONObject;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {

	private Boolean isGuide = false;
	private SGImageView startImageView = null;
	private String startImageUrl = "";
	private HttpRequest startRequest;
	private UserInfo userInfo;
	private HttpRequest sessionRequest;

	/**
	 * Built when the activity is created on the main thread, so its messages are handled on the
	 * main thread even when sent from worker threads.
	 */
	private Handler messageHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.login_success:
				Object obj = msg.obj;
				// A login_success message without a UserInfo saves nothing.
				if (obj != null) {
					userInfo = (UserInfo) obj;
					// 保存用户信息
					AccountUtils.saveUserInfo(StartActivity.this, userInfo, false);
				}
				break;
			}
			return false;
		}
	});

	@Override
	public View initContentView() {
		return LayoutInflater.from(this).inflate(R.layout.activity_start, null,
				false);
	}

	@Override
	public void handlerCreate() {
		startRequest = new HttpRequest();
		startImageView = ((SGImageView) findViewById(R.id.imgv_start));
		startImageView.setIsLoad(true);
		// 是否第一次运行程序
		isGuide = this.userPrefer.getBoolean("isGuide", true);
		// 启动页背景图片地址
		startImageUrl = userPrefer.getString("startImageURL", "");
		showStartImage();

		// Without auto-login no request is sent; only the timed navigation below runs.
		if (AccountUtils.isAutoLogin(this)) {
			if (isGuide) {
				deleteSession();
			} else {
				// 执行自动登录
				loadStartData();
			}
		}
		// The delay is 2000 ms and does not wait for the login thread, so navigation can happen
		// before the user info is saved.
		Handler delay = new Handler();
		delay.postDelayed(new Runnable() {
			public void run() {
				openNextScreen();
			}
		}, 2000);
	}

	private void openNextScreen() {
		if (isGuide) {// 第一次启动执行引导页
			Intent intent = new Intent();
			intent.setClass(this, XbossIntroductActivity.class);
			startActivity(intent);
		} else {// 主页
			NavigationUtils.toMain(this);
		}
	}

	private void loadStartData() {
		new Thread(new Runnable() {
			public void run() {
				// Built inside the worker thread; it is handed messageHandler so that a successful
				// login reaches saveUserInfo on the main thread.
				StartupLoader loader = new StartupLoader(StartActivity.this,
						startRequest, messageHandler);
				String userName = AccountUtils.getUserName(StartActivity.this);
				String password = AccountUtils.getPassword(StartActivity.this);
				loader.login(userName, password);
			}
		}).start();
	}

	/**
	 * On first run the session is deleted before logging in; the request runs on its own thread,
	 * and its callback starts yet another thread for the login.
	 */
	private void deleteSession() {
		sessionRequest = new HttpRequest();
		RequestParams params = new RequestParams();
		params.setAction("delSession");
		JSONObject reqData = RequestBuilder.buildRequest(this, params);
		sessionRequest.setRequestData(reqData);

		// Every delSession callback ignores its outcome and then starts the login.
		new Thread(new Runnable() {
			@Override
			public void run() {
				sessionRequest.request(new JsonCallback() {
					@Override
					public void timeOut(Object o) {
						loadStartData();
					}

					@Override
					public void fail(String trouble) {
						loadStartData();
					}

					@Override
					public void callBackJson(String json) {
						loadStartData();
					}

				});
			}

		}).start();
	}

	/**
	 * Returns true when the bundled default image is used. For example, with a saved URL but no
	 * decodable cached file, decodeFile gives null, the default is loaded, and true is returned.
	 */
	private boolean showStartImage() {
		boolean isDefaultBackground = true;
		Bitmap bitmap;
		if (!TextUtils.isEmpty(startImageUrl)) {// 如果启动页面路径不为空
			// decodeFile returns null when the cached file is missing or cannot be decoded, which
			// falls through to the default image.
			bitmap = BitmapFactory.decodeFile(CachePathManager.getInstance()
					.getCachePath(startImageUrl));
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.start);
			} else {
				isDefaultBackground = false;
			}
		} else {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.start);
		}
		startImageView.setImageBitmap(bitmap);
		// The download is requested whichever image was shown, but only when the network check
		// passes.
		downloadStartImage();
		return isDefaultBackground;
	}

	private void downloadStartImage() {
		if (NetworkChecker.checkNetwork(this, false)) {
			new Thread(new ImageDownloader(this, startImageUrl, userPrefer))
					.start();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// super.onKeyDown is not called, so the activity's default key handling is skipped for
		// every key.
		return false;
	}

	protected void onDestroy() {
		startImageView.recycle();
		super.onDestroy();
	}

	@Override
	protected void customOnClick(View v) {

	}

}
