/*
 * Shows one product's detail screen, filling prices, stock, shop, fee tags, detail-link buttons
 * and buy/cart button states from a single ProductItem. The product comes from one of three
 * sources: a ProductPage passed in the intent and shown directly, an id taken from a deep-link
 * URI's id/name parameters, or an id taken from an Item extra. An id goes through fetchProduct,
 * which stores a JSON request on productService, and then requestProductDetail, which executes
 * that request and parses the reply with Gson before calling showProductPage, so the two must run
 * in that order. The shown product lives in the product field; customOnClick ignores every click
 * except the nav-bar toggle until it is set, and several actions redirect to login first.
 */
package com.mirovio.xboss.activity.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.ActivityStack;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.chat.util.ChatLauncher;
import com.mirovio.xboss.component.FavoriteComponent;
import com.mirovio.xboss.component.ScanHintComponent;
import com.mirovio.xboss.component.SupportComponent;
import com.mirovio.xboss.component.banner.ImageBannerComponent;
import com.mirovio.xboss.component.share.ShareUtil;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.dao.impl.ProductHistoryDao;
import com.mirovio.xboss.entity.EntView;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Theme;
import com.mirovio.xboss.entity.product.ProductData;
import com.mirovio.xboss.entity.product.ProductFee;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.AccountUtils;
import com.mirovio.xboss.utils.DrawableUtils;
import com.mirovio.xboss.utils.DialogUtil;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.NumberUtils;
import com.mirovio.xboss.utils.UrlParamParser;
import com.mirovio.xboss.utils.AlertUtil;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.utils.image.ImageOptions;
import com.mirovio.xboss.utils.video.VideoUtils;
import com.mirovio.xboss.widget.BadgeView;
import com.mirovio.xboss.widget.SGGallery;
import com.mirovio.xboss.widget.SGImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Activity built on BaseActivity's hooks: initContentView supplies the layout, handlerCreate does
 * the setup, and customOnClick switches on the clicked view for the listeners registered with
 * this.
 */
public class ProductInfoActivity extends BaseActivity {

    /**
     * Holds the request built by fetchProduct until requestProductDetail executes it; created once
     * in initContentView and reused for every load.
     */
    private HttpRequest productService;
    /**
     * Recent-browsing store written by saveToRecent each time a product page is shown.
     */
    private ProductHistoryDao productDao;
    /**
     * Queried by updateNewMsgIcon to decide whether the new-message button is visible for the
     * product's brand.
     */
    private ChatMessageImpl chatMessageDao;

    private static final String TAG = ProductInfoActivity.class
            .getSimpleName();
    /**
     * Local favorite toggle, "0" or "1". It starts at "0" and is synced from
     * product.getIsFav() whenever a product page is shown.
     */
    private String favState = "0";
    // Item(tab) type
    public final static int TAB_DETAIL = 1;
    /**
     * These three values double as the view ids of the buttons addDetailButton creates, so the
     * shared click listener can switch on v.getId() to pick the URL and action.
     */
    public final static int TAB_GENUINE = 2;
    public final static int TAB_VIDEO = 3;

    /**
     * First item of the last page shown; null until showProductPage finds a non-empty item list,
     * which is why onResume and customOnClick test it before use.
     */
    private ProductItem product;

    private Context context;
    /**
     * Set from the deep link or the item.key extra, or to the product itself when a page was
     * passed in; fetchProduct reads its title or name as the keyword, and the favorite and support
     * handlers send its id.
     */
    private Item item;
    private LinearLayout telephoneLayout;
    private LinearLayout urlLayout, shopsLayout, feeLayout, eventsLayout,
            customLayout;
    private LinearLayout areaLayout, favLayout, supportLayout;
    private TextView nameText, priceText, marketPriceText, shopNameText,
            codText;
    private SGImageView shopImage;
    private ImageButton navBarButton, genuineButton,
            newMsgButton;
    private SGGallery imageGallery;
    private Button buyButton, addToCartButton;
    private List<ProductItem> items;
    private TextView sevenDayExchangeText, genuineText, supportCountText,
            brandText, storeText, areaText;
    private EntView shop;
    private ImageView supportIcon, favIcon, cartIcon, shareIcon, emptyCartIcon;
    private TextView shareText;
    private BadgeView cartBadge;
    /**
     * Counts at or above this value switch to the 万 format in the support text; stock uses a
     * strict greater-than test, so stock 10000 prints as the number while 10001 prints 1万+.
     */
    private int wanThreshold = 10000;
    /**
     * Set after the first support tap so the request and the +1 count update happen at most once
     * per activity; showing another page does not reset it.
     */
    private boolean supportedFlag = false;
    /**
     * Overlay shown only when the launching intent sets isFlashMedia; hidden otherwise.
     */
    private View coverView;
    /**
     * Passed as the last argument to VideoUtils.play when the video button is tapped.
     */
    public static final String FLAG_YES = "1";

    /**
     * Created at screen width in bindViews, given the product's images in showProductPage and
     * destroyed in onDestroy.
     */
    private ImageBannerComponent imageBanner;
    private View feeLine, originalLine, eventsLine;

    private ScrollView detailScroll;
    /**
     * Taken from a ProductPage passed in the intent; when non-null its start tag decides the
     * status button and startTag is not consulted.
     */
    private Theme theme = null;

    /**
     * -1 when the intent carries no startTag; 0 shows the not-started label and 2 the ended label,
     * used only when theme is null.
     */
    private int startTag = -1;

    /**
     * Sets context and productService, which the setup in handlerCreate and the first fetchProduct
     * call rely on.
     */
    @Override
    public View initContentView() {
        context = this;
        hasSuspendHome = true;
        productService = new HttpRequest();
        return LayoutInflater.from(this).inflate(
                R.layout.activity_productinfo, null, false);

    }

    /**
     * Binds views, then picks the product source: a data URI wins, else a passed ProductPage, else
     * an Item with a non-empty id; with none of these nothing is loaded.
     */
    @Override
    public void handlerCreate() {
        productDao = ProductHistoryDao.getInstance(context);
        chatMessageDao = new ChatMessageImpl(context);
        bindViews();
        setSuspendHomeMargin(getResources().getDimensionPixelSize(
                R.dimen.dim30), getResources().getDimensionPixelSize(
                R.dimen.dim80));
        // The URI is URL-decoded as a whole before parsing so the id and name parameters come out
        // as plain text.
        String scheme = getIntent().getDataString();
        if (scheme != null) {

            // The single-argument decode uses the platform default charset.
            scheme = URLDecoder.decode(scheme);
            Log.e(TAG, scheme);
            Map<String, Object> map = UrlParamParser.parse(scheme);
            String id = (String) map.get("id");
            String title = (String) map.get("name");
            // A fresh Item gives fetchProduct a title to send as the keyword and gives the click
            // handlers an id.
            item = new Item();
            item.setId(id);
            item.setTitle(title);
            loadProduct(item.getId());
        }else{
            // Without a data URI this branch needs getExtras() to be non-null, otherwise
            // getSerializable throws.
            ProductPage page = (ProductPage) getIntent().getExtras()
                    .getSerializable("page.key");
            startTag = getIntent().getIntExtra("startTag", -1);
            if (page != null) {
                theme = page.getTheme();
                // A ready page is rendered at once with no network request, so no progress dialog
                // is shown on this path.
                showProductPage(page);
            } else {
                item = (Item) getIntent().getExtras().getSerializable(
                        "item.key");
                if (item != null && item.getId() != null
                        && !"".equals(item.getId())) {
                    // Evicting the in-memory copy of the item's image makes the next load of that
                    // URL fetch it again rather than reuse the cached bitmap.
                    if (!TextUtils.isEmpty(item.getImage())) {
                        // 从缓存中移除图片
                        MemoryCacheUtils.removeFromCache(item.getImage(),
                                ImageLoader.getInstance().getMemoryCache());
                    }
                    loadProduct(item.getId());
                }
            }
        }
        // Decided independently of how the product was obtained, so the cover can appear over any
        // of the three entry paths.
        boolean isFlashMedia = getIntent().getBooleanExtra(
                "isFlashMedia", false);
        if (isFlashMedia) {
            new ScanHintComponent(this, baseHandler);
            coverView.setVisibility(View.VISIBLE);
        } else {
            coverView.setVisibility(View.GONE);
        }

    }

    /**
     * Refreshes the brand message icon and cart badge, since both can change while another screen
     * is on top; the message check runs only once a product with a brand id is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (product != null) {
            if (product.getBrandId() != null
                    && !TextUtils.isEmpty(product.getBrandId())) {
                updateNewMsgIcon(product.getBrandId());
            }

        }
        updateCartBadge();
    }

    /**
     * Looks up every view in the inflated layout and attaches listeners; it must run before any
     * show or update method because those write to these fields without null checks.
     */
    private void bindViews() {
        int size = SGApplication.screenWidth;
        imageBanner = new ImageBannerComponent(this, size);
        nameText = (TextView) findViewById(R.id.txt_product_name);
        cartIcon = (ImageView) findViewById(R.id.imgv_shopCar);
        cartIcon.setOnClickListener(this);
        cartBadge = new BadgeView(this, cartIcon);
        cartBadge.setBadgePosition(2);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the badge text is 12dp.
        cartBadge.setTextSize(1, 12F);
        cartBadge.setGravity(Gravity.CENTER);
        cartBadge.setBackgroundResource(R.drawable.bg_round_red);
        // Must follow the BadgeView construction above, because updateCartBadge writes to
        // cartBadge.
        updateCartBadge();
        shareIcon = (ImageView) findViewById(R.id.imgv_share);
        shareIcon.setOnClickListener(this);
        shareText = (TextView) findViewById(R.id.txt_share);

        storeText = (TextView) findViewById(R.id.product_store);
        areaText = (TextView) findViewById(R.id.product_area);
        supportCountText = (TextView) findViewById(R.id.product_enjoy);

        navBarButton = (ImageButton) findViewById(R.id.show_NavBar);
        navBarButton.setOnClickListener(this);

        shopImage = (SGImageView) findViewById(R.id.imgbtn_shops_image);
        newMsgButton = (ImageButton) findViewById(R.id.imgb_newmsg);
        shopNameText = (TextView) findViewById(R.id.txt_shops_name);
        eventsLayout = (LinearLayout) findViewById(R.id.llyt_events);
        eventsLine = findViewById(R.id.view_events_line);
        originalLine = findViewById(R.id.view_original_line);
        codText = (TextView) findViewById(R.id.txt_daofu);

        sevenDayExchangeText = (TextView) findViewById(R.id.txt_7exchange);
        genuineText = (TextView) findViewById(R.id.txt_company);

        genuineButton = (ImageButton) findViewById(R.id.img_company);
        telephoneLayout = (LinearLayout) findViewById(R.id.llyt_telephone);
        telephoneLayout.setOnClickListener(this);

        imageGallery = (SGGallery) findViewById(R.id.gry_product_image);
        imageGallery.setOnItemClickListener(new GalleryItemClickListener());

        buyButton = (Button) findViewById(R.id.btn_product_buy);
        buyButton.setOnClickListener(this);
        addToCartButton = (Button) findViewById(R.id.btn_product_addshopcar);
        addToCartButton.setOnClickListener(this);
        urlLayout = (LinearLayout) findViewById(R.id.llyt_url);
        shopsLayout = (LinearLayout) findViewById(R.id.llyt_shops);
        marketPriceText = (TextView) findViewById(R.id.txt_product_mprice);
        priceText = (TextView) findViewById(R.id.txt_product_price);
        supportIcon = (ImageView) findViewById(R.id.imgv_support);
        supportLayout = (LinearLayout) findViewById(R.id.llyt_support);
        supportLayout.setOnClickListener(this);

        favIcon = (ImageView) findViewById(R.id.imgv_fav);
        favLayout = (LinearLayout) findViewById(R.id.llyt_fav);
        favLayout.setOnClickListener(this);

        areaLayout = (LinearLayout) findViewById(R.id.llyt_area);

        customLayout = (LinearLayout) findViewById(R.id.llyt_custom);
        customLayout.setOnClickListener(this);

        brandText = (TextView) findViewById(R.id.txt_group);
        brandText.setOnClickListener(this);

        feeLayout = (LinearLayout) findViewById(R.id.rlyt_fee);
        feeLayout.setOnClickListener(this);
        sevenDayExchangeText.setOnClickListener(this);

        genuineText.setOnClickListener(this);
        shopsLayout.setOnClickListener(this);
        shareText.setOnClickListener(this);
        feeLine = findViewById(R.id.view_events_line);

        coverView = findViewById(R.id.include_cover);
        detailScroll = (ScrollView) findViewById(R.id.sclv_detail);

        emptyCartIcon = (ImageView) findViewById(R.id.imgv_shopcar_isemtpy);

        // btnGoback comes from BaseActivity and may be absent in this layout; when present, its
        // tap goes through goBack like the hardware back key.
        if (btnGoback != null) {
            btnGoback.setOnClickListener(backClickListener);
        }
    }
    /**
     * Routes the title-bar back button through goBack so its handling matches the back key.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            goBack();

        }
    };

    /**
     * fetchProduct only stores the request and requestProductDetail sends it, so swapping these
     * calls would execute the previous or an empty request.
     */
    private void loadProduct(String id) {
        fetchProduct(id);
        requestProductDetail();
    }

    /**
     * Builds the getProduct request for this id and keeps it on productService without sending it.
     * The keyword is the item's title when non-empty, otherwise its name, so a deep link with a
     * name parameter always sends that name. If RequestBuilder.build throws, the error is only
     * printed and setRequestParams is never reached.
     */
    private void fetchProduct(String id) {

        RequestParams params = new RequestParams();
        params.setMethod("getProduct");
        params.setProductId(id);
        if (!TextUtils.isEmpty(item.getTitle())) {
            // 关键字查询
            params.setKeyword(item.getTitle());
        } else {
            // 查询
            params.setKeyword(item.getName());
        }
        try {
            JSONObject obj = RequestBuilder.build(this, params);
            productService.setRequestParams(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A pprice above zero switches the buy text and shows the share entry; 0 or 0.00 gives the
     * plain label and hides share. An empty pprice leaves both untouched, and a non-numeric value
     * throws NumberFormatException to the caller.
     */
    private void updateBuyButton() {
        if (!TextUtils.isEmpty(product.getPprice())) {
            if (Double.parseDouble(product.getPprice()) > 0.0D) {
                buyButton.setText("神码立即购买");
                shareText.setVisibility(View.VISIBLE);

            } else {
                buyButton.setText("立即购买");
                shareText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders only the first item of the page and does nothing when the data or item list is null
     * or empty, so the scroll view only becomes visible once a real product is present.
     */
    private void showProductPage(ProductPage page) {
        ProductData data = page.getDatas();
        if (data != null) {
            items = data.getItems();
            if (items != null && items.size() > 0) {
                detailScroll.setVisibility(View.VISIBLE);
                product = items.get(0);
                if (product != null) {
                    // Item is null when the page came straight from the intent; reusing the
                    // product keeps item.getId() valid for the favorite and support requests.
                    if (item == null) {
                        item = product;
                    }
                    // Runs on every successful render, so each view of a product refreshes its
                    // place in the recent list.
                    saveToRecent();
                    updateFavIcon(product.getIsFav());
                    // Any non-empty value other than "0" counts as favorited; an empty value
                    // leaves the previous favState in place.
                    if (!TextUtils.isEmpty(product.getIsFav())) {
                        favState = "0".equals(product.getIsFav()) ? "0" : "1";
                    }
                    imageBanner.setImages(product.getImages());

                    nameText.setText(product.getName());
                    setStockText(product.getStock());

                    // INVISIBLE keeps the area row's space in the layout, so the rows below do not
                    // shift when the origin is missing.
                    if (TextUtils.isEmpty(product.getOriginal())) {
                        areaLayout.setVisibility(View.INVISIBLE);
                    } else {
                        areaText.setText(product.getOriginal());
                        areaLayout.setVisibility(View.VISIBLE);
                    }

                    // Values are concatenated as received, so a null price prints as ¥null.
                    priceText.setText("¥" + product.getPrice());
                    marketPriceText.setText("¥" + product.getMprice());
                    /**
                     * 设置字体中间划线
                     */
                    marketPriceText.getPaint().setFlags(
                            Paint.STRIKE_THRU_TEXT_FLAG);
                    // setFlags above replaced every paint flag with strike-through alone, so
                    // anti-aliasing has to be switched back on afterwards.
                    marketPriceText.getPaint().setAntiAlias(true);

                    shop = product.getEntView();
                    // With no shop view the shop image, name and chat entry keep whatever the
                    // layout or an earlier page set.
                    if (shop != null) {
                        shopImage.LoadImage(shop.getImage(),
                                ImageOptions.getShopOptions());
                        shopNameText.setText(shop.getShopName());
                        customLayout.setVisibility(View.VISIBLE);
                    }

                    // 详情界面
                    addDetailButton(product.getDetailUrl(),
                            ProductInfoActivity.TAB_DETAIL, "图文详情");
                    // 真品鉴别
                    addDetailButton(product.getRealUrl(),
                            ProductInfoActivity.TAB_GENUINE, "真品鉴别");
                    // 商品视频
                    addDetailButton(product.getVedioUrl(),
                            ProductInfoActivity.TAB_VIDEO, "商品视频");

                    // Below the threshold the count is printed as is, for example 500 becomes
                    // 500人; from 10000 up it is divided by 10000 through NumberUtils.divide with
                    // scale 1 and followed by 万+人. Zero or a negative count prints 0人.
                    if (product.getSupportNum() > 0) {
                        int count = product.getSupportNum();
                        if (count < wanThreshold) {
                            supportCountText.setText(count + "人");
                        } else {
                            Double d = NumberUtils.divide(
                                    count, wanThreshold, 1);
                            supportCountText.setText(d + "万+人");
                        }

                    } else {
                        supportCountText.setText(0 + "人");
                    }

                    // Without a return-policy URL the text cannot be tapped and shows the gray
                    // check; with one, the tap opens that URL in customOnClick.
                    if (TextUtils.isEmpty(product.getSupport_returns_url())) {
                        sevenDayExchangeText.setClickable(false);
                        sevenDayExchangeText
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        getResources()
                                                .getDrawable(
                                                        R.drawable.ic_gou_gray),
                                        null, null, null);

                    } else {
                        sevenDayExchangeText.setClickable(true);
                        sevenDayExchangeText
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        getResources().getDrawable(
                                                R.drawable.ic_gou), null,
                                        null, null);

                    }

                    // Same rule for the genuine-goods entry: its clickability and icon follow
                    // whether getGenuineUrl is empty.
                    if (TextUtils.isEmpty(product.getGenuineUrl())) {
                        genuineText.setClickable(false);
                        genuineButton
                                .setBackgroundResource(R.drawable.ic_gou_gray);

                    } else {
                        genuineText.setClickable(true);
                        genuineButton.setBackgroundResource(R.drawable.ic_gou);
                    }

                    // Only the exact string 1 shows the active check for this option; empty, null
                    // or any other value shows the gray one.
                    if (TextUtils.isEmpty(product.getIsDf())
                            || !"1".equals(product.getIsDf())) {
                        codText.setCompoundDrawablesWithIntrinsicBounds(
                                getResources().getDrawable(
                                        R.drawable.ic_gou_gray), null, null,
                                null);
                    } else {
                        codText.setCompoundDrawablesWithIntrinsicBounds(
                                getResources()
                                        .getDrawable(R.drawable.ic_gou),
                                null, null, null);
                    }

                    // The brand group-chat entry appears only when a brand id exists; it is never
                    // hidden again here, so a later page without a brand keeps it visible.
                    if (!TextUtils.isEmpty(product.getBrandId())) {
                        brandText.setVisibility(View.VISIBLE);
                        updateNewMsgIcon(product.getBrandId());

                    }

                    // A non-empty fee list shows the fee row and its divider and builds the tag
                    // chips; otherwise both are hidden.
                    if (product.getFee() != null
                            && product.getFee().size() > 0) {
                        feeLayout.setVisibility(View.VISIBLE);
                        originalLine.setVisibility(View.VISIBLE);
                        showFees(product.getFee());
                    } else {
                        feeLayout.setVisibility(View.GONE);
                        originalLine.setVisibility(View.GONE);
                    }

                    updateSupportIcon();
                    // This repeats the earlier favorite icon update.
                    updateFavIcon(product.getIsFav());

                    // Both buttons are reset to visible first so that rendering a second page does
                    // not inherit a state hidden by the first.
                    addToCartButton.setVisibility(View.VISIBLE);
                    buyButton.setVisibility(View.VISIBLE);
                    updateBuyButton();

                    // Status is chosen in priority order: a seckill product only hides the cart
                    // button and keeps buy active; else an isUp of 0 shows the off-shelf label;
                    // else a theme's start tag decides; else the intent's startTag does. For
                    // example, a theme with tag 1 and an intent startTag of 2 shows no status
                    // label, because the theme branch is taken. isUp must be non-null whenever the
                    // product is not a seckill.
                    if (product.getIsSecKill() == 1) {
                        addToCartButton.setVisibility(View.GONE);
                    } else if (product.getIsUp().equals("0")) {
                        showStatusButton(R.string.product_up);
                    } else if (theme != null) {
                        if (theme.getStartTag() == 0) {
                            showStatusButton(R.string.product_theme_nostart);
                        } else if (theme.getStartTag() == 2) {
                            showStatusButton(R.string.product_theme_end);
                        }
                    } else if (startTag == 0) {
                        showStatusButton(R.string.product_theme_nostart);
                    } else if (startTag == 2) {
                        showStatusButton(R.string.product_theme_end);
                    }

                }
            }
        }
    }

    /**
     * Uses the part of the account's jid before the @ as the local user, for example user123@host
     * gives user123, and shows the button when findMessages returns at least one row for that
     * user, brand and type 3. The jid must be non-null.
     */
    private void updateNewMsgIcon(String brandId) {

        String jid = AccountUtils.getJid(context);
        String to = jid.split("@")[0];
        if (chatMessageDao.findMessages(to, brandId, "3").size() > 0) {
            newMsgButton.setVisibility(View.VISIBLE);
        } else {
            newMsgButton.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after updateBuyButton, so its label replaces the price-based text; the buy button also
     * becomes unclickable and gray, and add-to-cart is hidden.
     */
    private void showStatusButton(int textId) {
        int padding_vertical = getResources().getDimensionPixelSize(
                R.dimen.dim10);
        int padding_horizontal = getResources().getDimensionPixelSize(
                R.dimen.dim20);
        buyButton.setText(textId);
        buyButton.setClickable(false);
        buyButton.setBackgroundResource(R.drawable.btn_gary_selector);
        buyButton.setTextColor(getResources().getColor(R.color.up_font_color));
        buyButton.setPadding(padding_horizontal, padding_vertical,
                padding_horizontal, padding_vertical);
        addToCartButton.setVisibility(View.GONE);
    }

    /**
     * Counts above 99 show N, so 150 gives N while 7 gives 7; zero or less hides the badge. The
     * stored count is read again for each use.
     */
    private void updateCartBadge() {
        if (AccountUtils.getCartCount(this) > 0) {
            String num = (AccountUtils.getCartCount(this) > 99) ? "N"
                    : (AccountUtils.getCartCount(this) + "");
            cartBadge.setText(num);
            cartBadge.show();
        } else {
            cartBadge.hide();
        }
    }

    /**
     * Numeric stock above 10000 shows 1万+ in red, and other numbers show in red as given. A value
     * that does not parse, null included, falls back to plain text, so null becomes null件 with no
     * color.
     */
    private void setStockText(String storeNum) {
        try {
            int num = Integer.parseInt(storeNum);
            if (num > wanThreshold) {
                storeText.setText(Html
                        .fromHtml("<font color='#df3031'>1万+</font> 件"));
            } else {
                storeText.setText(Html.fromHtml("<font color='#df3031'>"
                        + storeNum + "</font> 件"));
            }

        } catch (NumberFormatException e) {
            storeText.setText(storeNum + "件");
        }

    }

    // 记录最近浏览
    private void saveToRecent() {
        // An empty table simply gets the product. Below 50 rows, an existing row with the same id
        // is deleted before the insert, so the product is re-added rather than duplicated. At 50
        // or more rows, the first row returned by findAll is deleted before inserting, which stops
        // the table from growing past that size.
        ProductItem item = productDao.findById(product.getId());
        List<ProductItem> ents = productDao.findAll();
        if (ents.size() == 0) {
            productDao.insert(product);
        } else if (ents.size() < 50) {
            if (item != null && item.getId() != null) {
                productDao.deleteById(product.getId());
            }
            productDao.insert(product);
        } else {
            productDao.deleteById(ents.get(0).getId());
            productDao.insert(product);
        }
    }

    /**
     * Executes the request prepared by fetchProduct and dismisses the progress dialog on success,
     * failure and timeout alike. A reply that fails to parse or has no page is only logged or
     * ignored, leaving the screen unchanged, while failure and timeout show an alert.
     */
    private void requestProductDetail() {
        showProgress();
        productService
                .execute(1, new JsonCallback() {

                    @Override
                    public void callBackJson(String result) {
                        try {
                            dismissProgress();
                            Gson gson = new Gson();
                            ProductGsonResult gsonResult = gson.fromJson(
                                    result, ProductGsonResult.class);
                            if (gsonResult != null
                                    && gsonResult.getPage() != null) {
                                ProductPage page = gsonResult.getPage();
                                showProductPage(page);
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        dismissProgress();
                        showError(msg);
                    }

                    @Override
                    public void timeOut(Object msg) {
                        dismissProgress();
                        showError("网络不给力，请稍候再试。");
                    }
                });
    }

    /**
     * Clears the row and adds one white, single-line, end-ellipsized chip per fee, at most three,
     * so five fees show only the first three. Clearing first lets a repeated call replace the
     * chips instead of appending. Padding is in raw pixels, and text size unit 2 is scaled sp.
     */
    public void showFees(List<ProductFee> fees) {
        if (fees != null && fees.size() > 0) {
            feeLine.setVisibility(View.VISIBLE);
            eventsLayout.setVisibility(View.VISIBLE);
            eventsLayout.removeAllViews();
            int margin = getResources().getDimensionPixelSize(R.dimen.dim5);
            int count = fees.size() < 3 ? fees.size() : 3;
            for (int i = 0; i < count; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, margin, 0);
                params.gravity = Gravity.CENTER;
                TextView txtFee = new TextView(this);
                txtFee.setPadding(10, 5, 10, 5);
                txtFee.setTextSize(2, 14F);
                txtFee.setTextColor(Color.WHITE);
                txtFee.setSingleLine(true);
                txtFee.setEllipsize(TruncateAt.END);
                txtFee.setLayoutParams(params);
                Log.i(TAG, "======>" + fees.get(i).getDesc());
                txtFee.setText(fees.get(i).getDesc());
                txtFee.setGravity(Gravity.TOP);

                setFeeBackground(txtFee, fees.get(i));
                eventsLayout.addView(txtFee);
            }
        } else {
            eventsLayout.removeAllViews();
            eventsLayout.setVisibility(View.GONE);
            feeLine.setVisibility(View.GONE);
        }
    }

    /**
     * Types 1 to 4 each get their own rounded background; any other type keeps the plain TextView
     * background behind the white text.
     */
    private void setFeeBackground(TextView txtFee, ProductFee fee) {
        if ("1".equals(fee.getType())) {
            txtFee.setBackgroundResource(R.drawable.unit_rectangle_mianjian);
        } else if ("2".equals(fee.getType())) {
            txtFee.setBackgroundResource(R.drawable.unit_rectangle_baoyou);
        } else if ("3".equals(fee.getType())) {
            txtFee.setBackgroundResource(R.drawable.unit_rectangle_zhe);
        } else if ("4".equals(fee.getType())) {
            txtFee.setBackgroundResource(R.drawable.unit_rectangle_huiyuan);
        }
    }

    /**
     * The nav-bar toggle works even before a product loads and flips hasBottomMenu together with
     * the icon. Every other view is ignored until product is set, and share, favorite, support,
     * chat, cart, add-to-cart, buy and group chat send a signed-out user to login instead.
     */
    @Override
    protected void customOnClick(View v) {
        if (v == navBarButton) {
            if (!hasBottomMenu) {
                showBottomMenu();
                hasBottomMenu = true;
                navBarButton.setImageResource(R.drawable.ic_hidebar);
            } else {
                hideBottomMenu();
                hasBottomMenu = false;
                navBarButton.setImageResource(R.drawable.ic_showbar);
            }
        }else if (product != null) {
            switch (v.getId()) {
                // 分享
                case R.id.txt_share:
                    if (!AccountUtils.isLogin(this)) {
                        NavigationUtils.toLogin(this);
                        break;
                    }
                    if (product != null) {
                        NavigationUtils.toShare(this,
                                ShareUtil.shareProduct(this, product));
                    }
                    break;
                // 收藏
                case R.id.llyt_fav:
                    if (!AccountUtils.isLogin(this)) {
                        NavigationUtils.toLogin(this);
                        break;
                    }

                    // The local state and icon flip at once before FavoriteComponent's request, so
                    // rapid taps alternate add and remove calls from favState rather than from the
                    // server's answer.
                    if (favState.equals("0")) {
                        // 收藏
                        favState = "1";
                        updateFavIcon(favState);
                        FavoriteComponent.addFavorite(
                                context, favIcon,
                                R.drawable.ic_fav_hover,
                                ApiConstants.TYPE_PRODUCT,
                                item.getId(), false);
                    } else {
                        // 取消收藏
                        favState = "0";
                        updateFavIcon(favState);
                        FavoriteComponent.removeFavorite(
                                context, favIcon, R.drawable.ic_fav,
                                ApiConstants.TYPE_PRODUCT,
                                item.getId(), false);

                    }

                    break;
                // 我的赞
                case R.id.llyt_support:
                    if (!AccountUtils.isLogin(this)) {
                        NavigationUtils.toLogin(this);
                        break;
                    }
                    // Acts only when the product reports not yet supported (0) and no support was
                    // sent from this screen. The new count is the loaded count plus one, so 9999
                    // becomes 10000 and switches to the 万 format; the product object itself is not
                    // updated, so supportedFlag is what blocks a second request.
                    if (product != null && product.getIsSupportProduct() != null
                            && !"".equals(product.getIsSupportProduct())) {
                        if (product.getIsSupportProduct().equals("0")) {
                            // 未赞
                            if (!supportedFlag) {

                                SupportComponent.support(context,
                                        supportIcon,
                                        R.drawable.support_hover,
                                        ApiConstants.TYPE_PRODUCT,
                                        item.getId());
                                int count = Integer
                                        .valueOf(product
                                                .getSupportNum()) + 1;
                                if (count < wanThreshold) {
                                    supportCountText.setText(count
                                            + "人");
                                } else {
                                    Double d = NumberUtils.divide(
                                            count, wanThreshold, 1);
                                    supportCountText.setText(d
                                            + "万+人");
                                }
                                supportedFlag = true;
                            }
                        }
                    }

                    break;
                // 费用明细
                case R.id.rlyt_fee:
                    NavigationUtils.toFeeDetail(this, product);
                    break;
                case R.id.imgb_right:
                    NavigationUtils.toWeb(context,
                            product.getLeaguerUrl());
                    break;
                // 7天无理由退货
                case R.id.txt_7exchange:
                    NavigationUtils.toWeb(this,
                            product.getSupport_returns_url());

                    break;
                // 真品鉴别
                case R.id.txt_company:
                    NavigationUtils.toWeb(this, product.getGenuineUrl());
                    break;
                // 拨打电话
                case R.id.llyt_telephone:
                    AlertUtil.showCallDialog(this, product.getServiceCall());
                    break;
                // 与商家聊天
                case R.id.llyt_custom:
                    if (!AccountUtils.isLogin(this)) {
                        NavigationUtils.toLogin(this);
                        break;
                    }
                    // The chat target is the product's entId, and the brand id and name are joined
                    // with a comma, for example 12,Shoes; without an entId a data-error toast is
                    // shown instead.
                    if (product != null
                            && !TextUtils.isEmpty(product.getEntId())) {
                        ChatLauncher.startChat(this,
                                product.getEntId(),
                                product.getBrandId() + ","
                                        + product.getBrandName(),
                                "", product);
                    } else {
                        ToastUtil.show(this, R.string.data_error);
                        return;
                    }

                    break;
                // 查看购物车
                case R.id.imgv_shopCar:
                    if (!AccountUtils.isLogin(this)) {
                        NavigationUtils.toLogin(this);
                        break;
                    }
                    NavigationUtils.toShopCart(this);
                    break;
                // 加购物车
                case R.id.btn_product_addshopcar: {
                    if (product != null) {
                        if (!AccountUtils.isLogin(this)) {
                            NavigationUtils.toLogin(this);
                            break;
                        }
                        NavigationUtils.toAddCart(context,
                                product.getAddCartUrl());
                    }
                }
                break;
                // 购买
                case R.id.btn_product_buy: {
                    if (product != null) {

                        if (!AccountUtils.isLogin(this)) {
                            NavigationUtils.toLogin(this);
                            break;
                        }
                        if (product.getIsSecKill() == 1) {
                            if (!AccountUtils.isLogin(this)) {
                                NavigationUtils.toLogin(this);
                                break;
                            }
                        }
                        NavigationUtils.toWeb(context,
                                product.getBuyUrl());
                    }

                    break;
                }
                // 查看店铺
                case R.id.llyt_shops:
                    if (product != null && product.getEntView() != null) {
                        NavigationUtils.toShop(context,
                                product.getEntView().getShopUrl());
                    }
                    break;
                // 品牌群聊
                case R.id.txt_group:
                    if (!AccountUtils.isLogin(this)) {
                        NavigationUtils.toLogin(this);
                        break;
                    }
                    if (product != null
                            && !TextUtils.isEmpty(product.getBrandId())
                            && !TextUtils.isEmpty(product.getBrandName())) {
                        // The shop's image is used as the group avatar when a shop view exists,
                        // otherwise an empty string is passed.
                        if (shop != null) {
                            ChatLauncher.startGroupChat(this,
                                    product.getBrandId(),
                                    product.getBrandName(), shop.getImage());
                        } else {
                            ChatLauncher.startGroupChat(this,
                                    product.getBrandId(),
                                    product.getBrandName(), "");
                        }
                    } else {
                        ToastUtil.show(this, R.string.data_error);
                        return;
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Does nothing for a null or empty URL. Otherwise it appends a full-width button whose view id
     * is the tab constant, with a left icon per tab and a right arrow, followed by a thin divider.
     * The click listener reads the URL from product at tap time rather than from the url argument.
     * Any exception during building is printed and the button is skipped.
     */
    private void addDetailButton(String url, int id, String text) {
        try {
            if (url != null && !"".equals(url)) {
                eventsLine.setVisibility(View.VISIBLE);
                int padding = getResources().getDimensionPixelSize(
                        R.dimen.dim_border);
                int padding_vertical = getResources().getDimensionPixelSize(
                        R.dimen.dim15);
                Button btn = new Button(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                btn.setPadding(padding, padding_vertical, padding,
                        padding_vertical);
                Drawable rValue = DrawableUtils.getDrawable(
                        getResources(), R.drawable.ic_menu_right);
                Drawable lValue = null;
                // An id that matches none of the tabs leaves lValue null, so the button has only
                // the right arrow.
                if (id == ProductInfoActivity.TAB_DETAIL) {
                    lValue = DrawableUtils.getDrawable(getResources(), R.drawable.ic_detail);
                } else if (id == ProductInfoActivity.TAB_GENUINE) {
                    lValue = DrawableUtils.getDrawable(getResources(), R.drawable.ic_zhengpin);
                } else if (id == ProductInfoActivity.TAB_VIDEO) {
                    lValue = DrawableUtils.getDrawable(getResources(), R.drawable.ic_video);
                }

                btn.setCompoundDrawables(lValue, null, rValue, null);
                btn.setCompoundDrawablePadding(padding);
                btn.setLayoutParams(params);
                btn.setText(text);
                // Unit 1 is dip, so the label is 16dp.
                btn.setTextSize(1, 16F);
                btn.setTextColor(getResources().getColor(
                        R.color.TextColor_Gray));
                btn.setGravity(Gravity.LEFT);
                btn.setBackgroundResource(R.drawable.list_selector);
                btn.setId(id);
                btn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case ProductInfoActivity.TAB_DETAIL:
                                NavigationUtils.toProductDetail(context,
                                        product.getDetailUrl());
                                break;
                            case ProductInfoActivity.TAB_GENUINE:
                                NavigationUtils.toWeb(context,
                                        product.getRealUrl());
                                break;
                            case ProductInfoActivity.TAB_VIDEO:
                                VideoUtils
                                        .play(context,
                                                product.getVedioUrl(), ProductInfoActivity.FLAG_YES);
                                break;
                            default:
                                break;
                        }

                    }
                });
                int height = getResources().getDimensionPixelSize(
                        R.dimen.dim0_5);
                View view = new View(this);
                LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height);
                view.setBackgroundResource(R.color.background_color_list);
                view.setLayoutParams(vp);
                urlLayout.addView(btn);
                urlLayout.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty leaves the icon as it was; 0 shows the plain heart and any other value the
     * highlighted one.
     */
    private void updateFavIcon(String isFav) {
        if (isFav != null && !"".equals(isFav)) {
            if ("0".equals(isFav)) {
                favIcon.setBackgroundResource(R.drawable.ic_fav);

            } else {
                favIcon.setBackgroundResource(R.drawable.ic_fav_hover);
            }
        }

    }

    /**
     * Only the exact value 1 shows the highlighted support icon; null, empty, 0 or anything else
     * shows the normal one.
     */
    private void updateSupportIcon() {
        if (product.getIsSupportProduct() != null
                && !"".equals(product.getIsSupportProduct())
                && "1".equals(product.getIsSupportProduct())) {
            supportIcon.setBackgroundResource(R.drawable.support_hover);
        } else {
            supportIcon.setBackgroundResource(R.drawable.ic_support);
        }
    }

    /**
     * Opens the image browser at the tapped gallery position with the product's full image list;
     * it reads product at tap time.
     */
    class GalleryItemClickListener implements OnItemClickListener {

        public GalleryItemClickListener() {
            super();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            NavigationUtils.toImageBrowser(context, position, product.getImages());
        }

    }

    /**
     * Lets the banner release its resources before the activity's own teardown; the null check
     * covers a destroy that happens before bindViews ran.
     */
    @Override
    protected void onDestroy() {
        if (imageBanner != null) {
            imageBanner.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows msg in an alert titled with the app name; used for request failure and timeout.
     */
    private void showError(String msg) {
        DialogUtil.showAlert(this, R.string.app_name, msg);
    }

    /**
     * When ActivityStack reports this as its only activity, home is opened first so finishing does
     * not leave the user with no screen of the app.
     */
    private void goBack() {
        if (ActivityStack.getInstance().getActivityCount() == 1) {
            NavigationUtils.toHome(ProductInfoActivity.this);
        }

        finish();
    }

    /**
     * The back key is handled by goBack; super.onKeyDown runs only for other keys, or for back
     * when goBack throws.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                goBack();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

}
