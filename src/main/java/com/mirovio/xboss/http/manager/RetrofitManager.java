/*
 * Creates one Retrofit-backed XbossService per base URL and caches it, and every instance shares a
 * single OkHttpClient and its disk cache. Each wrapper reads the current connectivity when it is
 * called and passes the matching Cache-Control value as the first service argument. Online
 * requests ask for fresh data, and offline ones accept cached responses up to two days old. Two
 * interceptors work together: the application one forces cache-only reads when offline, and the
 * network one stamps the request's Cache-Control onto responses so they get stored. Older
 * endpoints return Call objects and the rest return RxJava Observables.
 */
package com.mirovio.xboss.http.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.ChatUserInfo;
import com.mirovio.xboss.entity.category.CategoryGsonResult;
import com.mirovio.xboss.entity.common.CommonJson;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.favorite.FavoriteGsonResult;
import com.mirovio.xboss.entity.leaguer.LeaguerGsonResult;
import com.mirovio.xboss.entity.login.LoginBindData;
import com.mirovio.xboss.entity.login.LoginGsonResult;
import com.mirovio.xboss.entity.message.MessageGsonResult;
import com.mirovio.xboss.entity.person.PersonGsonResult;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.search.SearchResultGsonResult;
import com.mirovio.xboss.entity.shop.ShopGsonResult;
import com.mirovio.xboss.entity.store.BossShopData;
import com.mirovio.xboss.entity.store.UploadFileData;
import com.mirovio.xboss.entity.team.TeamGsonResult;
import com.mirovio.xboss.entity.update.UpdateGsonResult;
import com.mirovio.xboss.entity.user.LoginRegion;
import com.mirovio.xboss.entity.user.SmsRegisterData;
import com.mirovio.xboss.entity.user.ThirdLoginResult;
import com.mirovio.xboss.http.Api;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.service.XbossService;
import com.mirovio.xboss.module.ceo.entity.CeoStateResult;
import com.mirovio.xboss.module.index.entity.XbossHomeData;
import com.mirovio.xboss.module.international.entity.SgintGsonResult;
import com.mirovio.xboss.module.scanner.entity.Decoder;
import com.mirovio.xboss.module.team.entity.FeatGsonResult;
import com.mirovio.xboss.module.team.entity.HotListGsonResult;
import com.mirovio.xboss.module.team.entity.TeamListGsonResult;
import com.mirovio.xboss.wxapi.WxLoginInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * Builds the Retrofit client for one host and wraps every XbossService method. The wrappers fill in
 * the Cache-Control header and the mirovioPlatform value, so callers pass only the request values.
 * The base URL is read from the host settings when builder is called.
 */
public class RetrofitManager {

    // 有网络时不读缓存
    public static final String CACHE_CONTROL_AGE = "max-age=0";
    // 无网络时读取两天内的缓存
    public static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;
    /**
     * 60*60*24*2 = 172800 seconds, so the value reads only-if-cached, max-stale=172800; OkHttp
     * answers with a 504 when no cached response fits.
     */
    public static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;

    /**
     * Passed as the last or near-last argument of most wrappers; bindPhone, wechatToken,
     * smsregistInfo and smsRegistCode do not send it.
     */
    private static final String PLATFORM = AppConfig.APP_NAME;

    /**
     * Without a network the request is answered from the cache only.
     */
    private static final Interceptor mOfflineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // As an application interceptor this runs once per call before the cache is consulted.
            // Setting FORCE_CACHE replaces the Cache-Control header the wrapper set, including the
            // two-day limit, with only-if-cached and unlimited staleness, so the network is never
            // touched.
            if (!isNetworkConnected()) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            return chain.proceed(request);
        }
    };

    /**
     * The stored response keeps the Cache-Control value the request was sent with.
     */
    private static final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .header("Cache-Control", request.cacheControl().toString())
                    .removeHeader("Pragma")
                    .build();
        }
    };

    /**
     * Built once when the class loads; every manager shares it, and with it the connection pool
     * and the cache. The cache exists only if the application context was available at that
     * moment.
     */
    public static OkHttpClient mOkHttpClient = createClient();

    /**
     * Keyed by the normalized base URL, so host types that resolve to the same URL share one
     * manager; all access synchronizes on the map itself.
     */
    private static final Map<String, RetrofitManager> sManagers = new HashMap<>();

    /**
     * Posts each command to the main looper through a new Handler, so Call.enqueue results arrive
     * on the UI thread.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private final XbossService mService;

    private RetrofitManager(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                // Call.enqueue callbacks on the main thread, as Retrofit does on a device
                .callbackExecutor(MAIN_THREAD)
                .build();
        // The service proxy is created once per manager and reused by every wrapper.
        mService = retrofit.create(XbossService.class);
    }

    /**
     * The URL is resolved on every call, so a changed host setting yields a different manager,
     * which is then cached; managers for earlier URLs stay in the map. Callers get the same
     * instance for the same URL.
     */
    public static RetrofitManager builder(HostType hostType) {
        String baseUrl = getBaseUrl(hostType);
        synchronized (sManagers) {
            RetrofitManager manager = sManagers.get(baseUrl);
            if (manager == null) {
                manager = new RetrofitManager(baseUrl);
                sManagers.put(baseUrl, manager);
            }
            return manager;
        }
    }

    /**
     * Picks the configured base URL for the host type and makes sure it ends in a slash.
     */
    private static String getBaseUrl(HostType hostType) {
        String url;
        switch (hostType) {
            case CHAT_HOST:
                url = AppConfig.getMediaBaseUrl();
                break;
            case LOG_HOST:
                url = AppConfig.getWebBaseUrl();
                break;
            case TECENT_WECHAT_HOST:
                url = Api.WECHAt_NET_HOST;
                break;
            case HTTP_HOST:
            // HTTP_HOST and any host type not listed above use the API base URL.
            default:
                url = AppConfig.getApiBaseUrl();
                break;
        }
        // Retrofit rejects a base URL without a trailing slash, so one is added; this also makes a
        // URL and the same URL ending in a slash share one cache key.
        return url.endsWith("/") ? url : url + "/";
    }

    private static OkHttpClient createClient() {
        // Connect timeout is 15 s, read and write are 20 s each. The offline interceptor sees
        // every call, while the rewrite interceptor sees only requests that go out to the network.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(mOfflineCacheInterceptor)
                .addNetworkInterceptor(mRewriteCacheControlInterceptor);
        Context context = SGApplication.getAppContext();
        if (context != null) {
            // 1024*1024*10 = 10485760 bytes in HttpCache under the app cache directory. Without a
            // context no cache is set, so the cache headers have no store to read from or write
            // to.
            builder.cache(new Cache(new File(context.getCacheDir(), "HttpCache"), 1024 * 1024 * 10));
        }
        return builder.build();
    }

    /**
     * Returns true whenever connectivity cannot be determined (no context, no ConnectivityManager,
     * or any exception), so an unknown state is treated as online and requests go to the network.
     */
    private static boolean isNetworkConnected() {
        Context context = SGApplication.getAppContext();
        if (context == null) {
            return true;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return true;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            // No active network gives null and therefore false; a network that is present but not
            // connected is also false.
            return info != null && info.isConnected();
        } catch (Exception e) {
            return true;
        }
    }

    private static String getCacheControl() {
        // Evaluated each time a wrapper is called, so the value reflects connectivity when the
        // Call or Observable is created, while the offline interceptor checks again when the
        // request actually runs.
        return isNetworkConnected() ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }

    // ---- Call wrappers ----

    public Call<LoginGsonResult> login(String para) {
        // Call wrappers return unstarted Retrofit Calls; the caller must execute or enqueue them,
        // and enqueue callbacks arrive on the main thread through MAIN_THREAD.
        return mService.login(getCacheControl(), para, PLATFORM);
    }

    public Call<UpdateGsonResult> getUpdateVersionInfo(String para) {
        return mService.getUpdateVersionInfo(getCacheControl(), para, PLATFORM);
    }

    public Call<BaseData> myActivityClick(String para) {
        return mService.myActivityClick(getCacheControl(), para, PLATFORM);
    }

    public Call<LeaguerGsonResult> getLeaguer(String para) {
        return mService.getLeaguer(getCacheControl(), para, PLATFORM);
    }

    public Call<GsonResult> getBrandList(String para) {
        return mService.getBrandList(getCacheControl(), para, PLATFORM);
    }

    public Call<GsonResult> getPopularizeCategory(String para) {
        return mService.getPopularizeCategory(getCacheControl(), para, PLATFORM);
    }

    public Call<CategoryGsonResult> getShopCateList(String para) {
        return mService.getShopCateList(getCacheControl(), para, PLATFORM);
    }

    public Call<ChatUserInfo> getUserInfo(String para) {
        return mService.getUserInfo(getCacheControl(), para, PLATFORM);
    }

    public Call<BaseData> delAllFavorite(String para) {
        return mService.delAllFavorite(getCacheControl(), para, PLATFORM);
    }

    public Call<SgintGsonResult> sgInternationCategory(String para) {
        return mService.sgInternationCategory(getCacheControl(), para, PLATFORM);
    }

    /**
     * Log uploads: device model, channel key, "android"+release, system id, app version, device id
     * and the JSON array of log entries.
     */
    public Call<Void> uploadActivityLog(String device, String key, String os, String sysid, String appVersion,
                                        String deviceId, String logs) {
        // Passes deviceId before appVersion, the reverse of this method's parameter order; the
        // three log uploads share this argument order.
        return mService.uploadActivityLog(getCacheControl(), device, key, os, sysid, deviceId, appVersion, logs, PLATFORM);
    }

    public Call<Void> uploadShareLog(String device, String key, String os, String sysid, String appVersion,
                                     String deviceId, String logs) {
        // Same argument order as uploadActivityLog, with deviceId ahead of appVersion.
        return mService.uploadShareLog(getCacheControl(), device, key, os, sysid, deviceId, appVersion, logs, PLATFORM);
    }

    public Call<Void> uploadExceptionLog(String device, String key, String os, String sysid, String appVersion,
                                         String deviceId, String logs) {
        // Same argument order as the other two log uploads.
        return mService.uploadExceptionLog(getCacheControl(), device, key, os, sysid, deviceId, appVersion, logs, PLATFORM);
    }

    // ---- user ----

    public Observable<ThirdLoginResult> bindNewRegistAccount(String key, String realName, String school, String para,
                                                             String accessToken, String openid, String authConsumerKey,
                                                             String loginType) {
        // Observable wrappers are cold: nothing is sent until subscription, and each subscription
        // sends a new request with the Cache-Control captured here. The platform value sits sixth,
        // between para and the third-party token fields.
        return mService.bindNewRegistAccount(getCacheControl(), key, realName, school, para, PLATFORM, accessToken,
                openid, authConsumerKey, loginType);
    }

    public Observable<ThirdLoginResult> bindXbossAccount(String key, String realName, String school, String para,
                                                         String accessToken, String openid, String authConsumerKey,
                                                         String loginType) {
        // Same arguments and order as bindNewRegistAccount.
        return mService.bindXbossAccount(getCacheControl(), key, realName, school, para, PLATFORM, accessToken,
                openid, authConsumerKey, loginType);
    }

    public Observable<ThirdLoginResult> bindNewThirdAccountLocal(String key, String realName, String school, String para,
                                                                 String accessToken, String openid,
                                                                 String authConsumerKey, String loginType) {
        // Same arguments and order as bindNewRegistAccount.
        return mService.bindNewThirdAccountLocal(getCacheControl(), key, realName, school, para, PLATFORM, accessToken,
                openid, authConsumerKey, loginType);
    }

    public Observable<CommonJson> bindPhone(String para, String verifyCode, String mobile, String id) {
        // Sends the four values without the platform value.
        return mService.bindPhone(getCacheControl(), para, verifyCode, mobile, id);
    }

    public Observable<LoginRegion> areaRegion(String para) {
        return mService.areaRegion(getCacheControl(), para, PLATFORM);
    }

    public Observable<LoginGsonResult> loginLocal(String para) {
        return mService.loginLocal(getCacheControl(), para, PLATFORM);
    }

    public Observable<ThirdLoginResult> thirdLoginLocal(String para, String accessToken, String openid,
                                                        String authConsumerKey, String loginType) {
        // The platform value comes right after para, ahead of the token, openid, consumer key and
        // login type.
        return mService.thirdLoginLocal(getCacheControl(), para, PLATFORM, accessToken, openid, authConsumerKey,
                loginType);
    }

    public Observable<ThirdLoginResult> bindLoginLocal(String para, String accessToken, String openid,
                                                       String authConsumerKey, String loginType) {
        // Same argument order as thirdLoginLocal.
        return mService.bindLoginLocal(getCacheControl(), para, PLATFORM, accessToken, openid, authConsumerKey,
                loginType);
    }

    public Observable<WxLoginInfo> wechatToken(String appid, String secret, String code, String grantType) {
        // The four values go through unchanged with no platform value; this wrapper is usually
        // used with a manager built for the WeChat host type.
        return mService.wechatToken(getCacheControl(), appid, secret, code, grantType);
    }

    public Observable<LoginGsonResult> registInfo(String para) {
        return mService.registInfo(getCacheControl(), para, PLATFORM);
    }

    public Observable<GsonResult> registCode(String para) {
        return mService.registCode(getCacheControl(), para, PLATFORM);
    }

    public Observable<LoginBindData> smsregistInfo(String para, String mobile) {
        // Sends para and mobile without the platform value.
        return mService.smsregistInfo(getCacheControl(), para, mobile);
    }

    public Observable<SmsRegisterData> smsRegistCode(String para, String app, String mobile, String msgType) {
        // Sends the four values in order without the platform value.
        return mService.smsRegistCode(getCacheControl(), para, app, mobile, msgType);
    }

    public Observable<BaseData> logOut(String para) {
        return mService.logOut(getCacheControl(), para, PLATFORM);
    }

    public Observable<PersonGsonResult> getMyInfo(String para) {
        return mService.getMyInfo(getCacheControl(), para, PLATFORM);
    }

    public Observable<FavoriteGsonResult> favoriteShops(String para) {
        return mService.favoriteShops(getCacheControl(), para, PLATFORM);
    }

    public Observable<ProductGsonResult> favoriteGoods(String para) {
        return mService.favoriteGoods(getCacheControl(), para, PLATFORM);
    }

    public Observable<TeamGsonResult> getBossInfo(String para) {
        return mService.getBossInfo(getCacheControl(), para, PLATFORM);
    }

    public Observable<MessageGsonResult> getMessage(String sysid, String leaguerId, String imei, String key) {
        // Takes separate identifying fields instead of one para string; the platform value is
        // appended after them.
        return mService.getMessage(getCacheControl(), sysid, leaguerId, imei, key, PLATFORM);
    }

    public Observable<BaseData> confirmMessage(String sysid, String clear, String version, String xt, String type,
                                               String key, String id, String imei) {
        // The eight fields go through in this order, followed by the platform value.
        return mService.confirmMessage(getCacheControl(), sysid, clear, version, xt, type, key, id, imei, PLATFORM);
    }

    // ---- category / brand / international ----

    public Observable<GsonResult> allBrand(String para) {
        return mService.allBrand(getCacheControl(), para, PLATFORM);
    }

    public Observable<GsonResult> getBrandStore(String para) {
        return mService.getBrandStore(getCacheControl(), para, PLATFORM);
    }

    public Observable<CategoryGsonResult> getCategory(String para) {
        return mService.getCategory(getCacheControl(), para, PLATFORM);
    }

    public Observable<ProductGsonResult> sgInternationHome(String para) {
        return mService.sgInternationHome(getCacheControl(), para, PLATFORM);
    }

    public Observable<SgintGsonResult> globalHome(String para) {
        return mService.globalHome(getCacheControl(), para, PLATFORM);
    }

    // ---- product ----

    public Observable<CategoryGsonResult> fileterProductCategory(String para) {
        return mService.fileterProductCategory(getCacheControl(), para, PLATFORM);
    }

    public Observable<GsonResult> fileterProductBrand(String para) {
        return mService.fileterProductBrand(getCacheControl(), para, PLATFORM);
    }

    public Observable<BaseData> collect(String para) {
        return mService.collect(getCacheControl(), para, PLATFORM);
    }

    public Observable<BaseData> support(String para) {
        return mService.support(getCacheControl(), para, PLATFORM);
    }

    public Observable<ProductGsonResult> populaprizeGoods(String para) {
        return mService.populaprizeGoods(getCacheControl(), para, PLATFORM);
    }

    public Observable<ProductGsonResult> popularizeProduct(String para) {
        return mService.popularizeProduct(getCacheControl(), para, PLATFORM);
    }

    public Observable<ProductGsonResult> productList(String para, String reqSource, String reqRegion) {
        // reqSource and reqRegion go between para and the platform value.
        return mService.productList(getCacheControl(), para, reqSource, reqRegion, PLATFORM);
    }

    public Observable<ProductGsonResult> productInfo(String para, String magicalNum) {
        // magicalNum is sent between para and the platform value.
        return mService.productInfo(getCacheControl(), para, magicalNum, PLATFORM);
    }

    public Observable<ProductGsonResult> xbossProducts(String para) {
        return mService.xbossProducts(getCacheControl(), para, PLATFORM);
    }

    public Observable<ProductGsonResult> shenmaProducts(String para) {
        return mService.shenmaProducts(getCacheControl(), para, PLATFORM);
    }

    public Observable<ProductGsonResult> themeProducts(String para) {
        return mService.themeProducts(getCacheControl(), para, PLATFORM);
    }

    public Observable<BaseData> storeAddProduct(String para, String key, String productIds) {
        // key and productIds go through unchanged after para.
        return mService.storeAddProduct(getCacheControl(), para, key, productIds, PLATFORM);
    }

    public Observable<BaseData> storeDelProduct(String para, String key, String productIds) {
        // Same argument order as storeAddProduct.
        return mService.storeDelProduct(getCacheControl(), para, key, productIds, PLATFORM);
    }

    // ---- search ----

    public Observable<ProductGsonResult> searchGoodsResult(String para) {
        return mService.searchGoodsResult(getCacheControl(), para, PLATFORM);
    }

    public Observable<SearchResultGsonResult> searchStoreResult(String para) {
        return mService.searchStoreResult(getCacheControl(), para, PLATFORM);
    }

    public Observable<GsonResult> search(String para) {
        return mService.search(getCacheControl(), para, PLATFORM);
    }

    // ---- home / festival / setting / scanner / ceo ----

    public Observable<XbossHomeData> getIndex(String para) {
        // The home screen request returns the typed XbossHomeData rather than a generic
        // GsonResult.
        return mService.getIndex(getCacheControl(), para, PLATFORM);
    }

    public Observable<GsonResult> getFestivalActivitys(String para) {
        return mService.getFestivalActivitys(getCacheControl(), para, PLATFORM);
    }

    public Observable<GsonResult> getHomeExhibitions(String para) {
        return mService.getHomeExhibitions(getCacheControl(), para, PLATFORM);
    }

    public Observable<GsonResult> getSpecialProd(String para) {
        return mService.getSpecialProd(getCacheControl(), para, PLATFORM);
    }

    public Observable<UpdateGsonResult> updateVerionInfo(String para) {
        return mService.updateVerionInfo(getCacheControl(), para, PLATFORM);
    }

    public Observable<GsonResult> feedBack(String para) {
        return mService.feedBack(getCacheControl(), para, PLATFORM);
    }

    public Observable<GsonResult> scanHistory(String para) {
        return mService.scanHistory(getCacheControl(), para, PLATFORM);
    }

    public Observable<BaseData> delScanHistory(String para) {
        return mService.delScanHistory(getCacheControl(), para, PLATFORM);
    }

    public Observable<Decoder> scanCode(String para) {
        // The scan endpoint result is parsed into a Decoder.
        return mService.scanCode(getCacheControl(), para, PLATFORM);
    }

    public Observable<CeoStateResult> ceoState(String para) {
        return mService.ceoState(getCacheControl(), para, PLATFORM);
    }

    // ---- team ----

    public Observable<TeamListGsonResult> teamList(String para) {
        // The team wrappers all take the single para string plus the platform value.
        return mService.teamList(getCacheControl(), para, PLATFORM);
    }

    public Observable<TeamListGsonResult> myTeam(String para) {
        return mService.myTeam(getCacheControl(), para, PLATFORM);
    }

    public Observable<TeamListGsonResult> addTeam(String para) {
        return mService.addTeam(getCacheControl(), para, PLATFORM);
    }

    public Observable<FeatGsonResult> teamFeat(String para) {
        return mService.teamFeat(getCacheControl(), para, PLATFORM);
    }

    public Observable<FeatGsonResult> myFeat(String para) {
        return mService.myFeat(getCacheControl(), para, PLATFORM);
    }

    public Observable<HotListGsonResult> teamMatchResult(String para) {
        return mService.teamMatchResult(getCacheControl(), para, PLATFORM);
    }

    // ---- shop ----

    public Observable<GsonResult> getAllShops(String para) {
        return mService.getAllShops(getCacheControl(), para, PLATFORM);
    }

    public Observable<GsonResult> getShops(String para) {
        return mService.getShops(getCacheControl(), para, PLATFORM);
    }

    public Observable<ShopGsonResult> getThemeShops(String para) {
        return mService.getThemeShops(getCacheControl(), para, PLATFORM);
    }

    public Observable<ShopGsonResult> getActivityShops(String para) {
        return mService.getActivityShops(getCacheControl(), para, PLATFORM);
    }

    public Observable<UploadFileData> uploadFile(String img64, String imei) {
        // Sends the image string and imei unchanged, without a para value.
        return mService.uploadFile(getCacheControl(), img64, imei, PLATFORM);
    }

    public Observable<BossShopData> bossShopInfo(String para, String page, String pageSize, String bossShopId) {
        // Page and pageSize are strings passed as given, between para and the shop id.
        return mService.bossShopInfo(getCacheControl(), para, page, pageSize, bossShopId, PLATFORM);
    }

    public Observable<BossShopData> myBossShopInfo(String para, String page, String pageSize, String key) {
        // Same shape as bossShopInfo, with key in place of the shop id.
        return mService.myBossShopInfo(getCacheControl(), para, page, pageSize, key, PLATFORM);
    }

    public Observable<BossShopData> bossShopManageProducts(String para, String customerId, String shopId, String page,
                                                           String pageSize, String type) {
        // Six values go through in this order, followed by the platform value.
        return mService.bossShopManageProducts(getCacheControl(), para, customerId, shopId, page, pageSize, type,
                PLATFORM);
    }

    public Observable<BaseData> eidtBossShopInfo(String para, String backImg, String key, String name, String id,
                                                 String desc) {
        // Sends the edited fields in the order backImg, key, name, id, desc after para.
        return mService.eidtBossShopInfo(getCacheControl(), para, backImg, key, name, id, desc, PLATFORM);
    }

    public Observable<BaseData> joinBossShop(String para, String key, String productIds) {
        // Same argument order as storeAddProduct, sent to the boss-shop endpoint.
        return mService.joinBossShop(getCacheControl(), para, key, productIds, PLATFORM);
    }

    public Observable<BaseData> removeBossShopProduct(String para, String key, String productIds) {
        // Same argument order as joinBossShop.
        return mService.removeBossShopProduct(getCacheControl(), para, key, productIds, PLATFORM);
    }
}
