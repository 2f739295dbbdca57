/*
 * Declares the HTTP endpoints the app calls on its backend: login and account binding, SMS
 * registration, product, shop, brand and category listings, search, favorites, team data, shop
 * management, file upload and log reporting. Most methods post to the single queryform path with
 * the request described in the para query parameter and a platform tag in mirovioPlatform. Those
 * requests are identical apart from para, and they differ only in the type the converter builds
 * from the reply. Each method takes a Cache-Control value as its first argument, and every method
 * but one adds a fixed User-Agent header. Methods returning Call run on execute or enqueue, while
 * Observable ones need an RxJava call adapter on the Retrofit instance and send their request when
 * subscribed.
 */
package com.mirovio.xboss.http.service;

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
import com.mirovio.xboss.module.ceo.entity.CeoStateResult;
import com.mirovio.xboss.module.index.entity.XbossHomeData;
import com.mirovio.xboss.module.international.entity.SgintGsonResult;
import com.mirovio.xboss.module.scanner.entity.Decoder;
import com.mirovio.xboss.module.team.entity.FeatGsonResult;
import com.mirovio.xboss.module.team.entity.HotListGsonResult;
import com.mirovio.xboss.module.team.entity.TeamListGsonResult;
import com.mirovio.xboss.wxapi.WxLoginInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit.create builds the implementation of this interface at runtime and turns each method's
 * annotations into a request. A null Cache-Control argument is left out of the request, and so is
 * a null query value. Paths with a leading slash replace any path segment of the base URL, while
 * paths without one are appended to it. The two spellings therefore reach the same URL only when
 * the base URL has no path of its own.
 */
public interface XbossService {

    // 绑定注册
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/xboss/customer/bindNewRegistAccount")
    Observable<ThirdLoginResult> bindNewRegistAccount(@Header("Cache-Control") String cache, @Query("key") String key,
                                                      @Query("realName") String realName, @Query("school") String school,
                                                      @Query("para") String para, @Query("mirovioPlatform") String plat,
                                                      @Query("accessToken") String accessToken, @Query("openid") String openid,
                                                      @Query("authConsumerKey") String authConsumerKey, @Query("loginType") String loginType);

    // 绑定已有帐号
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/xboss/customer/bindXbossAccount")
    Observable<ThirdLoginResult> bindXbossAccount(@Header("Cache-Control") String cache, @Query("key") String key,
                                                  @Query("realName") String realName, @Query("school") String school,
                                                  @Query("para") String para, @Query("mirovioPlatform") String plat,
                                                  @Query("accessToken") String accessToken, @Query("openid") String openid,
                                                  @Query("authConsumerKey") String authConsumerKey, @Query("loginType") String loginType);

    // 绑定手机号
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/register/doBandPhone")
    Observable<CommonJson> bindPhone(@Header("Cache-Control") String cache, @Query("para") String para,
                                               @Query("verifyCode") String verifyCode, @Query("mobile") String mobile,
                                               @Query("id") String id);

    /**
     * Takes the same ten arguments in the same order as the two binding calls above and differs
     * from them only in path; all three return ThirdLoginResult. With no body annotations on these
     * POSTs, every value, accessToken and openid included, goes in the query string and Retrofit
     * sends an empty body.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/xboss/customer/bindNewThirdAccount")
    Observable<ThirdLoginResult> bindNewThirdAccountLocal(@Header("Cache-Control") String cache, @Query("key") String key,
                                                          @Query("realName") String realName, @Query("school") String school,
                                                          @Query("para") String para, @Query("mirovioPlatform") String plat,
                                                          @Query("accessToken") String accessToken, @Query("openid") String openid,
                                                          @Query("authConsumerKey") String authConsumerKey, @Query("loginType") String loginType);

    /**
     * The reply is parsed as LoginRegion. On the queryform path only para changes from one request
     * to the next, so para alone separates this request from the other queryform calls.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<LoginRegion> areaRegion(@Header("Cache-Control") String cache, @Query("para") String para,
                                               @Query("mirovioPlatform") String plat);

    /**
     * Sends exactly the request that login below sends; this one is delivered as an Observable,
     * the other as a Call.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<LoginGsonResult> loginLocal(@Header("Cache-Control") String cache, @Query("para") String para,
                                           @Query("mirovioPlatform") String plat);

    /**
     * Third-party login carrying the same credential parameters as the binding calls but without
     * key, realName or school.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/xboss/customer/thirdLogin")
    Observable<ThirdLoginResult> thirdLoginLocal(@Header("Cache-Control") String cache,
                                                 @Query("para") String para, @Query("mirovioPlatform") String plat,
                                                 @Query("accessToken") String accessToken, @Query("openid") String openid,
                                                 @Query("authConsumerKey") String authConsumerKey,
                                                 @Query("loginType") String loginType);

    /**
     * Posts to the same path as bindXbossAccount, minus key, realName and school. Because Retrofit
     * drops null query values, calling bindXbossAccount with those three set to null produces the
     * same query string in the same order.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/xboss/customer/bindXbossAccount")
    Observable<ThirdLoginResult> bindLoginLocal(@Header("Cache-Control") String cache,
                                                @Query("para") String para, @Query("mirovioPlatform") String plat,
                                                @Query("accessToken") String accessToken, @Query("openid") String openid,
                                                @Query("authConsumerKey") String authConsumerKey,
                                                @Query("loginType") String loginType);


    /**
     * A Call runs only once: a second execute or enqueue throws IllegalStateException, so a retry
     * needs clone(). execute blocks the calling thread, while enqueue delivers the result on a
     * callback.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Call<LoginGsonResult> login(@Header("Cache-Control") String cache, @Query("para") String para,
                                @Query("mirovioPlatform") String plat);

    /**
     * Shares its request and reply type with updateVerionInfo further down; this one returns a
     * Call instead of an Observable.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Call<UpdateGsonResult> getUpdateVersionInfo(@Header("Cache-Control") String cache,
                                               @Query("para") String para, @Query("mirovioPlatform") String plat);

    /**
     * The reply parses into the plain BaseData type, so callers here see only what that type
     * carries.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Call<BaseData> myActivityClick(@Header("Cache-Control") String cache, @Query("para") String para,
                                   @Query("mirovioPlatform") String plat);

    /**
     * Queryform call whose reply parses into LeaguerGsonResult; this is the only method here with
     * that type.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Call<LeaguerGsonResult> getLeaguer(@Header("Cache-Control") String cache, @Query("para") String para,
                                       @Query("mirovioPlatform") String plat);

    /**
     * Returns the shared GsonResult type, as allBrand and fileterProductBrand do; the three
     * requests differ only in para.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Call<GsonResult> getBrandList(@Header("Cache-Control") String cache, @Query("para") String para,
                                  @Query("mirovioPlatform") String plat);

    /**
     * Another queryform Call parsed as GsonResult; nothing in the request line besides para
     * separates it from getBrandList.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Call<GsonResult> getPopularizeCategory(@Header("Cache-Control") String cache, @Query("para") String para,
                                           @Query("mirovioPlatform") String plat);

    /**
     * Returns a Call of the same CategoryGsonResult that getCategory and fileterProductCategory
     * return as Observables.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Call<CategoryGsonResult> getShopCateList(@Header("Cache-Control") String cache, @Query("para") String para,
                                             @Query("mirovioPlatform") String plat);

    /**
     * The only endpoint on the mirovioChat path. It still resolves against the same base URL as
     * the mirovio paths.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovioChat/rest/dataReq/post")
    Call<ChatUserInfo> getUserInfo(@Header("Cache-Control") String cache, @Query("para") String para,
                                   @Query("mirovioPlatform") String plat);

    /**
     * GET rather than POST, and without para: the caller is identified by sysid, leaguerId, imei
     * and key. An OkHttp response cache stores only GET responses, so only this and confirmMessage
     * could be affected by the Cache-Control argument that way.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @GET("mirovio/rest/counter/getMessage")
    Observable<MessageGsonResult> getMessage(@Header("Cache-Control") String cache, @Query("sysid") String sysid,
                                             @Query("leaguerId") String leaguerId, @Query("imei") String imei,
                                             @Query("key") String key, @Query("mirovioPlatform") String plat);

    /**
     * Queryform call whose reply parses into the same LoginGsonResult as login and loginLocal.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<LoginGsonResult> registInfo(@Header("Cache-Control") String cache, @Query("para") String para,
                                     @Query("mirovioPlatform") String plat);

    /**
     * Reply parsed as FavoriteGsonResult; favoriteGoods below covers favorites with
     * ProductGsonResult instead.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<FavoriteGsonResult> favoriteShops(@Header("Cache-Control") String cache, @Query("para") String para,
                                                 @Query("mirovioPlatform") String plat);

    /**
     * The leading slash resolves against the host root, not the base URL's path; see the note at
     * the interface declaration.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<GsonResult> allBrand(@Header("Cache-Control") String cache, @Query("para") String para,
                                        @Query("mirovioPlatform") String plat);

    /**
     * Category list for filtering, parsed into CategoryGsonResult; the name is kept as declared.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<CategoryGsonResult> fileterProductCategory(@Header("Cache-Control") String cache, @Query("para") String para,
                                                          @Query("mirovioPlatform") String plat);

    /**
     * Same request shape as allBrand, also parsed into GsonResult.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<GsonResult> fileterProductBrand(@Header("Cache-Control") String cache, @Query("para") String para,
                                               @Query("mirovioPlatform") String plat);

    /**
     * The three log uploads take the same nine arguments in the same order and differ only in
     * path. All log text rides in the logs query value, so it is percent-encoded and its length
     * counts toward the URL length.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("os/ws/mal")
    Call<Void> uploadActivityLog(@Header("Cache-Control") String cache, @Query("device") String device,
                                 @Query("key") String key, @Query("op") String op, @Query("sys") String sys,
                                 @Query("uuid") String uuid, @Query("version") String version, @Query("logs") String logs,
                                 @Query("mirovioPlatform") String plat);

    /**
     * Call of Void: the response body is discarded, so a caller learns success only from the HTTP
     * status.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("os/ws/msl")
    Call<Void> uploadShareLog(@Header("Cache-Control") String cache, @Query("device") String device,
                              @Query("key") String key, @Query("op") String op, @Query("sys") String sys,
                              @Query("uuid") String uuid, @Query("version") String version, @Query("logs") String logs,
                              @Query("mirovioPlatform") String plat);

    /**
     * Same parameter list as the other two log uploads; only the last path segment differs.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("os/ws/mel")
    Call<Void> uploadExceptionLog(@Header("Cache-Control") String cache, @Query("device") String device,
                                  @Query("key") String key, @Query("op") String op, @Query("sys") String sys,
                                  @Query("uuid") String uuid, @Query("version") String version, @Query("logs") String logs,
                                  @Query("mirovioPlatform") String plat);

    /**
     * Call returning BaseData; delScanHistory below is the Observable counterpart on the same
     * path.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Call<BaseData> delAllFavorite(@Header("Cache-Control") String cache, @Query("para") String para,
                                  @Query("mirovioPlatform") String plat);

    /**
     * Queryform delete whose reply parses into BaseData; only para tells it apart from
     * delAllFavorite.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<BaseData> delScanHistory(@Header("Cache-Control") String cache, @Query("para") String para,
                                        @Query("mirovioPlatform") String plat);

    /**
     * collect and support take identical arguments and both parse into BaseData, so swapping them
     * changes only the method name, never the request.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<BaseData> collect(@Header("Cache-Control") String cache, @Query("para") String para,
                                 @Query("mirovioPlatform") String plat);

    /**
     * See collect above: same path, arguments and reply type.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<BaseData> support(@Header("Cache-Control") String cache, @Query("para") String para,
                                 @Query("mirovioPlatform") String plat);

    /**
     * Favorite products come back as ProductGsonResult, the type most product lists here share.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<ProductGsonResult> favoriteGoods(@Header("Cache-Control") String cache, @Query("para") String para,
                                                @Query("mirovioPlatform") String plat);

    /**
     * Another ProductGsonResult list on the queryform path; the name is kept as declared.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<ProductGsonResult> populaprizeGoods(@Header("Cache-Control") String cache, @Query("para") String para,
                                                   @Query("mirovioPlatform") String plat);

    /**
     * Feedback is submitted through para on the generic queryform path and answered as GsonResult.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<GsonResult> feedBack(@Header("Cache-Control") String cache, @Query("para") String para,
                                    @Query("mirovioPlatform") String plat);

    // 获取我的信息
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/xboss/customer/getMyInfo")
    Observable<PersonGsonResult> getMyInfo(@Header("Cache-Control") String cache,
                                           @Query("para") String para,
                                           @Query("mirovioPlatform") String plat);

    /**
     * This call carries no fixed User-Agent and no mirovioPlatform parameter. Its relative path
     * only reaches the intended host if this interface is built on a Retrofit instance whose base
     * URL points there. The mirovio paths need a different base URL, so the same instance cannot
     * serve both.
     */
    @GET("sns/oauth2/access_token")
    Observable<WxLoginInfo> wechatToken(@Header("Cache-Control") String cache, @Query("appid") String appid,
                                            @Query("secret") String secret, @Query("code") String code,
                                            @Query("grant_type") String grantType);

    /**
     * getAllShops and getShops have identical signatures, so the only difference between their
     * requests is the para string the caller builds.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<GsonResult> getAllShops(@Header("Cache-Control") String cache, @Query("para") String para,
                                       @Query("mirovioPlatform") String plat);

    /**
     * See getAllShops: same path, arguments and reply type.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<GsonResult> getShops(@Header("Cache-Control") String cache, @Query("para") String para,
                                    @Query("mirovioPlatform") String plat);

    /**
     * Brand stores also come back as the generic GsonResult.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<GsonResult> getBrandStore(@Header("Cache-Control") String cache, @Query("para") String para,
                                         @Query("mirovioPlatform") String plat);

    /**
     * Observable counterpart of getShopCateList, with the same CategoryGsonResult reply.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<CategoryGsonResult> getCategory(@Header("Cache-Control") String cache, @Query("para") String para,
                                               @Query("mirovioPlatform") String plat);

    /**
     * Product search results parse into ProductGsonResult, while store results use
     * searchStoreResult's own type.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<ProductGsonResult> searchGoodsResult(@Header("Cache-Control") String cache, @Query("para") String para,
                                                    @Query("mirovioPlatform") String plat);

    /**
     * Store search reply parsed as SearchResultGsonResult.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<SearchResultGsonResult> searchStoreResult(@Header("Cache-Control") String cache,
                                                        @Query("para") String para,
                                                        @Query("mirovioPlatform") String plat);

    /**
     * The general search returns GsonResult, unlike the two typed search calls above.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<GsonResult> search(@Header("Cache-Control") String cache, @Query("para") String para,
                                  @Query("mirovioPlatform") String plat);

    /**
     * Observable twin of getUpdateVersionInfo; both parse into UpdateGsonResult.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<UpdateGsonResult> updateVerionInfo(@Header("Cache-Control") String cache, @Query("para") String para,
                                                  @Query("mirovioPlatform") String plat);

    /**
     * Festival activities come back as the generic GsonResult.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<GsonResult> getFestivalActivitys(@Header("Cache-Control") String cache, @Query("para") String para,
                                                @Query("mirovioPlatform") String plat);

    /**
     * Home exhibitions parsed as GsonResult; getIndex below fetches its home data from a dedicated
     * path instead.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<GsonResult> getHomeExhibitions(@Header("Cache-Control") String cache, @Query("para") String para,
                                              @Query("mirovioPlatform") String plat);

    /**
     * Has its own path with a trailing slash, kept as written, and returns XbossHomeData rather
     * than a queryform result type.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/xboss/home/getIndex/")
    Observable<XbossHomeData> getIndex(@Header("Cache-Control") String cache, @Query("para") String para,
                                       @Query("mirovioPlatform") String plat);

    /**
     * Theme products parsed as ProductGsonResult on the root-relative queryform path.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<ProductGsonResult> themeProducts(@Header("Cache-Control") String cache, @Query("para") String para,
                                                @Query("mirovioPlatform") String plat);

    /**
     * Special products come back as GsonResult, not ProductGsonResult.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<GsonResult> getSpecialProd(@Header("Cache-Control") String cache, @Query("para") String para,
                                          @Query("mirovioPlatform") String plat);

    /**
     * Sends mobile both as its own parameter and, possibly, inside para. No mirovioPlatform is
     * sent on this path.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/xboss/customer/doRegister")
    Observable<LoginBindData> smsregistInfo(@Header("Cache-Control") String cache,
                                                 @Query("para") String para,
                                                 @Query("mobile") String mobile);

    /**
     * Requests a verification code from a separate path. Like smsregistInfo it sends no
     * mirovioPlatform; instead it passes app and msgType beside mobile.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/verifyCode/getMobileVerifyCode")
    Observable<SmsRegisterData> smsRegistCode(@Header("Cache-Control") String cache,
                                              @Query("para") String para,
                                              @Query("app") String app,
                                              @Query("mobile") String mobile,
                                              @Query("msgType") String msgType);

    /**
     * Queryform counterpart for codes; its reply is GsonResult rather than SmsRegisterData.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<GsonResult> registCode(@Header("Cache-Control") String cache, @Query("para") String para,
                                      @Query("mirovioPlatform") String plat);

    /**
     * Logout is a queryform request whose reply parses into BaseData.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<BaseData> logOut(@Header("Cache-Control") String cache, @Query("para") String para,
                                @Query("mirovioPlatform") String plat);

    /**
     * Returns ProductGsonResult like the other product lists; the name is kept as declared.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<ProductGsonResult> shenmaProducts(@Header("Cache-Control") String cache, @Query("para") String para,
                                                 @Query("mirovioPlatform") String plat);

    /**
     * Call returning SgintGsonResult, the same type globalHome returns as an Observable.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Call<SgintGsonResult> sgInternationCategory(@Header("Cache-Control") String cache, @Query("para") String para,
                                          @Query("mirovioPlatform") String plat);

    /**
     * Despite sharing the name prefix with sgInternationCategory, its reply parses into
     * ProductGsonResult.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<ProductGsonResult> sgInternationHome(@Header("Cache-Control") String cache,
                                                    @Query("para") String para,
                                                    @Query("mirovioPlatform") String plat);

    /**
     * Observable reply parsed into SgintGsonResult.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<SgintGsonResult> globalHome(@Header("Cache-Control") String cache, @Query("para") String para,
                                           @Query("mirovioPlatform") String plat);

    /**
     * Scan history list, parsed as GsonResult; delScanHistory clears it through the same path.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<GsonResult> scanHistory(@Header("Cache-Control") String cache, @Query("para") String para, @Query("mirovioPlatform") String plat);

    /**
     * The scan result parses into Decoder, the only method here with that type.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<Decoder> scanCode(@Header("Cache-Control") String cache, @Query("para") String para, @Query("mirovioPlatform") String plat);

    /**
     * Has its own path rather than queryform and parses into CeoStateResult.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/ceo/getCeo/")
    Observable<CeoStateResult> ceoState(@Header("Cache-Control") String cache, @Query("para") String para,
                                        @Query("mirovioPlatform") String plat);

    /**
     * Boss info is parsed as TeamGsonResult, not as one of the team list types.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<TeamGsonResult> getBossInfo(@Header("Cache-Control") String cache, @Query("para") String para,
                                           @Query("mirovioPlatform") String plat);

    /**
     * teamList, myTeam and addTeam share arguments and the TeamListGsonResult reply, so even
     * addTeam's response is read as a team list.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<TeamListGsonResult> teamList(@Header("Cache-Control") String cache, @Query("para") String para,
                                        @Query("mirovioPlatform") String plat);

    /**
     * See teamList: identical request shape; para alone separates them.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<TeamListGsonResult> myTeam(@Header("Cache-Control") String cache, @Query("para") String para,
                                        @Query("mirovioPlatform") String plat);

    /**
     * Adding a team returns TeamListGsonResult, the same type as the list calls.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<TeamListGsonResult> addTeam(@Header("Cache-Control") String cache, @Query("para") String para,
                                        @Query("mirovioPlatform") String plat);

    /**
     * teamFeat and myFeat both parse into FeatGsonResult and differ only in para.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<FeatGsonResult> teamFeat(@Header("Cache-Control") String cache, @Query("para") String para,
                                        @Query("mirovioPlatform") String plat);

    /**
     * See teamFeat.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<FeatGsonResult> myFeat(@Header("Cache-Control") String cache, @Query("para") String para,
                                        @Query("mirovioPlatform") String plat);

    /**
     * Match results parse into HotListGsonResult.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<HotListGsonResult> teamMatchResult(@Header("Cache-Control") String cache, @Query("para") String para,
                                      @Query("mirovioPlatform") String plat);

    @GET("mirovio/rest/team/toCompetition")
    @Headers({"User-Agent:xboss_android_1.0.7"})
    Observable<BaseData> confirmMessage(@Header("Cache-Control") String cache, @Query("sysid") String sysid,
                                        @Query("clear") String clear, @Query("version") String version,
                                        @Query("xt") String xt, @Query("type") String type, @Query("key") String key,
                                        @Query("id") String id, @Query("imei") String imei,
                                        @Query("mirovioPlatform") String plat);

    /**
     * Product list parsed as ProductGsonResult; the request carries para and mirovioPlatform only.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<ProductGsonResult> popularizeProduct(@Header("Cache-Control") String cache, @Query("para") String para,
                                              @Query("mirovioPlatform") String plat);

    /**
     * Adds reqSource and reqRegion as separate query parameters beside para; passing null for
     * either drops it from the URL.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<ProductGsonResult> productList(@Header("Cache-Control") String cache, @Query("para") String para,
                                              @Query("reqSource") String reqSource,
                                              @Query("reqRegion") String reqRegion,
                                              @Query("mirovioPlatform") String plat);

    /**
     * Adds bossShopMagicalNum beside para; the caller's magicalNum argument maps to that query
     * name.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<ProductGsonResult> productInfo(@Header("Cache-Control") String cache, @Query("para") String para,
                                              @Query("bossShopMagicalNum") String magicalNum,
                                              @Query("mirovioPlatform") String plat);

    /**
     * Another ProductGsonResult product list with only para and mirovioPlatform.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/queryform/")
    Observable<ProductGsonResult> xbossProducts(@Header("Cache-Control") String cache, @Query("para") String para,
                                              @Query("mirovioPlatform") String plat);

    /**
     * The file content goes in the data form field of the request body, as MyShopEditActivity's
     * own upload sends it; a photo is too long for a URL.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @FormUrlEncoded
    @POST("/mirovio/rest/upload/uploadFile")
    Observable<UploadFileData> uploadFile(@Header("Cache-Control") String cache,
                                          @Field("data") String img64,
                                          @Query("imei") String imei,
                                          @Query("mirovioPlatform") String plat);

    /**
     * Header names are case-insensitive, so Cache-control here is the same header as Cache-Control
     * elsewhere. page and pageSize are strings, so the caller formats the numbers, e.g. "1" and
     * "20".
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/xboss/bossShop/getBossShopInfoById")
    Observable<BossShopData> bossShopInfo(@Header("Cache-control") String cache, @Query("para") String para,
                                              @Query("page") String page, @Query("pageSize") String pageSize,
                                              @Query("bossShopId") String bossShopId, @Query("mirovioPlatform") String plat);

    /**
     * Manages products for one shop, selected by customerId and shopId; type, page and pageSize
     * are passed through as given.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/xboss/bossShop/getBossShopManageProducts")
    Observable<BossShopData> bossShopManageProducts(@Header("Cache-control") String cache, @Query("para") String para,
                                              @Query("customerId") String cstId, @Query("shopId") String shopId,
                                              @Query("page") String page, @Query("pageSize") String pageSize,
                                              @Query("type") String type, @Query("mirovioPlatform") String plat);

    /**
     * name and desc go in the query string, so Retrofit percent-encodes them and non-ASCII text is
     * sent as encoded UTF-8. The reply parses into BaseData. The name is kept as declared.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/xboss/bossShop/editBossShop")
    Observable<BaseData> eidtBossShopInfo(@Header("Cache-control") String cache, @Query("para") String para,
                                          @Query("backImg") String backImg, @Query("key") String key,
                                          @Query("name") String name, @Query("id") String id,
                                          @Query("desc") String desc, @Query("mirovioPlatform") String plat);

    /**
     * Looks up the caller's own shop by key, where bossShopInfo takes an explicit bossShopId; both
     * parse into BossShopData.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/xboss/bossShop/getBossShopInfo")
    Observable<BossShopData> myBossShopInfo(@Header("Cache-control") String cache, @Query("para") String para,
                                          @Query("page") String page, @Query("pageSize") String pageSize,
                                          @Query("key") String key, @Query("mirovioPlatform") String plat);

    /**
     * productIds is a single string, so a caller joining several products must pack them into one
     * value itself.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/xboss/bossShop/joinBossShop")
    Observable<BaseData> joinBossShop(@Header("Cache-control") String cache, @Query("para") String para,
                                               @Query("key") String key, @Query("productIds") String ids,
                                               @Query("mirovioPlatform") String plat);

    /**
     * Same argument list as joinBossShop; only the path differs.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/xboss/bossShop/removeBossShopProduct")
    Observable<BaseData> removeBossShopProduct(@Header("Cache-control") String cache, @Query("para") String para,
                                      @Query("key") String key, @Query("productIds") String ids,
                                               @Query("mirovioPlatform") String plat);

    /**
     * Theme shops parse into ShopGsonResult, as getActivityShops does.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<ShopGsonResult> getThemeShops(@Header("Cache-Control") String cache, @Query("para") String para,
                                             @Query("mirovioPlatform") String plat);

    /**
     * Same request shape and reply type as getThemeShops; only para differs.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("mirovio/rest/queryform/")
    Observable<ShopGsonResult> getActivityShops(@Header("Cache-Control") String cache, @Query("para") String para,
                                       @Query("mirovioPlatform") String plat);

    /**
     * Builds exactly the request joinBossShop builds: same path, arguments and reply type.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/xboss/bossShop/joinBossShop")
    Observable<BaseData> storeAddProduct(@Header("Cache-control") String cache, @Query("para") String para,
                                               @Query("key") String key, @Query("productIds") String ids,
                                               @Query("mirovioPlatform") String plat);

    /**
     * Builds exactly the request removeBossShopProduct builds, with the same path and arguments.
     */
    @Headers({"User-Agent:xboss_android_1.0.7"})
    @POST("/mirovio/rest/xboss/bossShop/removeBossShopProduct")
    Observable<BaseData> storeDelProduct(@Header("Cache-control") String cache, @Query("para") String para,
                                      @Query("key") String key, @Query("productIds") String ids,
                                      @Query("mirovioPlatform") String plat);

}
