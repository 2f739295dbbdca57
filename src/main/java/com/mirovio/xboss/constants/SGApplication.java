/*
 * Application class that, in the main process only, sets up HTTP and logging, crash handling, a
 * cache directory on external storage, location updates and static device and screen values that
 * other classes read directly. Each location result updates the static location fields and always
 * broadcasts AppConfig.LOCATION_ACTION. At startup it also trims or clears log files, depending on
 * whether the stored version code matches the current one. It then starts an upload task when
 * AppStateStore reports pending uploads. In any other process onCreate returns early, so the
 * static fields keep their defaults.
 */
package com.mirovio.xboss.constants;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.djb.library.log.KLog;
import com.djb.library.network.OkHttpClientManager;
import com.mirovio.xboss.asyntask.UpLoadExceptionTask;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.utils.DeviceInfo;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.LocationUtils;
import com.mirovio.xboss.utils.Md5Util;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.crash.CrashHandler;
import com.mirovio.xboss.utils.crash.LogFileWriter;
import com.mirovio.xboss.utils.prefs.AppStateStore;
import com.mato.sdk.proxy.Proxy;

import java.io.File;

public class SGApplication extends MultiDexApplication {
    private static final String TAG = "SGApplication";

    /**
     * An Integer meta-data value such as 5 becomes "5". A String value has every occurrence of a
     * fixed text removed and is trimmed. A missing key or any other type gives "", and any error
     * returns whatever was read before it.
     */
    public String getChannel() {
        String channel = "";
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object channelObj = appInfo.metaData.get(AppConfig.CHANNEL_META_KEY);
            if (channelObj == null) {
                return "";
            }
            if (channelObj instanceof Integer) {
                channel += ((Integer) channelObj);
            } else if (channelObj instanceof String) {
                channel = (String) channelObj;
            }
            if (channel != null) {
                return channel.replaceAll("iflashbuyxboss", "").trim();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "获取渠道版本值错误-->" + e);
        } catch (Throwable e) {
            // 其他异常时返回已取得的值
        }
        return channel;
    }

    /**
     * Filled in onCreate with the hash from computeAppKey, not with the value of getChannel.
     */
    public static String channel = "";

    public static int screenWidth = 0;
    public static float density = 0;
    public static int screenHeight = 0;
    public static String deviceUuid = "";
    private static Context appContext;
    /**
     * 1000 * 60 * 60 * 2 = 7,200,000 ms. startLocation passes it as the scan span, so a change
     * only takes effect if made before that call.
     */
    public static int scanSpanMillis = 1000 * 60 * 60 * 2; // 二小时
    // 定位相关参数
    public static String location = "";
    public static String cachePath = "";
    public static String address = "";
    /**
     * True only while the latest result was a GPS or network fix. The broadcast is also sent on
     * failure, so receivers should check this flag.
     */
    public static boolean locationReady = false;
    private LocationClient locationClient;
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only GPS and network fixes are accepted; any other type marks the location not ready
            // but still reaches the broadcast below.
            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation
                    .TypeNetWorkLocation) {
                Log.i(TAG, "当前的经度是" + location.getLongitude() + "当前的纬度是" + location.getLatitude());
                LocationUtils.savaLocation(getApplicationContext(), location);
                // Location and address are read back from what LocationUtils just saved, so the
                // static fields match the stored values.
                SGApplication.location = LocationUtils.getLocation(getApplicationContext());
                SGApplication.address = LocationUtils.getAddress(getApplicationContext());
                locationReady = true;

            } else {
                Log.i(TAG, "获取地理位置失败");
                locationReady = false;
            }
            Intent intent =new Intent();
            intent.setAction(AppConfig.LOCATION_ACTION);
            sendBroadcast(intent);
        }
    };

    public static String screenSize = "";
    public static String deviceId;
    protected File externalDir;
    protected File cacheDirectory;

    @Override
    public void onCreate() {
        super.onCreate();
        // These calls come before the main-process check, so they run in every process of the app.
        Proxy.supportWebview(this); // for webview
        Proxy.start(this);
        String processName = DeviceInfo.getProcessName(this);
        // 仅在主进程中初始化
        if (processName == null || processName.equalsIgnoreCase("")) {
            return;
        }
        // A process counts as main only if its name equals the package name. Other processes, and
        // a null or empty name, return early, leaving appContext null there.
        if (!processName.equals(DeviceInfo.getAppPackageName(this))) {
            return;
        }
        SGApplication.appContext = this;
        initHttpClient();
        channel = computeAppKey(this);
        CrashHandler.getInstance().init(getApplicationContext());
        AppStateStore.init(this);
        // When external storage is mounted, Android/data/<package>/cache is created if missing. If
        // mkdirs fails or storage is not mounted, cacheDirectory stays null and getCacheDir falls
        // back to the default.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File primary = Environment.getExternalStorageDirectory();
            if (primary != null) {
                externalDir = new File(primary.getAbsolutePath() + File.separator + "Android" + File.separator + "data"
                        + File.separator + getPackageName());
            }
            if (externalDir != null) {
                cacheDirectory = new File(externalDir.getAbsolutePath() + File.separator + "cache");
                boolean result = true;
                if (!cacheDirectory.exists()) {
                    result = cacheDirectory.mkdirs();
                }
                if (!result) {
                    cacheDirectory = null;
                }
            }
        }
        Log.d(TAG, "process baidu location :" + "启动程序的时候定位 ");
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        startLocation();

        // deviceId, deviceUuid and the screen values are stored in static fields. getScreenSize
        // caches its result, while the width, height and density getters read the display metrics
        // on each call.
        deviceId = getDeviceIdentity();
        deviceUuid = UserSession.getImeiKey(this);
        SGApplication.screenSize = getScreenSize();
        screenWidth = getScreenWidth();
        screenHeight = getScreenHeight();

        density = getDensity();
        // Must come after the cache directory setup, because getCacheDir returns cacheDirectory
        // once it is set.
        cachePath = getCacheDir().toString();
        // Loads the last stored location so these fields hold a value before the first new fix
        // arrives.
        location = LocationUtils.getLocation(getApplicationContext());
        address = LocationUtils.getAddress(getApplicationContext());
        // Runs after AppStateStore.init, which it needs for the stored version.
        cleanStaleCache(this);
    }



    /**
     * 获取全局Context
     */
    public static Context getAppContext() {
        return SGApplication.appContext;
    }

    private void unusedHook() {
    }

    public void initHttpClient() {
        KLog.init(false);
        OkHttpClientManager.getInstance().setmOkHttpClient(RetrofitManager.mOkHttpClient);
        OkHttpClientManager.getInstance().setUserAgent(AppConfig.userAgent);
    }

    public void cleanStaleCache(Context content) {
        try {
            String ver = AppStateStore.getStoredVersion();
            String curver = String.valueOf(DeviceInfo.getVersionCode(content));
            String logPath = FileUtils.getAppCacheDir(content) + LogFileWriter.logDir;

            // With an unchanged version and, say, 21 log files, all 21 are deleted; with 20 or
            // fewer nothing is. Only files directly inside the log directory are removed, and
            // delete results are ignored.
            if (curver.equals(ver)) {
                // 版本未变化时，日志文件超过20个则删除全部日志文件
                File files = new File(logPath);
                if (files != null && files.isDirectory()) {
                    File[] arr = files.listFiles();
                    if (arr != null && arr.length > 20) {
                        for (File f : arr) {
                            f.delete();
                        }
                    }
                }
            } else {
                // 版本变化时，保存新版本号并删除全部日志文件
                AppStateStore.setStoredVersion(curver);
                // A version change deletes every log file whatever the count, then clears
                // AppStateStore's state and marks it cleaned.
                File files = new File(logPath);
                if (files != null && files.isDirectory()) {
                    File[] arr = files.listFiles();
                    if (arr != null) {
                        for (File f : arr) {
                            f.delete();
                        }
                    }
                }
                AppStateStore.clearState();
                AppStateStore.markCleaned();
            }

            // Checked on every start, whichever branch ran. Any exception in this method is
            // swallowed so startup goes on.
            if (AppStateStore.hasPendingUploads()) {
                new UpLoadExceptionTask(this).execute();
            }

        } catch (Exception e) {
        }
    }

    public String computeAppKey(Context content) {
        // Joins package name, app name, device id, OS version, version code and version name, then
        // hashes them with Md5Util.saltedMd5. The result changes whenever any part changes, for
        // example after an app update.
        String deviceInfo = DeviceInfo.getAppPackageName(content) + DeviceInfo.getAppName(content) + DeviceInfo.getDeviceId(content) + DeviceInfo
                .getOsVersion() + DeviceInfo.getVersionCode(content) + DeviceInfo.getVersionName(content);
        return Md5Util.saltedMd5(deviceInfo);
    }

    @Override
    public File getCacheDir() {
        // Overrides the platform cache directory for every caller of getCacheDir in this
        // application.
        return cacheDirectory != null ? cacheDirectory : super.getCacheDir();
    }

    public String getScreenSize() {
        // Computed once and kept in the static field; 1080 by 1920 pixels gives "1080*1920", and
        // later calls return that cached text.
        if (TextUtils.isEmpty(screenSize)) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            StringBuffer sb = new StringBuffer();
            sb.append(width).append("*").append(height);
            screenSize = sb.toString();
        }
        return screenSize;
    }

    /**
     * 获取屏幕尺寸之宽度
     */
    public int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        Log.e("screenMsg", "widht" + width);
        return width;
    }

    /**
     * 获取屏幕尺寸之高度
     */
    public int getScreenHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        Log.e("screenMsg", "height" + height);
        return height;
    }

    /**
     * 获取屏幕密度
     */
    public float getDensity() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float dity = dm.density;
        Log.e("screenMsg", "density" + dity);
        return dity;
    }

    /**
     * 获取设备唯一标识
     */
    public String getDeviceIdentity() {
        return loadDeviceId();
    }

    public String loadDeviceId() {
        // Returns the cached deviceId if set. Otherwise it tries the stored IMEI, then the
        // telephony device id, then the Wi-Fi MAC address. Whatever it finds is saved through
        // UserSession.setImei so later starts skip these lookups.
        if (TextUtils.isEmpty(deviceId)) {
            String imei = UserSession.getImei(this);
            if (imei == null || imei.equals("")) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                WifiManager wifimanager = (WifiManager) getSystemService(this.WIFI_SERVICE);
                WifiInfo wifiinfo = wifimanager.getConnectionInfo();
                imei = tm.getDeviceId();
                if (imei == null || "".equals(imei)) {
                    imei = wifiinfo.getMacAddress();
                }
                UserSession.setImei(this, imei);
            }
            deviceId = imei;
        }
        return deviceId;
    }

    /**
     * 获取用户标识
     */
    public String refreshDeviceUuid() {
        // Uses the secret key when it is non-empty, otherwise the IMEI key, and stores the choice
        // in the static deviceUuid.
        deviceUuid = TextUtils.isEmpty(UserSession.getSecretKey(this)) ? UserSession.getImeiKey(this)
                : UserSession.getSecretKey(this);
        return deviceUuid;
    }

    /**
     * 启动定位
     */
    public void startLocation() {
        LocationClientOption option = new LocationClientOption();
        // Options must be set before start: high accuracy, the bd09ll coordinate type, detailed
        // address and a repeat interval from scanSpanMillis.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true); // 打开详细地址信息
        option.setAddrType("all");
        option.setScanSpan(scanSpanMillis);
        locationClient.setLocOption(option);
        locationClient.start(); // 启动LocationClient线程
        // Once the client reports it has started, an immediate fix is requested; results reach the
        // locationListener registered in onCreate.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.requestLocation(); // 发起异步定位请求
        } else {
            Log.d("LocSDK_5.0", "locClient is null or not started");
        }
    }

    /**
     * Starts false; this class changes it only through setInitialized.
     */
    private boolean initialized = false;

    public boolean getInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Unregistering the listener stops both the location fields from updating and the
        // LOCATION_ACTION broadcasts. startLocation does not register the listener again.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
    }
}
