/*
 * Builds a sort bar for promoted products from an inflated layout, with price, category, sales and
 * commission entries. Clicks change currentSort, restyle the bar and post messages to the caller's
 * filterHandler. Category and price open a PopularizePopupwindow that reports the chosen row back
 * through popupHandler. A category choice goes out as a filter message carrying the item id, and a
 * price choice as a sort message. Category items come from memory first, then a file cache, then
 * the network, which also fills the cache.
 */
package com.mirovio.xboss.component.product;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.Data;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.filecache.FileCache;
import com.mirovio.xboss.widget.popupwindow.PopularizePopupwindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推广商品排序.
 */
public class PopularizeSortView implements View.OnClickListener {

    /**
     * 销量降序.
     */
    public static String SORT_SALES_DESC = "sales-desc";
    /**
     * 按价格.
     */
    public static String SORT_PRICE = "price";
    /**
     * 按类别.
     */
    public static String SORT_CATEGORY = "category";
    /**
     * 不排序.
     */
    public static String SORT_NONE = "";
    /**
     * 佣金降序.
     */
    public static String SORT_COMM_DESC = "comm-desc";
    /**
     * 类别缓存名称.
     */
    private static final String CATEGORY_CACHE_KEY = "popularize_category_value";
    /**
     * 当前激活的Activity.
     */
    private Activity activity;
    /**
     * 当前排序标识.
     */
    private String currentSort = SORT_CATEGORY;
    /**
     * 过滤视图，价格.
     */
    private TextView priceText;
    /**
     * 过滤视图，佣金.
     */
    private TextView commText;
    /**
     * 过滤视图，类别.
     */
    private TextView categoryText;
    /**
     * 过滤视图，销量.
     */
    private TextView salesText;
    /**
     * 根视图.
     */
    private View rootView = null;
    /**
     * 排序布局.
     */
    private LinearLayout sortLayout;
    /**
     * 分割横线.
     */
    private View dividerLine;
    /**
     * 奖学金
     */
    private ImageView scholarshipIcon;
    /**
     * 过滤消息处理.
     */
    private Handler filterHandler;
    /**
     * 类别项.
     */
    private List<Item> categoryItems = new ArrayList<Item>();
    /**
     * 价格项.
     */
    private List<Item> priceItems = new ArrayList<Item>();
    /**
     * 价格索引.
     */
    private int priceIndex = 0;
    /**
     * 类别索引.
     */
    private int categoryIndex = 0;
    /**
     * 缓存.
     */
    private FileCache cache = null;

    /**
     * filterHandler receives both filter and sort messages; its what value tells them apart.
     */
    public PopularizeSortView(Activity activity, Handler filterHandler) {
        this.activity = activity;
        this.filterHandler = filterHandler;
        this.cache = new FileCache("");

        rootView = LayoutInflater.from(this.activity).inflate(
                R.layout.include_popularize_sort, null, false);
        //绑定奖学金点击事件
        scholarshipIcon = (ImageView) rootView.findViewById(R.id.imgv_scholarship);
        scholarshipIcon.setOnClickListener(this);
        sortLayout = (LinearLayout) rootView.findViewById(R.id.llyt_sort);
        dividerLine = rootView.findViewById(R.id.view_line);
        // Without the sort layout, the text fields stay null and both item lists stay empty.
        if (this.sortLayout != null) {
            this.currentSort = SORT_CATEGORY;

            // bindViews must run first because highlightSelected uses the text views; the initial
            // category sort highlights the category entry.
            bindViews();
            highlightSelected();
            initDefaultItems();
        }
    }

    /**
     * 得到视图.
     */
    public View getView() {
        if (rootView != null) {
            return rootView;
        }
        return null;
    }

    /**
     * 事件绑定.
     */
    private void bindViews() {
        priceText = (TextView) rootView.findViewById(R.id.txt_price);
        salesText = (TextView) rootView.findViewById(R.id.txt_sales);
        categoryText = (TextView) rootView.findViewById(R.id.txt_category);
        commText = (TextView) rootView.findViewById(R.id.txt_comm);

        // Each entry is optional in the layout, so only the views that are present get the
        // listener.
        if (priceText != null) {
            priceText.setOnClickListener(this);
        }
        if (salesText != null) {
            salesText.setOnClickListener(this);
        }
        if (categoryText != null) {
            categoryText.setOnClickListener(this);
        }
        if (commText != null) {
            commText.setOnClickListener(this);
        }
    }

    /**
     * 初始化默认条目.
     */
    private void initDefaultItems() {
        // Texts and values are parallel arrays; the values array drives the loop, so the texts
        // array must be at least as long.
        String[] priceTexts = activity.getResources().getStringArray(
                R.array.default_popularize_price_texts);
        String[] priceValues = activity.getResources().getStringArray(
                R.array.default_popularize_price_values);
        for (int i = 0; i < priceValues.length; i++) {
            Item item = new Item();
            item.setId(priceValues[i]);
            item.setName(priceTexts[i]);
            priceItems.add(item);
        }

        // The "all categories" entry with id "0" sits at index 0; showCategoryPopup treats a size
        // above 1 as already loaded.
        Item item = new Item();
        item.setName(activity.getString(R.string.product_all_shopcate));
        item.setId("0");
        categoryItems.add(0, item);
    }


    /**
     * 内部消息处理分发.
     */
    private Handler popupHandler = new Handler(new Handler.Callback() {
        // arg1 is the type given to the popup (1 categories, 2 prices), arg2 the chosen row and
        // obj the chosen Item; only handler_type_sort is handled.
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.handler_type_sort:
                    if (msg.obj != null) {
                        Item item = (Item) msg.obj;
                        switch (msg.arg1) {
                            case 1://categorys
                                // currentSort was set to SORT_CATEGORY on the click that opened
                                // this popup, so the category entry is highlighted; e.g. choosing
                                // the first row sends filter value "0".
                                resetHighlight();
                                highlightSelected();
                                categoryIndex = msg.arg2;
                                categoryText.setText(item.getName());

                                String value = item.getId();
                                filterHandler.obtainMessage(R.id.handler_type_filter, value)
                                        .sendToTarget();
                                break;
                            case 2://prices
                                // The chosen price item's id becomes the sort value, and the
                                // remembered row reopens the popup on the same entry.
                                priceIndex = msg.arg2;
                                applySort(item.getId());
                                break;
                        }
                    }
                    break;
            }
            return false;
        }
    });


    /**
     * 应用排序.
     */
    public void applySort(String value) {
        // Clears every entry's style, highlights only the one matching currentSort, then posts the
        // value as a sort message.
        resetHighlight();
        highlightSelected();
        filterHandler.obtainMessage(R.id.handler_type_sort, value).sendToTarget();
    }

    /**
     * 高亮按钮当前选中的按钮.
     */
    public void highlightSelected() {
        // SORT_NONE and SORT_COMM_DESC both highlight the commission entry, with the ascending or
        // descending icon.
        if (currentSort.equals(SORT_PRICE)) {

            priceText.setTextColor(
                    activity.getResources().getColor(R.color.color_fbc801));//默认的黄色
            priceText.setCompoundDrawables(null, null,
                    getArrowDrawable(R.drawable.arrow_press), null);
        } else if (currentSort.equals(SORT_CATEGORY)) {

            categoryText.setTextColor(
                    activity.getResources().getColor(R.color.color_fbc801));//默认的黄色
            categoryText.setCompoundDrawables(null, null,
                    getArrowDrawable(R.drawable.arrow_press), null);
        } else if (currentSort.equals(SORT_SALES_DESC)) {
            salesText.setTextColor(
                    activity.getResources().getColor(R.color.color_fbc801));//默认的黄色
            salesText.setCompoundDrawables(null, null,
                    getArrowDrawable(R.drawable.arrow_press), null);
        } else if (this.currentSort.equals(SORT_NONE)) {

            commText.setTextColor(
                    activity.getResources().getColor(R.color.color_fbc801));
            commText.setCompoundDrawables(null, null,
                    getArrowDrawable(R.drawable.ic_sort_asc), null);

        } else if (this.currentSort.equals(SORT_COMM_DESC)) {

            commText.setTextColor(
                    activity.getResources().getColor(R.color.color_fbc801));
            commText.setCompoundDrawables(null, null,
                    getArrowDrawable(R.drawable.ic_sort_desc), null);
        }
    }

    /**
     * 复位高亮状态，全部重设为默认状态.
     */
    private void resetHighlight() {
        // Commission uses its own neutral sort icon; the other three use the plain arrow.
        if (categoryText != null) {
            categoryText.setTextColor(
                    activity.getResources().getColor(R.color.TextColor_Default));
            categoryText.setCompoundDrawables(null, null,
                    getArrowDrawable(R.drawable.arrow_nor), null);
        }
        if (priceText != null) {
            priceText.setTextColor(
                    activity.getResources().getColor(R.color.TextColor_Default));
            priceText.setCompoundDrawables(null, null,
                    getArrowDrawable(R.drawable.arrow_nor), null);
        }
        if (salesText != null) {
            salesText.setTextColor(
                    activity.getResources().getColor(R.color.TextColor_Default));
            salesText.setCompoundDrawables(null, null,
                    getArrowDrawable(R.drawable.arrow_nor), null);
        }
        if (commText != null) {
            commText.setTextColor(
                    activity.getResources().getColor(R.color.TextColor_Default));
            commText.setCompoundDrawables(null, null,
                    getArrowDrawable(R.drawable.ic_sort_nor), null);
        }
    }

    /**
     * Bounds are set to the intrinsic size because setCompoundDrawables draws a drawable at its
     * own bounds.
     */
    private Drawable getArrowDrawable(int drawableId) {
        Drawable arrowDrawable = activity.getResources().getDrawable(drawableId);
        int intrinsicHeight = activity.getResources().getDrawable(drawableId).getIntrinsicHeight();
        int intrinsicWidth = activity.getResources().getDrawable(drawableId).getIntrinsicWidth();
        arrowDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        return arrowDrawable;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_price:
                currentSort = SORT_PRICE;
                // currentSort changes now, but the bar is restyled only when a price row is
                // chosen.
                showPopup(priceItems, 2, priceIndex);

                break;

            case R.id.imgv_scholarship://点击了奖学金
                Navigator.openUrl(activity, AppConfig.getApiBaseUrl()
                        + "/mirovio/rest/counter/scholarshipRanking");
                break;
            case R.id.txt_category:
                currentSort = SORT_CATEGORY;
                showCategoryPopup();
                break;
            case R.id.txt_sales://按销量降序
                // Tapping sales again while already sorted by sales sends nothing.
                if (!currentSort.equals(SORT_SALES_DESC)) {
                    currentSort = SORT_SALES_DESC;
                    applySort(currentSort);
                }
                break;
            case R.id.txt_comm:

                // Cycle: from any non-commission sort the first tap gives SORT_COMM_DESC, the next
                // gives SORT_NONE (sent as an empty value), and the next SORT_COMM_DESC again.
                if (currentSort.equals(SORT_NONE)) {
                    currentSort = SORT_COMM_DESC;
                } else if (currentSort.equals(SORT_COMM_DESC)) {
                    currentSort = SORT_NONE;
                } else {
                    currentSort = SORT_COMM_DESC;
                }
                applySort(currentSort);
                break;
            default:
                break;
        }
    }

    /**
     * 显示类别弹出列表.
     */
    private void showCategoryPopup() {
        // Memory first, then the file cache, then the network; a cache hit is appended after the
        // "all" entry.
        if (categoryItems.size() > 1) {
            showPopup(categoryItems, 1, categoryIndex);
        } else {
            Object tmp = cache.loadObject(CATEGORY_CACHE_KEY);
            if (tmp != null) {
                @SuppressWarnings("unchecked")
                List<Item> items = (List<Item>) tmp;
                if (items != null) {
                    categoryItems.addAll(items);
                    showPopup(categoryItems, 1, categoryIndex);
                }
            } else {
                loadCategories();
            }
        }
    }

    /**
     * 内部显示弹出列表.
     */
    private void showPopup(List<Item> list, int type, int selectedIndex) {
        PopularizePopupwindow popup = new PopularizePopupwindow(
                activity, popupHandler, type, list, selectedIndex);
        // Anchored below the divider line, with a new popup built for each opening.
        popup.showAsDropDown(dividerLine);
    }

    /**
     * 动态加载类别.
     */
    private void loadCategories() {
        // After an HTTP 200 the popup opens even if parsing yielded nothing, and on failure it
        // opens with whatever the list holds; other response codes open no popup.
        RequestParams params = new RequestParams();
        params.setMethod("getPopularizeCategory");
        JSONObject requestJson = ParamsBuilder.buildParams(activity, params);
        RetrofitManager.builder(HostType.HTTP_HOST).getPopularizeCategory(requestJson.toString()).enqueue(new
                Callback<GsonResult>() {
                    @Override
                    public void onResponse(Call<GsonResult> call, Response<GsonResult> response) {
                        if (response.code() == 200) {
                            try {
                                GsonResult result = response.body();
                                OprHandler.handleOpr(activity, result, true);
                                if (result.getPage() != null) {
                                    Data data = result.getPage().getDatas();
                                    if (data != null && data.getItems() != null
                                            && data.getItems().size() > 0) {
                                        // Saving to the cache lets later views skip the request.
                                        cache.saveObject(CATEGORY_CACHE_KEY, data.getItems());
                                        categoryItems.addAll(data.getItems());
                                    }
                                }
                            } catch (Exception e) {

                            }
                            showPopup(categoryItems, 1, categoryIndex);
                        }

                    }

                    @Override
                    public void onFailure(Call<GsonResult> call, Throwable t) {
                        showPopup(categoryItems, 1, categoryIndex);
                    }
                });
    }
}
