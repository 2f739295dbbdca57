/*
 * Shows one product's detail page and reacts to the user's actions on it. initView builds the
 * presenter and helpers, then takes the product either from a data URI or from intent extras. A
 * passed ProductPage is rendered at once; an id is requested instead through setParams and
 * getProcuctInfo, and the presenter's answer arrives in productInfo, which hands the page to
 * initData. initData sets the shared item field and fills the bound views from it. Click handlers
 * read item and paramItem to send favourite, like and shop requests, and the callbacks collect,
 * support, addStore and delStore update the same views and the state in isFav, isSupport and item.
 */
package com.mirovio.xboss.module.product.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GestureDetectorCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.djb.library.widget.CustomDialog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.listener.GalleryListener;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.component.FlashMediaDetailView;
import com.mirovio.xboss.component.home.HomeGoodsComponent;
import com.mirovio.xboss.component.product.ProductGalleryHelper;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.EntView;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.entity.Theme;
import com.mirovio.xboss.entity.product.ProductData;
import com.mirovio.xboss.entity.product.ProductFee;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.module.product.persenter.IProductInfoPresenter;
import com.mirovio.xboss.module.product.persenter.IProductInfoPresenterImpl;
import com.mirovio.xboss.module.product.view.IProductInfoView;
import com.mirovio.xboss.module.share.other.ShareUtil;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.DialogUtils2;
import com.mirovio.xboss.utils.ArithUtils;
import com.mirovio.xboss.utils.BitmapUtils;
import com.mirovio.xboss.utils.IntentUtils;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.QueryUtils;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.download.DialogHelper;
import com.mirovio.xboss.widget.BadgeView;
import com.mirovio.xboss.widget.PullDoorView;
import com.mirovio.xboss.widget.SGGallery;
import com.mirovio.xboss.widget.SGGridView;
import com.mirovio.xboss.widget.SGImageView;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@ActivityFragmentInject(
        contentViewId = R.layout.activity_productinfo
)
public class ProductInfoActivity extends BaseActivity<IProductInfoPresenter> implements IProductInfoView {
    private static final String TAG = ProductInfoActivity.class.getSimpleName();
    @Bind(R.id.txt_add_shop)
    TextView txtAddShop;
    @Bind(R.id.ll_add_shop)
    LinearLayout llAddShop;
    @Bind(R.id.txt_fav)
    TextView txtFav;
    @Bind(R.id.ll_fav)
    LinearLayout llFav;
    @Bind(R.id.btn_product_addshopcar)
    Button btnProductAddshopcar;
    @Bind(R.id.btn_product_buy)
    Button btnProductBuy;
    @Bind(R.id.gry_product_image)
    SGGallery productImages;
    @Bind(R.id.llyt_guide)
    LinearLayout llytGuide;
    @Bind(R.id.flyt_gallery)
    FrameLayout flytGallery;
    @Bind(R.id.txt_product_name)
    TextView txtProductName;
    @Bind(R.id.imgv_share)
    ImageView imgvShare;
    @Bind(R.id.txt_share)
    TextView txtShare;
    @Bind(R.id.llyt_share)
    LinearLayout llytShare;
    @Bind(R.id.llyt_right)
    LinearLayout llytRight;
    @Bind(R.id.txt_product_price)
    TextView txtProductPrice;
    @Bind(R.id.txt_product_mprice)
    TextView txtProductMprice;
    @Bind(R.id.txt_money)
    TextView txtMoney;
    @Bind(R.id.product_store)
    TextView productStore;
    @Bind(R.id.product_area)
    TextView productArea;
    @Bind(R.id.llyt_area)
    LinearLayout llytArea;
    @Bind(R.id.imgv_support)
    ImageView imgvSupport;
    @Bind(R.id.txt_enjoy)
    TextView txtEnjoy;
    @Bind(R.id.llyt_support)
    LinearLayout llytSupport;
    @Bind(R.id.txt_fee)
    TextView txtFee;
    @Bind(R.id.llyt_events)
    LinearLayout llytEvents;
    @Bind(R.id.imgb_right)
    ImageButton imgbRight;
    @Bind(R.id.view_original_line)
    View viewOriginalLine;
    @Bind(R.id.view_events_line)
    View viewEventsLine;
    @Bind(R.id.rlyt_fee)
    LinearLayout rlytFee;
    @Bind(R.id.llyt_url)
    LinearLayout llytUrl;
    @Bind(R.id.txt_7exchange)
    TextView txt7exchange;
    @Bind(R.id.img_company)
    ImageButton imgCompany;
    @Bind(R.id.txt_company)
    TextView txtCompany;
    @Bind(R.id.txt_daofu)
    TextView txtDaofu;
    @Bind(R.id.imgbtn_genuineUrl)
    ImageView imgbtnGenuineUrl;
    @Bind(R.id.imgbtn_shops_image)
    SGImageView imgbtnShopsImage;
    @Bind(R.id.txt_shops_name)
    TextView txtShopsName;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.llyt_shops)
    LinearLayout llytShops;
    @Bind(R.id.txt_custom)
    TextView txtCustom;
    @Bind(R.id.ll_custom)
    LinearLayout llCustom;
    @Bind(R.id.txt_call)
    TextView txtCall;
    @Bind(R.id.llyt_telephone)
    LinearLayout llytTelephone;
    @Bind(R.id.llyt_list)
    LinearLayout llytList;
    @Bind(R.id.gvw_product)
    SGGridView gvwProduct;
    @Bind(R.id.txt_product_desc)
    TextView txtProductDesc;
    @Bind(R.id.sclv_detail)
    ScrollView sclvDetail;
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.imgv_shopCar)
    ImageView imgvShopCar;
    @Bind(R.id.rlyt_all)
    RelativeLayout rlytAll;
    @Bind(R.id.img_url)
    SGImageView imgUrl;
    @Bind(R.id.img_btn)
    ImageView imgBtn;
    @Bind(R.id.flyt_video)
    FrameLayout flytVideo;
    @Bind(R.id.imgv_close)
    ImageView imgvClose;
    @Bind(R.id.imgv_scroll)
    ImageView imgvScroll;
    @Bind(R.id.rlyt_layout)
    PullDoorView rlytLayout;
    @Bind(R.id.mainFrame)
    FrameLayout mainFrame;
    @Bind(R.id.cover_view)
    FrameLayout coverView;
    @Bind(R.id.imgv_suspendHome)
    ImageView imgvSuspendHome;
    /**
     * Holds "0" or "1". clickFav flips it before its request is sent, and collect flips it back
     * when the server's answer is not a success.
     */
    private String isFav = "0";//0:nofav;1:fav
    /**
     * The product list from the loaded page. initData shows only its first element.
     */
    private List<ProductItem> items;
    /**
     * The displayed product. It stays null until initData runs, which is why most click handlers
     * check it first.
     */
    private ProductItem item;
    private EntView entView;
    private JSONObject jsonObject;
    /**
     * The count badge drawn over the cart icon. showShopcarNum sets its text and visibility.
     */
    private BadgeView txtShopNum;
    /**
     * Threshold for compact numbers: support counts at or above it get the 万+ form, and stock
     * above it is shown as 1万+.
     */
    private int tenThousand = 10000;
    /**
     * Set to true by support after a like succeeds. clickSuppot then shows a toast instead of
     * sending a second request.
     */
    private boolean isSupport = false;
    boolean startFlag = true;

    private ProductGalleryHelper galleryComponent;
    private GalleryListener gestureListener;
    private GestureDetectorCompat mDetector;
    /**
     * Source of the id and title for requests. It is filled from the URI, from the item.key extra,
     * or from the first loaded item.
     */
    private Item paramItem;
    /**
     * The "code" intent extra, passed along with every product request in getProcuctInfo.
     */
    private String bossShopMagicalNum;
    private Context context;
    public static final String SUPPORT="1";
    /**
     * These values become the ids of the buttons that IsHideLinearLayout creates, and its shared
     * listener switches on them.
     */
    public static final int PRODUCT_DETAIL_URL=1;
    public static final int PRODUCT_QUALITY_URL=2;
    public static final int PRODUCT_VIDEO_URL=3;

    @Override
    protected void initView() {
        // The presenter must exist before getData below, because getProcuctInfo calls it.
        mPresenter = new IProductInfoPresenterImpl(this);
        context = this;
        int screenWidth = SGApplication.screenWidth;
        // item is still null at this point. initData later passes the loaded product through
        // gestureListener.setItem.
        gestureListener = new GalleryListener(this, productImages, item);
        galleryComponent = new ProductGalleryHelper(this, screenWidth, gestureListener);
        txtShopNum = new BadgeView(this, imgvShopCar);
        // Styles the badge once here. showShopcarNum only changes its text and visibility
        // afterwards.
        txtShopNum.setBadgePosition(2);
        txtShopNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        txtShopNum.setGravity(Gravity.CENTER);
        txtShopNum.setBackgroundResource(R.drawable.bg_round_red);
        showShopcarNum();
        //计算真品鉴别大小
        LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) imgbtnGenuineUrl.getLayoutParams();
        // Keeps the image at a 720:144 width-to-height ratio. For example, a screen width of 1080
        // gives 1080*144/720.0 = 216.0, plus 0.5 for rounding, so 216.
        ps.height = (int) (SGApplication.screenWidth * 144 / 720.0 + 0.5);
        imgbtnGenuineUrl.setLayoutParams(ps);
        // goodsComp must exist before initData, which appends the shop's goods to it.
        initProductData();
        initProductData();
        // getExtras() is dereferenced without a null check in the branch without a data URI, so
        // such launch intents must carry an extras bundle.
        bossShopMagicalNum = getIntent().getStringExtra("code");
        productImages.setOnItemClickListener(new ItemClickListener());
        // A launch with a data URI takes priority over the extras.
        String url = getIntent().getDataString();
        if (url != null) {
            // Decodes percent-escapes before parsing, so encoded names in the last segment reach
            // paramItem as plain text.
            String content = URLDecoder.decode(url);
            Log.e(TAG, content);
            Map<String, Object> params = QueryUtils.parseLastSegmentParams(content);
            String id = (String) params.get("id");
            String title = (String) params.get("name");
            paramItem = new Item();
            paramItem.setId(id);
            paramItem.setTitle(title);
            // An id missing from the URI still goes to getData, as null.
            getData(paramItem.getId());
        } else {
            // When a page is passed in, the product is rendered at once from it and no request is
            // sent.
            ProductPage mProductPage = (ProductPage) getIntent().getExtras().getSerializable("page.key");
            // startTag is read for the buy-button check in initData only when the page carries no
            // theme.
            startTag = getIntent().getIntExtra("startTag", -1);
            if (mProductPage != null) {
                // theme must be set before initData, because initData reads it to decide whether
                // buying is allowed.
                theme = mProductPage.getTheme();
                initData(mProductPage);
            } else {
                // Fallback extra. A null or empty id sends no request, so the page stays unfilled.
                paramItem = (Item) getIntent().getExtras().getSerializable("item.key");
                if (paramItem != null && paramItem.getId() != null && !"".equals(paramItem.getId())) {
                    getData(paramItem.getId());
                }
            }
        }
        // A launch with isFlashMedia true shows coverView; any other launch hides it.
        if (getIntent().getBooleanExtra("isFlashMedia", false)) {//判断是否是閃媒过来
            new FlashMediaDetailView(this, null);
            coverView.setVisibility(View.VISIBLE);
        } else {
            coverView.setVisibility(View.GONE);
        }
    }

    /**
     * A theme with startTag 0 or 2 makes initData disable buying.
     */
    private Theme theme = null;
    private int startTag = -1;

    /**
     * The callback returns false for every message, so this handler consumes none of them; it is
     * only passed to HomeGoodsComponent.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });


    /**
     * 更多商品
     */
    private HomeGoodsComponent goodsComp;

    /**
     * 初始化更多商品
     */
    private void initProductData() {
        // Creates the component that shows the shop's other goods. initData fills it through
        // appendGoods.
        goodsComp = new HomeGoodsComponent(this, handler);
    }

    @Override
    protected void initExtralData() {

    }


    @Override
    protected void onResume() {
        // The cart badge is refreshed on every resume from UserSession, so a count stored while
        // another screen was open shows up on return.
        super.onResume();
        if (item != null) {
            if (item.getBrandId() != null && !TextUtils.isEmpty(item.getBrandId())) {
                newMessage(item.getBrandId());
            }
        }
        showShopcarNum();
    }


    @Override
    protected void updateShopCarNumber(String num) {
        if (!TextUtils.isEmpty(num)) {
            try {
                int shopcarNum = Integer.valueOf(num.trim());
                UserSession.setShopcarNum(this, shopcarNum);
                showShopcarNum();
            } catch (Exception e) {
            }
        }
    }

    private void getData(String id) {
        // setParams must run first, because getProcuctInfo sends the jsonObject it builds.
        setParams(id);
        getProcuctInfo();
    }

    /**
     * The title is taken from paramItem's title, or from its name when the title is empty.
     * reqRegion and reqSource are added only when their values are non-empty. If building throws,
     * the exception is printed and jsonObject keeps whatever it held before.
     */
    private void setParams(String id) {
        RequestParams params = new RequestParams();
        params.setMethod("getProduct");
        params.setId(id);
        if (!TextUtils.isEmpty(paramItem.getTitle())) {
            params.setTitle(paramItem.getTitle());
        } else {
            params.setTitle(paramItem.getName());
        }
        try {
            jsonObject = ParamsBuilder.buildParams(this, params);
            if (!TextUtils.isEmpty(paramItem.getSourceTag())) {
                jsonObject.put("reqRegion", paramItem.getSourceTag());
            }
            if (!TextUtils.isEmpty(paramItem.getSourceFrom())) {
                jsonObject.put("reqSource", paramItem.getSourceFrom());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getShenmProduct() {
        // Both branches set the same label, so only the share text's visibility depends on the
        // price. A pprice of "12.5" shows txtShare, "0" hides it, and an empty pprice leaves both
        // views untouched.
        if (!TextUtils.isEmpty(item.getPprice())) {
            if (Double.parseDouble(item.getPprice()) > 0) {
                btnProductBuy.setText("立即购买");
                txtShare.setVisibility(View.VISIBLE);
            } else {
                btnProductBuy.setText("立即购买");
                txtShare.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the page from the first item of the page's data. A page with no data or an empty item
     * list changes nothing, so sclvDetail keeps its earlier visibility.
     */
    private void initData(ProductPage productPage) {
        ProductData data = productPage.getDatas();
        if (data != null) {
            items = data.getItems();
            if (items != null && items.size() > 0) {
                sclvDetail.setVisibility(View.VISIBLE);
                item = items.get(0);
                if (item != null) {
                    // Products opened from a passed page have no paramItem yet. This fallback
                    // gives later requests, such as favourite and like, an id to send.
                    if (paramItem == null) {
                        paramItem = item;
                    }
                    gestureListener.setItem(item);
                    //判断是否加入小店
                    if (item.getIsJoinBossShop().equals("1")) {
                        txtAddShop.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_addshop_hover), null, null);
                    }
                    //boss小店
                    if (item.getBossProductViews() != null && item.getBossProductViews().size() > 0) {
                        llytList.setVisibility(View.VISIBLE);
                    } else {
                        llytList.setVisibility(View.GONE);
                    }
                    // Called even when the list is empty or null; only llytList's visibility
                    // depends on the list.
                    goodsComp.appendGoods(item.getBossProductViews(), 1);
                    // isFav is overwritten only by a non-empty value, so an empty field keeps the
                    // default "0".
                    if (!TextUtils.isEmpty(item.getIsFav())) {
                        isFav = item.getIsFav();
                    }
                    setFavBackgroundResource(item.getIsFav());
                    galleryComponent.setImages(item.getImages());
                    txtProductName.setText(item.getName());
                    // Formats to two decimals. For example, a commission of "3.456" gives "3.46".
                    // A value that does not parse is caught, and txtMoney keeps its old text.
                    DecimalFormat df = new DecimalFormat("######0.00");
                    try {
                        txtMoney.setText("佣金" + df.format(Double.valueOf(item.getCommision())));
                    } catch (Exception e) {
                    }
                    productStoreN(item.getStock());
                    if (TextUtils.isEmpty(item.getOriginal())) {
                        llytArea.setVisibility(View.INVISIBLE);
                    } else {
                        productArea.setText(item.getOriginal());
                        llytArea.setVisibility(View.VISIBLE);
                    }
                    //隐藏原产地
                    llytArea.setVisibility(View.INVISIBLE);
                    txtProductPrice.setText("¥" + item.getPrice());
                    txtProductMprice.setText("¥" + item.getMprice());
                    // setFlags replaces all paint flags with strike-through only, so anti-aliasing
                    // has to be switched back on in the next call.
                    txtProductMprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    txtProductMprice.getPaint().setAntiAlias(true);
                    entView = item.getEntView();
                    if (entView != null) {
                        tvArea.setText("所在地:" + entView.getEntAddr());
                    }
                    imgbtnShopsImage.LoadImage(item.getBrandLogo(), R.drawable.ic_brand_logo);
                    txtShopsName.setText(item.getBrandName());
                    // Each call adds a button and a divider to llytUrl only when its URL is
                    // non-empty. The rows appear in this order: details, then authenticity check,
                    // then video.
                    this.IsHideLinearLayout(item.getDetailUrl(), 1, "图文详情");//图文详情
                    this.IsHideLinearLayout(item.getRealUrl(), 2, "真品鉴别");//真品鉴别
                    this.IsHideLinearLayout(item.getVedioUrl(), 3, "商品视频");//商品视频
                    // Counts below 10000 are shown as they are, for example 9999 as "9999". Larger
                    // counts are divided by 10000 through ArithUtils.div with scale 1 and shown
                    // with the 万+ suffix. A count of zero or less shows "0".
                    if (item.getSupportNum() > 0) {
                        int number = item.getSupportNum();
                        if (number < tenThousand) {
                            txtEnjoy.setText("" + number);
                        } else {
                            Double number1 = ArithUtils.div(number, tenThousand, 1);
                            txtEnjoy.setText(number1 + "万+");
                        }
                    } else {
                        txtEnjoy.setText("0");
                    }

                    //7天退换货状态
                    if (TextUtils.isEmpty(item.getSupport_returns_url())) {
                        // Clearing clickable stops touch taps from reaching the listener attached
                        // by the binder, so an empty returns URL cannot be opened.
                        txt7exchange.setClickable(false);
                        txt7exchange.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gou_gray), null, null, null);
                    } else {
                        txt7exchange.setClickable(true);
                        txt7exchange.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gou), null, null, null);
                    }
                    //品牌正品保证状态
                    if (TextUtils.isEmpty(item.getGenuineUrl())) {
                        txtCompany.setClickable(false);
                        imgCompany.setBackgroundResource(R.drawable.ic_gou_gray);
                    } else {
                        txtCompany.setClickable(true);
                        imgCompany.setBackgroundResource(R.drawable.ic_gou);
                    }
                    //验证货到付款状态
                    if (!TextUtils.isEmpty(item.getIsDf()) && "1".equals(item.getIsDf())) {
                        txtDaofu.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gou), null, null, null);
                    } else {
                        txtDaofu.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gou_gray), null, null, null);
                    }
                    if (!TextUtils.isEmpty(item.getBrandId())) {
                        newMessage(item.getBrandId());
                    }
                    // A non-empty fee list shows the fee row and its divider, and getEventsViews
                    // draws up to three tags from it.
                    if (item.getFee() != null && item.getFee().size() > 0) {
                        rlytFee.setVisibility(View.VISIBLE);
                        viewOriginalLine.setVisibility(View.VISIBLE);
                        getEventsViews(item.getFee());
                    } else {
                        rlytFee.setVisibility(View.GONE);
                        viewOriginalLine.setVisibility(View.GONE);
                    }
                    setSupportBg();
                    setFavBackgroundResource(item.getIsFav());
                    btnProductAddshopcar.setVisibility(View.VISIBLE);
                    btnProductBuy.setVisibility(View.VISIBLE);
                    // This runs before the checks below, so the label set by noBuy overrides the
                    // one set here.
                    getShenmProduct();
                    //秒杀商品隐藏加入购物车按钮，下架或活动未开始/已结束时禁止购买
                    if (item.getIsSecKill() == 1) {
                        btnProductAddshopcar.setVisibility(View.GONE);
                    } else if (item.getIsUp().equals("0")) {
                        noBuy(R.string.product_up);
                    } else {
                        if (theme != null) {
                            if (theme.getStartTag() == 0) {
                                noBuy(R.string.product_theme_nostart);
                            } else if (theme.getStartTag() == 2) {
                                noBuy(R.string.product_theme_end);
                            }
                        } else if (startTag != -1) {
                            if (startTag == 0) {
                                noBuy(R.string.product_theme_nostart);
                            } else if (startTag == 2) {
                                noBuy(R.string.product_theme_end);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The body is empty, so the calls from onResume and initData have no effect.
     */
    private void newMessage(String entId) {
    }

    //处理购物车中货品在线情况
    private void noBuy(int desId) {
        int nnn1 = getResources().getDimensionPixelSize(R.dimen.dim10);
        int nnn2 = getResources().getDimensionPixelSize(R.dimen.dim20);
        btnProductBuy.setText(desId);
        btnProductBuy.setClickable(false);
        btnProductBuy.setBackgroundResource(R.drawable.btn_gary_selector);
        btnProductBuy.setTextColor(getResources().getColor(R.color.up_font_color));
        btnProductBuy.setPadding(nnn2, nnn1, nnn2, nnn1);
        btnProductAddshopcar.setVisibility(View.GONE);
    }

    private void showShopcarNum() {
        // Reads the stored count each time. A count of 5 shows "5", a count of 150 shows "N"
        // because it is above 99, and a count of 0 or less hides the badge.
        if (UserSession.getShopcarNum(this) > 0) {
            String number = "";
            if (UserSession.getShopcarNum(this) > 99) {
                number = "N";
            } else {
                number = UserSession.getShopcarNum(this) + "";
            }
            txtShopNum.setText(number);
            txtShopNum.show();
        } else {
            txtShopNum.hide();
        }
    }

    private void productStoreN(String stock) {
        // "12000" shows a red "1万+" followed by 件, while "10000" is not greater than the threshold
        // and shows as is. A value that does not parse, such as "abc" or null, falls to the plain
        // form "abc件" or "null件".
        try {
            int stockLyayout = Integer.parseInt(stock);
            if (stockLyayout > tenThousand) {
                productStore.setText(Html.fromHtml("<font color='#df3031'>1万+</font> 件"));
            } else {
                productStore.setText(Html.fromHtml("<font color='#df3031'>" + stock + "</font> 件"));
            }
        } catch (NumberFormatException e) {
            productStore.setText(stock + "件");
        }
    }

    private void getProcuctInfo() {
        // Requires setParams to have built jsonObject. The answer arrives asynchronously in
        // productInfo.
        mPresenter.productInfo(this, jsonObject.toString(), bossShopMagicalNum);
    }

    /**
     * Rebuilds the tag row from scratch on each call, showing at most three fees: a list of 5
     * gives 3 tags. A null or empty list clears and hides the row and its divider.
     */
    public void getEventsViews(List<ProductFee> feeList) {
        if (feeList != null && feeList.size() > 0) {
            viewEventsLine.setVisibility(View.VISIBLE);
            llytEvents.setVisibility(View.VISIBLE);
            llytEvents.removeAllViews();
            int halfpadding = getResources().getDimensionPixelSize(R.dimen.dim5);
            int size = 0;
            if (feeList.size() < 3) {
                size = feeList.size();
            } else {
                size = 3;
            }
            for (int i = 0; i < size; i++) {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.setMargins(halfpadding, 0, halfpadding, 0);
                params1.gravity = Gravity.CENTER;
                TextView textView = new TextView(this);
                // This padding is in raw pixels, while the margins above come from a dimen
                // resource.
                textView.setPadding(10, 5, 10, 5);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(Color.WHITE);
                textView.setSingleLine(true);// 设置单行
                textView.setEllipsize(TextUtils.TruncateAt.END);// 设置后面出现…
                textView.setLayoutParams(params1);
                Log.i(TAG, "======>" + feeList.get(i).getDesc());
                textView.setText(feeList.get(i).getDesc());
                textView.setGravity(Gravity.TOP);
                // Picks the tag's background from the fee type. The text stays white whatever the
                // type.
                this.setColor(textView, feeList.get(i));
                llytEvents.addView(textView);
            }
        } else {
            llytEvents.removeAllViews();
            llytEvents.setVisibility(View.GONE);
            viewEventsLine.setVisibility(View.GONE);
        }
    }

    private void setColor(TextView textView, ProductFee productFee) {
        // 1：满减；2：包邮；3：优惠券；4：明星会员折扣
        if ("1".equals(productFee.getType())) { // 满减
            textView.setBackgroundResource(R.drawable.unit_rectangle_mianjian);
        } else if ("2".equals(productFee.getType())) { // 包邮
            textView.setBackgroundResource(R.drawable.unit_rectangle_baoyou);
        } else if ("3".equals(productFee.getType())) { // 优惠折扣
            textView.setBackgroundResource(R.drawable.unit_rectangle_zhe);
        } else if ("4".equals(productFee.getType())) { // 明星会员折扣
            textView.setBackgroundResource(R.drawable.unit_rectangle_huiyuan);
        }
    }

    /**
     * 返回首页
     */
    @OnClick(R.id.imgv_suspendHome)
    void go2Home() {
        // The home screen is restarted before this activity finishes, so the user lands on home
        // rather than on the previous screen.
        Navigator.restartHome(this);
        finish();
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }


    /**
     * 点赞
     */
    @OnClick(R.id.llyt_support)
    void clickSuppot() {
        // A like is sent only when the product's isSupportProduct is "0" and no like has succeeded
        // in this session. A value of "1", a null value or an empty value does nothing. A user who
        // is not logged in is sent to the login screen.
        if (UserSession.isLoggedIn(this)) {
            if (item != null &&
                    item.getIsSupportProduct() != null &&
                    !"".equals(item.getIsSupportProduct())) {
                if (item.getIsSupportProduct().equals("0")) {
                    if (isSupport) {
                        ToastUtils2.show(context, "您已经点赞过了!!");
                    } else {
                        RequestParams params = new RequestParams();
                        params.setMethod("saveSupportProductStatus");
                        params.setId(paramItem.getId());
                        params.setType(String.valueOf(AppConfig.MODE_ONE));
                        JSONObject jsonObject = ParamsBuilder.buildParams(context, params);
                        mPresenter.support(this, jsonObject.toString());
                    }
                }
            }
        } else {
            Navigator.openLogin(this);
        }
    }

    /**
     * 收藏
     */
    @OnClick({R.id.ll_fav, R.id.txt_fav})
    void clickFav() {
        // The icon is flipped before the server answers.
        if (UserSession.isLoggedIn(this)) {
            // Both branches send the same id and type, differing only in the method name. collect
            // then reads the already flipped isFav to interpret the answer.
            if (isFav.equals("0")) {
                isFav = "1";
                setFavBackgroundResource(isFav);
                RequestParams params = new RequestParams();
                params.setMethod("addFavorite");
                params.setId(paramItem.getId());
                params.setType(String.valueOf(AppConfig.MODE_ONE));
                JSONObject jsonObject = ParamsBuilder.buildParams(context, params);
                mPresenter.collect(this, jsonObject.toString());
            } else {
                isFav = "0";
                setFavBackgroundResource(isFav);
                RequestParams params = new RequestParams();
                params.setMethod("delFavorite");
                params.setId(paramItem.getId());
                params.setType(String.valueOf(AppConfig.MODE_ONE));
                mPresenter.collect(this, ParamsBuilder.buildParams(context, params).toString());
            }
        } else {
            Navigator.openLogin(this);
        }
    }

    /**
     * 购买商品
     */
    @OnClick(R.id.btn_product_buy)
    void clickBuyProduct() {
        // A tap before the product loads does nothing. A logged-in user is taken to the product's
        // buy URL, and anyone else to login.
        if (item != null) {
            if (UserSession.isLoggedIn(this)) {
                if ((item.getIsSecKill() == 1 && !UserSession.isLoggedIn(this))) {
                    Navigator.openLogin(this);
                } else {
                    Navigator.openUrl(context, item.getBuyUrl());
                }
            } else {
                Navigator.openLogin(this);
            }
        }
    }

    /**
     * 添加购物车
     */
    @OnClick(R.id.btn_product_addshopcar)
    void clickAddBuyCar() {
        if (item != null) {
            if (UserSession.isLoggedIn(this)) {
                // Opens the SKU picker for the add-cart URL as a for-result launch. Users who are
                // not logged in go to login instead.
                Navigator.openSkuBrowserForResult(context, item.getAddCartUrl());
            } else {
                Navigator.openLogin(this);
            }
        }
    }

    /**
     * 7天退换货
     */
    @OnClick(R.id.txt_7exchange)
    void clickExchange() {
        // A tap before the product has loaded does nothing. When the URL is empty, initData makes
        // the view non-clickable.
        if (item == null) {
            return;
        }
        Navigator.openUrl(this, item.getSupport_returns_url());
    }

    /**
     * 品牌正品保证
     */
    @OnClick(R.id.txt_company)
    void clickComany() {
        // Like clickExchange, this returns while no product is loaded, and the view is
        // non-clickable when the URL is empty.
        if (item == null) {
            return;
        }
        Navigator.openUrl(this, item.getGenuineUrl());
    }

    /**
     * 进入会员
     */
    @OnClick(R.id.imgb_right)
    void clickLeaguer() {
        // Returns while no product is loaded; otherwise opens the product's leaguer URL.
        if (item == null) {
            return;
        }
        Navigator.openUrl(context, item.getLeaguerUrl());
    }

    /**
     * 品牌MM
     */
    @OnClick({R.id.ll_custom, R.id.txt_custom})
    void clickMM() {
        if (UserSession.isLoggedIn(this)) {
            // A chat needs the product's entId. The brand is passed as "brandId,brandName", and a
            // missing product or entId shows the data_error toast.
            if (item != null && !TextUtils.isEmpty(item.getEntId())) {
                ChatNavigator.openBrandChatLogin(this, item.getEntId(), item.getBrandId() + "," + item.getBrandName(), "", item);
            } else {
                ToastUtils2.show(this, R.string.data_error);
            }
        } else {
            Navigator.openLogin(this);
        }
    }

    @OnClick(R.id.rlyt_fee)
    void go2Fee() {
        // Before the product loads item is null, and the fee page would fail on it.
        if (item == null) {
            return;
        }
        Navigator.openFee(this, item);
    }

    /**
     * 商品分享
     */
    @OnClick(R.id.llyt_share)
    void go2Share() {
        // The share entity comes from ShareUtil, then gets the product id and the "product" tag
        // before the share screen opens. A tap before the product loads does nothing.
        if (UserSession.isLoggedIn(this)) {
            if (item != null) {
                Share entity = ShareUtil.shareProduct(this, item);
                entity.setId(String.valueOf(item.getId()));
                entity.setTag("product");
                Navigator.openShare(this, entity);
                // Called right after starting the share screen, so that transition uses the fade
                // animations.
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        } else {
            Navigator.openLogin(this);
        }
    }

    /**
     * 直达购物车
     */
    @OnClick(R.id.imgv_shopCar)
    void go2ShopCar() {
        // The cart opens only for a logged-in user; anyone else is sent to login.
        if (UserSession.isLoggedIn(this)) {
            Navigator.openShopCart(this);
        } else {
            Navigator.openLogin(this);
        }
    }

    @OnClick({R.id.txt_call, R.id.llyt_telephone})
    void go2Call() {
        // The number comes from the txt_suggestion_hint_phone string resource, not from the
        // product.
        IntentUtils.callPhone(this, getString(R.string.txt_suggestion_hint_phone));
    }

    @OnClick({R.id.ll_add_shop,R.id.txt_add_shop})
    void go2AddShop(){
        if(UserSession.isLoggedIn(context)){
            if(item == null){
                return;
            }
            // Toggles on the server's isJoinBossShop value. "1" sends a removal and anything else
            // an add. The result comes back through delStore or addStore, which update that value.
            if(item.getIsJoinBossShop().equals("1")){
                mPresenter.delStore(this, ParamsBuilder.buildBaseParamsJson(this), UserSession.getSecretKey(context),item.getId());
            }else{
                mPresenter.addStore(this, ParamsBuilder.buildBaseParamsJson(this), UserSession.getSecretKey(context),item.getId());
            }
        }else{
            Navigator.openLogin(context);
        }
    }

    /**
     * Opens the image viewer at the tapped position with the product's image list. It reads the
     * item field, which initData sets.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Navigator.openImages(context, position, item.getImages());
        }
    }

    /**
     * Adds a full-width row button plus a divider to llytUrl only when desurl is non-empty. The
     * click listener reads the URL from item at tap time, not from desurl, and chooses the action
     * by the button's id.
     */
    private void IsHideLinearLayout(String desurl, final int id, String lable) {
        if (desurl != null && !"".equals(desurl)) {
            try {
                viewEventsLine.setVisibility(View.VISIBLE);
                int nnn = getResources().getDimensionPixelSize(R.dimen.dim_border);
                int padding = getResources().getDimensionPixelSize(R.dimen.dim15);
                Button btn = new Button(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                btn.setPadding(nnn, padding, nnn, padding);
                Drawable rightDrawable = BitmapUtils.getDrawableWithBounds(getResources(), R.drawable.ic_menu_right);
                Drawable leftDrawble = null;
                if (id == PRODUCT_DETAIL_URL) { //图文详情
                    leftDrawble = BitmapUtils.getDrawableWithBounds(getResources(), R.drawable.ic_detail);
                } else if (id == PRODUCT_QUALITY_URL) { //真品鉴别
                    leftDrawble = BitmapUtils.getDrawableWithBounds(getResources(), R.drawable.ic_zhengpin);
                } else if (id == PRODUCT_VIDEO_URL) { //商品视频
                    leftDrawble = BitmapUtils.getDrawableWithBounds(getResources(), R.drawable.ic_video);
                }
                btn.setCompoundDrawables(leftDrawble, null, rightDrawable, null);
                btn.setCompoundDrawablePadding(nnn);
                btn.setLayoutParams(params);
                btn.setText(lable);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                btn.setTextColor(getResources().getColor(R.color.TextColor_Gray));
                btn.setGravity(Gravity.LEFT);
                btn.setBackgroundResource(R.drawable.list_selector);
                // The small constants only need to differ among these three buttons, because the
                // shared listener switches on them.
                btn.setId(id);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case PRODUCT_DETAIL_URL:
                                Navigator.openZoomBrowser(context, item.getDetailUrl());
                                break;
                            case PRODUCT_QUALITY_URL:
                                Navigator.openUrl(context, item.getRealUrl());
                                break;
                            case PRODUCT_VIDEO_URL:
                                // The video goes through DialogHelper instead of being opened
                                // directly, with the extra argument "1".
                                DialogHelper.playVideoIfAllowed(context, item.getVedioUrl(), "1");
                                break;
                        }
                    }
                });
                // Each row is followed by a divider whose height is the dim0_5 dimen.
                int dividerHeight = getResources().getDimensionPixelSize(R.dimen.dim0_5);
                View view = new View(this);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
                view.setBackgroundResource(R.color.background_color_list);
                view.setLayoutParams(params2);
                llytUrl.addView(btn);
                llytUrl.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setFavBackgroundResource(String isFav) {
        // A null or empty value leaves the icon unchanged. "0" shows the outline icon, and any
        // other value the filled one.
        if (isFav != null && !"".equals(isFav)) {
            if ("0".equals(isFav)) { // no fav
                txtFav.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_fav), null, null);
            } else {
                txtFav.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_fav_hover), null, null);
            }
        }
    }

    private void setSupportBg() {
        // Only the exact value "1" shows the liked icon; any other value shows the plain one.
        if (item.getIsSupportProduct() != null && !"".equals(item.getIsSupportProduct())
                && "1".equals(item.getIsSupportProduct())) {
            imgvSupport.setBackgroundResource(R.drawable.ic_shop_like_hover);
        } else {
            imgvSupport.setBackgroundResource(R.drawable.ic_shop_like);
        }
    }

    @Override
    protected void onDestroy() {
        // The gallery is refreshed before super.onDestroy, while the activity's views still exist.
        if (galleryComponent != null) galleryComponent.refreshGallery();
        super.onDestroy();
    }

    private void finishAlertDialog(String msg) {
        // Shows a dialog with the app name as title and msg as body.
        DialogUtils2.showDialogThenFinish(this, R.string.app_name, msg);
    }

    /**
     * 取得商品详细信息
     *
     * @param result
     */
    @Override
    public void productInfo(ProductGsonResult result) {
        try {
            try {
                // OprHandler sees every answer first. Then state 1 marks the product as off the
                // shelf: buying is blocked, and a dialog whose close button finishes the activity
                // is shown. Any other answer with a page is rendered through initData. A null
                // result renders nothing.
                OprHandler.handleOpr(this, result, true);
                if (result != null && result.getState() == 1) {
                    Log.e("shopMsg", "state==1");
                    noBuy(R.string.product_up);
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage("商品已下架");
                    builder.setNeutralButtonText("关闭",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    ProductInfoActivity.this.finish();
                                }
                            });
                    builder.create().show();

                } else if (result != null && result.getPage() != null) {
                    initData(result.getPage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 点赞
     *
     * @param item
     */
    @Override
    public void support(final BaseData item) {
        // The answer is only logged; the icon and count are updated whatever state it carries.
        KLog.e("---support--"+new Gson().toJson(item));
        try {
            imgvSupport.setBackgroundResource(R.drawable.ic_shop_like_hover);
            // Increments the local count and stores it back on item. For example, 9999 becomes
            // 10000, which then switches to the 万+ form.
            int number = Integer.valueOf(this.item.getSupportNum()) + 1;
            this.item.setSupportNum(number);
            if (number < tenThousand) {
                txtEnjoy.setText("" + number);
            } else {
                Double number1 = ArithUtils.div(number, tenThousand, 1);
                txtEnjoy.setText(number1 + "万+");
            }
            // From here on, clickSuppot shows the already-liked toast instead of sending another
            // request.
            isSupport = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏
     *
     * @param item
     */
    @Override
    public void collect(BaseData item) {
        // Reports the outcome using isFav, which clickFav already flipped; an answer other than
        // state "0" flips it back and says the change failed.
        if (item == null || !"0".equals(item.getState())) {
            // Example: after an add, isFav is "1". A failed answer sets it back to "0", and the
            // toast says fav_failed. After a removal, a failure restores "1" and the toast says
            // cancel_fav_failed.
            isFav = isFav.equals("1") ? "0" : "1";
            setFavBackgroundResource(isFav);
            ToastUtils2.show(context, context.getString(isFav.equals("0") ? R.string.fav_failed : R.string.cancel_fav_failed));
        } else if (isFav.equals("1")) {
            ToastUtils2.show(context, context.getString(R.string.fav_success));
            txtFav.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ic_fav_hover), null, null);
            txtFav.setTag("1");
        } else {
            ToastUtils2.show(context, context.getString(R.string.cancel_fav_success));
            txtFav.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.ic_fav), null, null);
            txtFav.setTag("0");
        }
    }

    /**
     * 商品加入小店
     * @param data
     */
    @Override
    public void addStore(BaseData data) {
        KLog.e("---addStore--"+new Gson().toJson(data));
        try {
            OprHandler.handleOpr(this, data, true);
            // Success here is the state "success", unlike collect, which checks for "0". Recording
            // "1" on item makes the next go2AddShop send a removal.
            if(data!=null&&data.getState().equals("success")){
                KLog.e("----------商品加入小店成功-------------");
                item.setIsJoinBossShop("1");
                txtAddShop.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_addshop_hover),null,null);
                ToastUtils2.show(context,"商品加入小店成功");
            }else{
                // Failure shows the server's message when one is present, and a fixed text
                // otherwise.
                String msg="";
                if(data!=null&&!TextUtils.isEmpty(data.getMessage())){
                    msg=data.getMessage();
                }else{
                    msg="商品加入小店失败";
                }
                ToastUtils2.show(context,msg);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 商品从小店移除
     * @param data
     */
    @Override
    public void delStore(BaseData data) {
        KLog.e("---delStore--"+new Gson().toJson(data));
        try{
            OprHandler.handleOpr(this, data, true);
            // This mirrors addStore: on success, isJoinBossShop is set back to "0" and the plain
            // icon is restored, so the next tap sends an add.
            if(data!=null&&data.getState().equals("success")){
                KLog.e("----------商品从小店移除成功-------------");
                item.setIsJoinBossShop("0");
                txtAddShop.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ic_addshop),null,null);
                ToastUtils2.show(context,"商品从小店移除成功");
            }else{
                String msg="";
                if(data!=null&&!TextUtils.isEmpty(data.getMessage())){
                    msg=data.getMessage();
                }else{
                    msg="商品从小店移除失败";
                }
                ToastUtils2.show(context,msg);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


}
