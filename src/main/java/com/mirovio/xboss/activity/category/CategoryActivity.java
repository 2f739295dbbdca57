/*
 * Two-pane category browser. A first-level list sits on the left. On the right is either a
 * second-level list or, for "special" first-level entries whose flag is "0", a grid of the first
 * returned item's children. loadCategories is the single entry point: it reads the map of lists by
 * parent id from FileCache, uses a cached list when present, and otherwise calls
 * requestCategories. The request's callback fills the views and saves lists back through
 * cacheItems. The firstLoad flag decides whether a response is the first-level list or the
 * children of selectedItem. selectedItem and isSpecial are shared by clicks, cache reads and
 * callbacks.
 */
package com.mirovio.xboss.activity.category;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.ActivityStackManager;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.module.category.adapter.ThreeCategoryAdapter;
import com.mirovio.xboss.module.category.adapter.OneCategoryAdapter;
import com.mirovio.xboss.module.category.adapter.TwoCategoryAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.category.CategoryData;
import com.mirovio.xboss.entity.category.CategoryGsonResult;
import com.mirovio.xboss.entity.category.CategoryItem;
import com.mirovio.xboss.entity.category.CategoryPage;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.filecache.FileCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * <p/>
 * 描述：分类
 * <p/>
 *
 */
public class CategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The same cache key and FileCache("temp") are used by HomeCategoryActivity. The map is keyed
     * by parent id, with ROOT_ID holding the first-level list.
     */
    private static final String CACHE_KEY = "category_data";
    /**
     * Map key for the first-level list. That list is requested with the null id passed from
     * handlerCreate.
     */
    private static final String ROOT_ID = "-1";
    private ListView oneLevelList;
    private ListView twoLevelList;
    private GridView threeLevelGrid;
    private ThreeCategoryAdapter gridAdapter;
    private TextView titleText;
    private OneCategoryAdapter oneLevelAdapter;
    private TwoCategoryAdapter twoLevelAdapter;

    private CategoryData categoryData;
    private HttpRequest httpRequest;
    private Context context;

    /**
     * The first-level entry whose children are being shown. Later responses are matched against
     * its id, so stale ones are dropped.
     */
    private Item selectedItem;
    private FileCache cache;
    private RequestParams requestParams;
    private JSONObject requestJson;

    private Button categoryButton;
    private Button brandButton;
    private LinearLayout bottomLayout;

    /**
     * 一级分类
     **/
    ArrayList<CategoryItem> levelOneItems;
    /**
     * 第一次加载分类时要显示一级菜单，后面不显示
     */
    private boolean firstLoad = true;

    /**
     * 分类文件列表(清空)
     */
    private List<CategoryItem> selectedItems = new ArrayList<CategoryItem>();

    /**
     * 用于缓存数据
     */
    private HashMap<String, ArrayList<CategoryItem>> itemsByParent = new HashMap<>();

    /**
     * 是否点击的是特殊的一级
     */
    private boolean isSpecial = false;

    /**
     * 当前ID
     */
    private String currentId = "";

    private TextView emptyView = null;
    private RelativeLayout specialLayout;
    private RelativeLayout commonLayout;


    @Override
    public View initContentView() {

        context = this;
        // 窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        cache = new FileCache("temp");
        return LayoutInflater.from(this).inflate(R.layout.activity_category, null, false);
    }

    @Override
    public void handlerCreate() {

        hasSuspendShopCar = true;
        setShopCarVisibility(View.VISIBLE);

        initViews();
        // A null id with firstLoad still true makes loadCategories read or request the root list.
        loadCategories((String) null);
        // In this screen the bottom category/brand bar is shown and the title is hidden.
        bottomLayout.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
    }

    @Override
    protected void customOnClick(View v) {

        if (v.getId() == R.id.btn_brand) {
            // The activity is removed from the stack manager before the brand tab opens. It is not
            // finished here.
            ActivityStackManager.getInstance().remove(this);
            Navigator.openBrandTab(context);
        }
    }


    /**
     * 初始化控件
     */
    public void initViews() {

        oneLevelList = (ListView) findViewById(R.id.lvw_one_category);
        int width = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080-pixel-wide screen gives a 270-pixel first-level column. The -1
        // height below is MATCH_PARENT.
        int oneLevelWidth = (int) (width / 4.0);
        oneLevelList.setOnItemClickListener(this);
        // 大列表宽 = 1/4 * 屏幕宽度;
        oneLevelList.setLayoutParams(new LinearLayout.LayoutParams(oneLevelWidth, -1));

        twoLevelList = (ListView) findViewById(R.id.lvw_two_category);
        titleText = (TextView) findViewById(R.id.txt_title);

        specialLayout = (RelativeLayout) findViewById(R.id.rlyt_sp_category);
        commonLayout = (RelativeLayout) findViewById(R.id.rlyt_common_category);
        threeLevelGrid = (GridView) findViewById(R.id.gvw_sp_three_category);


        //底部显示菜单
        categoryButton = (Button) findViewById(R.id.btn_category);
        brandButton = (Button) findViewById(R.id.btn_brand);

        categoryButton.setOnClickListener(this);
        brandButton.setOnClickListener(this);

        brandButton.setTextColor(getResources().getColor(R.color.category_red));
        brandButton.setBackgroundResource(R.drawable.border_c21d1e);

        categoryButton.setTextColor(getResources().getColor(R.color.white));
        categoryButton.setBackgroundColor(getResources().getColor(R.color.category_red));

        bottomLayout = (LinearLayout) findViewById(R.id.llyt_btn);

        emptyView = (TextView) findViewById(R.id.txt_null);

    }


    private void loadCategories(String id) {
        // The cache is re-read on every call, so lists saved by cacheItems since the last call are
        // seen. A null map means nothing is saved yet, and the request goes straight to the
        // network.
        itemsByParent = (HashMap<String, ArrayList<CategoryItem>>) cache.loadObject(CACHE_KEY);
        if (itemsByParent != null) {
            // Cached first-level path: show the root list and select entry 0. Then take isSpecial
            // from that entry's flag, clear firstLoad, and recurse once with the entry's id, which
            // now takes the second-level branch.
            if (firstLoad) {
                levelOneItems = itemsByParent.get(ROOT_ID);
                if (levelOneItems != null && levelOneItems.size() > 0) {
                    oneLevelAdapter = new OneCategoryAdapter(this, levelOneItems);
                    oneLevelList.setAdapter(oneLevelAdapter);
                    oneLevelAdapter.setItem(0);
                    selectedItem = levelOneItems.get(0);
                    // An entry is special only when its flag is exactly "0". An empty flag means a
                    // common entry.
                    isSpecial = !selectedItem.getFlag().isEmpty() && (selectedItem.getFlag().equals("0"));
                    id = selectedItem.getId();// 把id设置为选中项上的
                    firstLoad = false;
                    loadCategories(id);
                } else {
                    // No cached root list, so the original id is requested, which is null at
                    // start-up.
                    showProgress();
                    requestCategories(id);
                }
            } else {
                // Second-level path. Grid results are never passed to cacheItems, so for a special
                // id this lookup usually misses and a request is sent.
                List<CategoryItem> levelTwoItems = itemsByParent.get(id);
                if (levelTwoItems != null && levelTwoItems.size() > 0) {
                    twoLevelAdapter = new TwoCategoryAdapter(levelTwoItems, this,true);
                    twoLevelList.setAdapter(twoLevelAdapter);
                    if (isSpecial) {
                        specialLayout.setVisibility(View.VISIBLE);
                        commonLayout.setVisibility(View.GONE);
                    } else {
                        specialLayout.setVisibility(View.GONE);
                        commonLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    showProgress();
                    requestCategories(id);
                }
            }
        } else {
            showProgress();
            requestCategories(id);
        }
    }

    private void requestCategories(String id) {

        httpRequest = new HttpRequest();
        requestParams = new RequestParams();
        requestParams.setMethod("getCategory");
        requestParams.setId(id);

        Log.i(">>>>>>>>>>>>>>>>2 id:", id + "-------------");

        // Special entries are requested with store "0" and a page size of 10000 through
        // buildWithPage, so all children arrive in one page. Other entries use store "1" without
        // paging.
        if (isSpecial) {

            requestParams.setStore("0");
            requestParams.setPageSize(10000);

            requestJson = RequestBuilder.buildWithPage(context, requestParams);
        } else {

            requestParams.setStore("1");
            requestJson = RequestBuilder.build(context, requestParams);
        }

        // Captured so the callback knows which parent this response was for, even if selectedItem
        // has changed since the request was sent.
        final String requestedId = id;
        httpRequest.setParams(requestJson);
        httpRequest.send(1, new JsonCallback() {

            @Override
            public void callBackJson(String json) {
                // After the first-level list exists, a response for an id other than the selected
                // entry's is dropped before the progress is dismissed. For example, tap A and then
                // B before A's reply arrives: A's reply is ignored, and B's request is still
                // pending.
                if (!firstLoad && (selectedItem == null || !TextUtils.equals(requestedId, selectedItem.getId()))) {
                    return;
                }
                dismissProgress();
                try {

                    // While firstLoad is true, the response is the first-level list. It is shown,
                    // entry 0 is selected, its children are loaded, and then the root list is
                    // cached.
                    if (firstLoad) {
                        Gson gson = new Gson();
                        CategoryPage page = gson.fromJson(json, CategoryGsonResult.class).getPage();
                        if (page != null) {
                            categoryData = page.getDatas();
                            if (categoryData != null && categoryData.getItems() != null && categoryData.getItems().size() > 0) {
                                oneLevelAdapter = new OneCategoryAdapter(CategoryActivity.this, categoryData.getItems());
                                oneLevelList.setAdapter(oneLevelAdapter);
                                oneLevelAdapter.setItem(0);

                                levelOneItems = categoryData.getItems();
                                selectedItem = levelOneItems.get(0);
                                isSpecial = (selectedItem != null) && !"".equals(selectedItem.getFlag()) && (selectedItem.getFlag().equals("0"));
                                currentId = selectedItem.getId();// 把id设置为选中项上的
                                firstLoad = false;
                                // firstLoad is cleared first so this call takes the second-level
                                // branch. Its own response passes the id check because
                                // selectedItem is this entry.
                                loadCategories(currentId);

                                cacheItems(ROOT_ID, levelOneItems);
                            }
                        }
                    } else {
                        CategoryGsonResult gsonResult = new Gson().fromJson(json, CategoryGsonResult.class);
                        if (gsonResult != null && gsonResult.getPage() != null
                                && gsonResult.getPage().getDatas() != null && gsonResult.getPage().getDatas().getItems() != null) {

                            ArrayList<CategoryItem> items = gsonResult.getPage().getDatas().getItems();
                            // Special mode shows only the first returned item's children in the
                            // grid, and nothing is cached. An empty response leaves the views
                            // unchanged.
                            if (isSpecial) {
                                if (items.size() > 0) {
                                    CategoryItem it = items.get(0);
                                    List<CategoryItem> subItems = it.getItems();
                                    CategoryActivity.this.showGridItems(subItems);
                                    specialLayout.setVisibility(View.VISIBLE);
                                    commonLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // Children that have no sub-items of their own are dropped before
                                // they are displayed and cached under the requested parent id.
                                items = removeEmptyItems(items);
                                twoLevelAdapter = new TwoCategoryAdapter(items, CategoryActivity.this,true);
                                twoLevelList.setAdapter(twoLevelAdapter);
                                cacheItems(requestedId, items);
                                specialLayout.setVisibility(View.GONE);
                                commonLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A response missing any level clears the second-level list with an
                            // empty adapter.
                            twoLevelAdapter = new TwoCategoryAdapter(new ArrayList<CategoryItem>(), CategoryActivity.this,true);
                            twoLevelList.setAdapter(twoLevelAdapter);
                        }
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


    /**
     * 显示空视图
     */
    private void updateEmptyState(String tip) {
        hideLoadingView();
        // The empty view follows the grid items collected in selectedItems. With the "" that
        // showGridItems passes, only the visibility changes.
        if (selectedItems.size() > 0) {
            if (!TextUtils.isEmpty(tip)) {
                ToastUtils2.show(this, tip);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(tip)) {
                emptyView.setText(tip);
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    private void hideLoadingView() {
        dismissProgress();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.txt_category_search:
                Navigator.openSearchDefault(context);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lvw_one_category:
                // Clears the previous entry's grid items, since showGridItems adds to this list
                // rather than replacing it.
                selectedItems.clear();
                if (position == 0) {//显示表格
                    isSpecial = true;
                    specialLayout.setVisibility(View.VISIBLE);
                    commonLayout.setVisibility(View.GONE);
                } else {//显示列表
                    isSpecial = false;
                    specialLayout.setVisibility(View.GONE);
                    commonLayout.setVisibility(View.VISIBLE);
                }
                selectedItem = levelOneItems.get(position);
                // isSpecial is taken from the tapped entry's flag. This value decides the request
                // type and the layout that loadCategories or the callback sets next.
                isSpecial = (selectedItem != null) && !"".equals(selectedItem.getFlag()) && (selectedItem.getFlag().equals("0"));
                // A click always loads second-level data, so firstLoad is cleared.
                firstLoad = false;
                if (selectedItem != null) {
                    currentId = selectedItem.getId();// 把id设置为选中项上的id
                    Log.i(">>>>>>>>>>>>>>>>id:", selectedItem.getId());
                    loadCategories(selectedItem.getId());
                }
                oneLevelAdapter.setItem(position);
                // 选中一级之后改变颜色
                TextView tv = null;
                // Only on-screen rows exist as children. getChildAt returns null for the rest, and
                // those are skipped. The tapped row gets the light grey background and every other
                // visible row gets white.
                for (int i = 0; i < parent.getCount(); i++) {
                    if (parent.getChildAt(i) != null) {
                        tv = (TextView) parent.getChildAt(i).findViewById(R.id.txt_one_category);
                        if (parent.getChildAt(i) == view) {
                            view.setBackgroundResource(R.color.colorf2f2f2);
                        } else {
                            parent.getChildAt(i).setBackgroundResource(R.color.white);
                        }
                    }
                }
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
                    // the same slot again. For example, with [A(empty), B], A is removed, i goes 0
                    // → -1 → 0, and B is checked.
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
        // Reading the map before putting keeps entries saved in the meantime. The whole map is
        // then written back under one key, and each parent id holds its latest list.
        itemsByParent = (HashMap<String, ArrayList<CategoryItem>>) cache.loadObject(CACHE_KEY);
        if (itemsByParent == null) {
            itemsByParent = new HashMap<>();
        }
        itemsByParent.put(id, items);
        cache.saveObject(CACHE_KEY, itemsByParent);
    }

    /**
     * 显示特殊分类数据（网格）
     *
     * @param items
     */
    public void showGridItems(List<CategoryItem> items) {
        // A new adapter is made on each call. selectedItems keeps collecting grid items until a
        // first-level click clears it, and it becomes the grid's data.
        gridAdapter = new ThreeCategoryAdapter(this, items, isSpecial);
        threeLevelGrid.setAdapter(gridAdapter);
        if (items != null && items.size() > 0) {
            selectedItems.addAll(items);
            gridAdapter.setData(selectedItems);
            gridAdapter.notifyDataSetChanged();
        }
        // Hides the progress and shows the empty view when no grid items have been collected.
        updateEmptyState("");
    }

}
