/*
 * Shows the sub-categories of one category, passed in the intent under "item.key", with the
 * category's name as the title and a search entry, but no bottom tab bar. loadCategories looks for
 * that category's list in the "temp" DataCache map keyed by parent id. It asks the server only
 * when no non-empty list is found there. The response is filtered, shown, and saved back to the
 * cache under the category's id. Tapping the search text opens the search page.
 */
package com.mirovio.xboss.activity.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.net.HttpRequest;
import com.mirovio.xboss.net.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.category.CategoryBaseAdapter;
import com.mirovio.xboss.adapter.category.CategoryListAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.category.CategoryData;
import com.mirovio.xboss.entity.category.CategoryGsonResult;
import com.mirovio.xboss.entity.category.CategoryItem;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.cache.DataCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页分类
 *
 */
public class HomeCategoryActivity extends BaseActivity {

    private static final String CACHE_KEY = "category_data";
    private static final String ROOT_ID = "-1";
    private ListView listView;
    private GridView gridView;
    private CategoryBaseAdapter gridAdapter;
    private TextView titleText;
    private TextView searchText;
    private View searchView;
    private CategoryListAdapter listAdapter;

    private CategoryData categoryData;
    private HttpRequest httpRequest;
    private Context context;

    private Item currentItem;
    private DataCache cache;
    private RequestParams requestParams;
    private JSONObject requestJson;

    private LinearLayout bottomLayout;

    /**
     * 一级分类
     **/
    ArrayList<CategoryItem> items;

    /**
     * 用于缓存数据
     */
    private HashMap<String, ArrayList<CategoryItem>> itemsByParent = new HashMap<>();


    @Override
    public View initContentView() {
        context = this;
        // 窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Created once and reused. requestCategories overwrites the method, id and store before
        // each send.
        httpRequest = new HttpRequest();
        requestParams = new RequestParams();
        cache = new DataCache("temp");
        return LayoutInflater.from(this).inflate(R.layout.activity_home_category, null, false);
    }

    @Override
    public void handlerCreate() {

        hasSuspendShopCar = true;
        setShopCarVisibility(View.VISIBLE);

        initViews();

        // Callers must pass an Item under "item.key". Its id drives the load and its name becomes
        // the title.
        currentItem = (Item) getIntent().getSerializableExtra("item.key");

        loadCategories(currentItem.getId());

        bottomLayout.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        titleText.setText(currentItem.getName());
    }

    @Override
    protected void customOnClick(View v) {
    }

    /**
     * 初始化控件
     */
    public void initViews() {

        int width = getResources().getDisplayMetrics().widthPixels;
        int oneLevelWidth = (int) (width / 4.0);

        listView = (ListView) findViewById(R.id.lvw_two_category);
        titleText = (TextView) findViewById(R.id.txt_title);
        searchText = (TextView) findViewById(R.id.txt_category_search);
        // Search taps are handled by this activity's onClick.
        searchText.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gvw_three_category);


        bottomLayout = (LinearLayout) findViewById(R.id.llyt_btn);

        searchView = findViewById(R.id.search_category);
    }


    private void loadCategories(String id) {
        // The map is re-read on every load. A missing map, or a missing or empty list for this id,
        // goes to the network.
        itemsByParent = (HashMap<String, ArrayList<CategoryItem>>) cache.get(CACHE_KEY);
        if (itemsByParent != null) {

            List<CategoryItem> listItems = itemsByParent.get(id);
            if (listItems != null && listItems.size() > 0) {
                listAdapter = new CategoryListAdapter(listItems, this, false);
                listView.setAdapter(listAdapter);
            } else {
                showProgress();
                requestCategories(id);
            }

        } else {
            showProgress();
            requestCategories(id);
        }
    }

    private void requestCategories(String id) {

        requestParams.setMethod("getCategory");
        requestParams.setId(id);

        // Always asks with store "1" and no paging, since this screen has no grid mode.
        requestParams.setStore("1");
        requestJson = RequestBuilder.build(context, requestParams);

        httpRequest.setParams(requestJson);
        httpRequest.send(1, new JsonCallback() {

            @Override
            public void callBackJson(String json) {
                // The progress is dismissed before parsing, so it goes away even if parsing
                // throws.
                dismissProgress();
                try {
                    CategoryGsonResult gsonResult = new Gson().fromJson(json, CategoryGsonResult.class);
                    if (gsonResult != null && gsonResult.getPage() != null
                            && gsonResult.getPage().getDatas() != null && gsonResult.getPage().getDatas().getItems() != null) {

                        ArrayList<CategoryItem> items = gsonResult.getPage().getDatas().getItems();
                        // Children with no sub-items of their own are removed in place before they
                        // are shown and cached.
                        items = removeEmptyItems(items);
                        listAdapter = new CategoryListAdapter(items, HomeCategoryActivity.this, false);
                        listView.setAdapter(listAdapter);
                        // Cached under the opening category's id, which is also the id requested
                        // in handlerCreate, so the next visit finds it in the cache.
                        cacheItems(currentItem.getId(), items);
                    } else {
                        // Any missing level shows an empty list, and nothing is cached, so the
                        // next visit asks the server again.
                        listAdapter = new CategoryListAdapter(new ArrayList<CategoryItem>(), HomeCategoryActivity.this, false);
                        listView.setAdapter(listAdapter);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String result) {
                dismissProgress();
            }

            @Override
            public void timeOut(Object result) {
                dismissProgress();
            }

        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.txt_category_search:
                NavigationUtils.openPage(context, ApiConstants.SEARCH_PAGE, "");
                break;
            default:
                break;
        }
    }


    /**
     * 移除空加载项
     *
     * @param items
     * @return
     */
    public ArrayList<CategoryItem> removeEmptyItems(ArrayList<CategoryItem> items) {
        if (items != null) {
            // The list is changed in place and also returned.
            for (int i = 0; i < items.size(); i++) {
                CategoryItem item = items.get(i);
                if (item.getItems() == null || item.getItems().size() == 0) {
                    items.remove(item);
                    // Removing an item shifts later items left, so the index steps back to check
                    // the same slot again. For example, [A(empty), B] leaves [B].
                    i--;
                }
            }
        }
        return items;
    }

    /**
     * 缓存分类条目
     *
     * @param id
     * @param items
     */
    public void cacheItems(String id, ArrayList<CategoryItem> items) {
        // Reading the map before putting keeps other ids' lists. The merged map is written back
        // under the single key.
        itemsByParent = (HashMap<String, ArrayList<CategoryItem>>) cache.get(CACHE_KEY);
        if (itemsByParent == null) {
            itemsByParent = new HashMap<>();
        }
        itemsByParent.put(id, items);
        cache.put(CACHE_KEY, itemsByParent);
    }

}
