/*
 * Builds a brand and price filter that lives in an activity's slide panel. initViews wires views
 * found in the activity, seeds the brand list with an "all brands" entry whose id is empty, and
 * builds the getBrandList request JSON once. show opens the panel and fetches brands only while
 * the list still holds just that seed entry, and loadBrands appends server items to the same list
 * the adapter displays. Picking a brand stores its id and name. Confirm turns brand id, min and
 * max price and the discount flag into a JSON string, and sends it to the handler as a filter
 * message only when it differs from the last one sent.
 */
package com.mirovio.xboss.component.product;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.Data;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.module.product.adapter.BrandListAdapter;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.BitmapUtils;
import com.mirovio.xboss.utils.OprHandler;
import com.slidepanel.SlidePanel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 品牌参数选择.
 */
public class BrandFilterView extends FilterPanel {
    /**
     * 当前Activity.
     */
    private Activity activity;
    /**
     * ui处理线程.
     */
    private Handler handler;
    /**
     * 弹窗.
     */
    private SlidePanel popupPanel;
    /**
     * 请求的json.
     */
    private JSONObject requestJson;
    /**
     * 从接口加载的返回数据.
     */
    private GsonResult result = null;
    /**
     * 包含品牌选择框布局.
     */
    private LinearLayout listContainer;
    /**
     * Label of the seed entry at index 0, read from a string resource in initViews.
     */
    private String allBrandText = "";
    /**
     * Backing list shared with the adapter; index 0 is the seed entry and loaded brands are
     * appended after it, so a size of 1 means nothing has been loaded yet.
     */
    private List<Item> brands = new ArrayList<Item>();
    private BrandListAdapter adapter = null;
    /**
     * 品牌列表.
     */
    private ListView brandList;
    /**
     * Shows the chosen brand's name and carries the expand/collapse arrow set by toggleBrandList.
     */
    private TextView selectedBrandText;
    /**
     * 品牌列表切换按钮.
     */
    private LinearLayout brandToggle;
    /**
     * 输入区.
     */
    private LinearLayout inputLayout;
    /**
     * 最大值.
     */
    private EditText maxPriceInput;
    /**
     * 最小值.
     */
    private EditText minPriceInput;
    /**
     * 确认按钮.
     */
    private Button confirmButton;
    /**
     * 选中的品牌id.
     */
    private String selectedBrandId = "";
    /**
     * 折扣标识,1是折扣产品.
     */
    private int discount = 0;
    /**
     * 折扣复选框.
     */
    private CheckBox discountCheck;
    /**
     * 最后一次筛选的文本记录,避免重复发送过滤事件.
     */
    private String lastFilter = "";

    /**
     * 店铺等传入品牌过滤.
     *
     * @param activity 当前主activity
     * @param handler  ui处理
     * @param brandId  品牌Id
     */
    public BrandFilterView(Activity activity, Handler handler, String brandId) {
        // Shop form: same setup as the search form, with an empty keyword.
        initViews(activity, handler, brandId, "");
    }

    /**
     * 产品搜索传入品牌过滤.
     *
     * @param activity 当前主activity
     * @param handler  ui处理
     * @param brandId  品牌Id
     * @param keyword  搜索关键词
     */
    public BrandFilterView(Activity activity, Handler handler, String brandId, String keyword) {
        // Search form: the keyword goes into the brand request so the server can narrow the list.
        initViews(activity, handler, brandId, keyword);
    }

    /**
     * Every view is looked up through the activity, so the filter layout must already be part of
     * the activity's view tree; a missing id leaves a null field and the first listener call on it
     * throws.
     */
    private void initViews(Activity activity, Handler handler, String brandId, String keyword) {
        this.activity = activity;
        this.handler = handler;
        this.allBrandText = this.activity.getString(R.string.product_all_brand);

        popupPanel = new SlidePanel(activity);
        popupPanel.setLayoutRes(R.layout.include_productlist_filter_brand);
        listContainer = (LinearLayout) activity.findViewById(R.id.llyt_listview);
        selectedBrandText = (TextView) activity.findViewById(R.id.txt_select_brand);
        brandToggle = (LinearLayout) activity.findViewById(R.id.llyt_brand);

        brandToggle.setOnClickListener(toggleListener);

        inputLayout = (LinearLayout) activity.findViewById(R.id.llyt_input);

        brandList = (ListView) activity.findViewById(R.id.lvw_brand);
        // Reserves six title heights for surrounding chrome; e.g. a 48 px title height reserves
        // 288 px, so on a 1920 px screen the list gets 1632 px.
        int headerFooterHeight = activity.getResources()
                .getDimensionPixelSize(R.dimen.title_height)
                * 6;
        // The cast requires the list's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) brandList.getLayoutParams();
        params.height = SGApplication.screenHeight - headerFooterHeight;
        brandList.setLayoutParams(params);

        maxPriceInput = (EditText) activity.findViewById(R.id.ext_maxPrice);
        minPriceInput = (EditText) activity.findViewById(R.id.ext_minPrice);

        confirmButton = (Button) activity.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(confirmListener);

        discountCheck = (CheckBox) activity.findViewById(R.id.chk_discount);
        discountCheck.setOnCheckedChangeListener(discountListener);

        // Seed entry with an empty id, so choosing it sets selectedBrandId back to "", the same
        // value it starts with.
        Item item = new Item();
        item.setName(allBrandText);
        item.setId("");
        brands.add(item);
        adapter = new BrandListAdapter(activity);
        adapter.setList(brands);
        // Marks the seed entry as the selected row before any brands load.
        adapter.setSelect(0);
        brandList.setAdapter(adapter);
        brandList.setOnItemClickListener(brandClickListener);

        //显示品牌
        RequestParams params2 = new RequestParams();
        params2.setMethod("getBrandList");
        params2.setId(brandId);
        params2.setKeyword(keyword);
        // Built once here and reused by every loadBrands call.
        requestJson = ParamsBuilder.buildParams(activity, params2);

        // Tapping the min price field while the panel is closed hides the input area.
        minPriceInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!popupPanel.isShown()) {
                    inputLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 动态加载品牌.
     */
    private void loadBrands() {
        // Asynchronous; the list and its container change only inside onResponse.
        RetrofitManager.builder(HostType.HTTP_HOST).getBrandList(requestJson.toString()).enqueue(new
                Callback<GsonResult>() {
                    @Override
                    public void onResponse(Call<GsonResult> call, Response<GsonResult> response) {
                        // Only HTTP 200 is handled; any other code or a failure leaves the list at
                        // the seed entry, so the next show requests brands again.
                        if (response.code() == 200) {
                            try {
                                result = response.body();
                                OprHandler.handleOpr(activity, result, true);
                                if (result != null) {
                                    if (result.getPage() != null) {

                                        Data data = result.getPage().getDatas();
                                        if (data != null) {
                                            List<Item> items = data.getItems();
                                            if (items != null && items.size() > 0) {
                                                // Appends after the seed entry so position 0 keeps
                                                // meaning "all brands".
                                                brands.addAll(items);
                                                adapter.setList(brands);
                                                adapter.notifyDataSetChanged();
                                                listContainer.setVisibility(View.VISIBLE);
                                            } else {
                                                // An empty item list hides the container holding the
                                                // brand list.
                                                listContainer.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ee) {
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<GsonResult> call, Throwable t) {
                    }
                });
    }

    @Override
    public void show() {
        inputLayout.setVisibility(View.VISIBLE);
        popupPanel.open();
        // Size 1 means only the seed entry is present.
        if (brands.size() <= 1) {
            loadBrands();
        }
    }

    @Override
    public void hide() {
        // Only hides the input area; closing the slide panel happens in dismissIfShown.
        inputLayout.setVisibility(View.GONE);
    }

    /**
     * 品牌确认.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Prices are taken as typed, so an empty field is sent as an empty string.
            String maxPrice = maxPriceInput.getText().toString();
            String minPrice = minPriceInput.getText().toString();
            // 输入值经转义后拼入json
            String value =
                    "{\"brandId\":" + JSONObject.quote(selectedBrandId) + ",\"minPrice\":" + JSONObject.quote(minPrice) + "," +
                            "\"maxPrice\":" + JSONObject.quote(maxPrice) + "," +
                            "\"discount\":\"" + discount + "\"}";
            // Comparing the whole string drops repeat confirms; e.g. brandId "", min "10", empty
            // max and discount 1 give {"brandId":"","minPrice":"10","maxPrice":"","discount":"1"},
            // and confirming again unchanged sends nothing.
            if (!value.equals(lastFilter)) {
                lastFilter = value;
                handler.obtainMessage(R.id.handler_type_filter, value).sendToTarget();
            }
            // The panel closes whether or not a message was sent.
            dismissIfShown();
        }
    };

    private AdapterView.OnItemClickListener brandClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
                AdapterView<?> parent, View view, int position, long id) {
            // Position counts the seed entry, so tapping row 0 clears the brand filter.
            adapter.setSelect(position);
            Item item = (Item) adapter.getItem(position);
            selectedBrandText.setText(item.getName());
            selectedBrandId = item.getId();
            adapter.notifyDataSetChanged();

            // Collapses the list after a pick.
            toggleBrandList(R.drawable.ic_menu_right, View.GONE);
        }
    };

    /**
     * 品牌显示框切换.
     */
    private View.OnClickListener toggleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Expanded shows the bottom arrow and collapsed shows the right arrow, both next to
            // the selected brand text.
            if (brandList.getVisibility() != View.VISIBLE) {
                toggleBrandList(R.drawable.ic_menu_bottom, View.VISIBLE);
            } else {
                toggleBrandList(R.drawable.ic_menu_right, View.GONE);
            }
        }
    };

    /**
     * 切换品牌列表.
     */
    private void toggleBrandList(int drawableId, int visibility) {
        brandList.setVisibility(visibility);
        Drawable icon = BitmapUtils.getDrawableWithBounds(
                activity.getResources(), drawableId);
        // The icon goes in the right-hand slot, clearing the other three.
        selectedBrandText.setCompoundDrawables(null, null, icon, null);
    }

    /**
     * 折扣选择是否改变.
     */
    private CompoundButton.OnCheckedChangeListener discountListener = new CompoundButton
            .OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only stored here; it is read when confirm builds the filter string.
            if (isChecked) {
                discount = 1;
            } else {
                discount = 0;
            }
        }
    };

    /**
     * Public so callers can close the panel; it does nothing while the panel is closed.
     */
    public void dismissIfShown() {
        Log.i("", "是否展示右边:" + popupPanel.isShown());
        if (popupPanel.isShown()) {
            inputLayout.setVisibility(View.GONE);
            popupPanel.close();
        }
    }
}
