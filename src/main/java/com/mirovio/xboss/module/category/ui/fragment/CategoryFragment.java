/*
 * Shows a category browser: a level-one list on the left and, beside it, either a level-two list
 * or, for entries flagged "0", a grid of brand items. accessNetWorkData calls
 * getOneCategoryData(null), which serves the level-one list from a file cache or requests it.
 * getCategory handles each reply: it shows level one, selects its first entry, then loads that
 * entry's children the same way. Level-one clicks enter the same path through onItemClick.
 * IS_REQUEST_ONE_CATEGORY, item, isBigBrand and requestedCategoryId are shared and decide which
 * branch each call takes.
 */
package com.mirovio.xboss.module.category.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseFragment;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.category.CategoryData;
import com.mirovio.xboss.entity.category.CategoryGsonResult;
import com.mirovio.xboss.entity.category.CategoryItem;
import com.mirovio.xboss.entity.category.CategoryPage;
import com.mirovio.xboss.module.category.adapter.OneCategoryAdapter;
import com.mirovio.xboss.module.category.adapter.ThreeCategoryAdapter;
import com.mirovio.xboss.module.category.adapter.TwoCategoryAdapter;
import com.mirovio.xboss.module.category.presenter.ICategoryPresenter;
import com.mirovio.xboss.module.category.presenter.ICategoryPresenterImpl;
import com.mirovio.xboss.module.category.view.ICategoryView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.filecache.FileCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(contentViewId = R.layout.fragment_category)
public class CategoryFragment extends BaseFragment<ICategoryPresenter> implements AdapterView.OnItemClickListener, ICategoryView {
    /**
     * The whole id-to-children map is stored under this file name. CACHE_ONE_CATEGORY_KEY below is
     * the key that holds the level-one list.
     */
    private static final String CACHE_FILE_NAME = "category_data";
    @Bind(R.id.lvw_one_category)
    ListView lvw_one_category;
    @Bind(R.id.lvw_two_category)
    ListView lvw_two_category;

    @Bind(R.id.gvw_three_category)
    GridView gvwThreeCategory;
    @Bind(R.id.rlyt_common_category)
    RelativeLayout rlytCommonCategory;


    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.gvw_sp_three_category)
    GridView gvThreeCategory;

    @Bind(R.id.pull_to_refresh_progress)
    ProgressBar pullToRefreshProgress;
    @Bind(R.id.load_more)
    TextView loadMore;
    @Bind(R.id.txt_null)
    TextView txtNull;
    @Bind(R.id.rlyt_sp_category)
    RelativeLayout rlytSpCategory;


    //加载第一级分类
    private boolean IS_REQUEST_ONE_CATEGORY = true;

    private RequestParams param;
    private JSONObject jsonObject;
    private OneCategoryAdapter oneCategoryAdapter;
    /**
     * Level-one rows in display order. onItemClick indexes it by click position, so it must hold
     * the same list as oneCategoryAdapter.
     */
    ArrayList<CategoryItem> openOneCategoryItems;
    private CategoryData categroyOneData;
    private TwoCategoryAdapter twoCategoryAdapter;
    private ThreeCategoryAdapter threeCategoryAdapter;

    /**
     * Items shown in the brand grid. It grows on each loadBigCategoryData call and is emptied only
     * by a level-one click.
     */
    private List<CategoryItem> brandItems = new ArrayList<>();

    private FileCache fileCache;
    private static final String CACHE_ONE_CATEGORY_KEY = "-1";

    private String currentSelectCategoryId = "";
    /**
     * Id of the last request sent. getCategory drops level-two replies whose id no longer matches
     * the selected item.
     */
    private String requestedCategoryId;
    private HashMap<String, ArrayList<CategoryItem>> openCacheData = new HashMap<>();

    /**
     * True only for a level-one entry whose flag is "0". It picks the request shape in startThread
     * and which panel is shown.
     */
    private boolean isBigBrand = false;
    private Item item;

    @Override
    protected void initView(View view) {
        // The level-one list gets a quarter of the screen width and full height (-1); on a
        // 1080-pixel-wide screen that is 270 pixels.
        int width = (int) (getResources().getDisplayMetrics().widthPixels / 4.0);
        lvw_one_category.setOnItemClickListener(this);
        lvw_one_category.setLayoutParams(new LinearLayout.LayoutParams(width, -1));
    }

    @Override
    public void initExtralData() {
        mPresenter = new ICategoryPresenterImpl(this);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        fileCache = new FileCache("temp");
    }

    @Override
    public void accessNetWorkData() {
        // With a null id and IS_REQUEST_ONE_CATEGORY still true, this asks for the level-one list.
        getOneCategoryData(null);
    }


    @Override
    public void getCategory(CategoryGsonResult result) {
        try {
            // True until a level-one list has been shown from cache or network; after that every
            // reply is read as level-two data.
            if (IS_REQUEST_ONE_CATEGORY) {
                OprHandler.handleOpr(getActivity(), result, true);
                CategoryPage page = result.getPage();
                if (page != null) {
                    categroyOneData = page.getDatas();
                    if (categroyOneData != null && categroyOneData.getItems() != null && categroyOneData.getItems().size() > 0) {
                        oneCategoryAdapter = new OneCategoryAdapter(getActivity(), categroyOneData.getItems());
                        lvw_one_category.setAdapter(oneCategoryAdapter);
                        oneCategoryAdapter.setItem(0);

                        openOneCategoryItems = categroyOneData.getItems();

                        // Level one selects its first row automatically and at once loads that
                        // row's children, which may come from cache without a request.
                        item = openOneCategoryItems.get(0);
                        // A flag of "0" gives true, while "1" or "" gives false, and a null item
                        // gives false.
                        isBigBrand = item == null || "".equals(item.getFlag()) || !item.getFlag().equals("0") ? false : true;
                        currentSelectCategoryId = item.getId();
                        IS_REQUEST_ONE_CATEGORY = false;

                        getOneCategoryData(currentSelectCategoryId);
                        // Saved under key "-1" after the level-two load has started, so a later
                        // getOneCategoryData can skip the level-one request.
                        saveCache(CACHE_ONE_CATEGORY_KEY, openOneCategoryItems);
                    }

                }

            } else {
                // A late answer for an earlier selection is dropped.
                if (item == null || !TextUtils.equals(requestedCategoryId, item.getId())) {
                    return;
                }
                OprHandler.handleOpr(getActivity(), result, true);
                if (result != null && result.getPage() != null && result.getPage().getDatas() != null &&
                        result.getPage().getDatas().getItems() != null) {
                    if (isBigBrand) {
                        if (result.getPage().getDatas().getItems().size() > 0) {
                            // Only the first level-two entry's children fill the brand grid; the
                            // rest of the reply is not shown.
                            loadBigCategoryData(result.getPage().getDatas().getItems().get(0).getItems());
                            rlytSpCategory.setVisibility(View.VISIBLE);
                            rlytCommonCategory.setVisibility(View.GONE);
                        }
                    } else {
                        ArrayList<CategoryItem> list = filterThreeCategoryNull(result.getPage().getDatas().getItems());
                        twoCategoryAdapter = new TwoCategoryAdapter(list, getActivity(), true);
                        lvw_two_category.setAdapter(twoCategoryAdapter);
                        // Only non-brand replies are cached, under the selected id, so a later
                        // click on the same entry is served from the file without a request.
                        saveCache(item.getId(), list);
                        rlytSpCategory.setVisibility(View.GONE);
                        rlytCommonCategory.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty or partial reply clears the level-two list but leaves panel
                    // visibility as it was.
                    twoCategoryAdapter = new TwoCategoryAdapter(new ArrayList<CategoryItem>(), getActivity(), true);
                    lvw_two_category.setAdapter(twoCategoryAdapter);
                }
            }
        } catch(Exception e) {
            // Errors are only logged, and any adapter or panel change made before the failure
            // stays on screen.
            e.printStackTrace();
        }
    }

    /**
     * Serves from the file cache when it can and calls startThread on any cache miss. In level-one
     * mode, a cached list selects its first row and recurses once with that row's id, already in
     * level-two mode. In level-two mode, the cached list for id fills the level-two list and
     * isBigBrand picks the panel.
     */
    private void getOneCategoryData(String id) {

        openCacheData = (HashMap<String, ArrayList<CategoryItem>>) fileCache.loadObject(CACHE_FILE_NAME);

        if (openCacheData != null) {
            if (IS_REQUEST_ONE_CATEGORY) {
                openOneCategoryItems = openCacheData.get(CACHE_ONE_CATEGORY_KEY);
                if (openOneCategoryItems != null && openOneCategoryItems.size() > 0) {
                    oneCategoryAdapter = new OneCategoryAdapter(getActivity(), openOneCategoryItems);
                    lvw_one_category.setAdapter(oneCategoryAdapter);
                    oneCategoryAdapter.setItem(0);

                    item = openOneCategoryItems.get(0);
                    isBigBrand = item.getFlag().isEmpty() || !item.getFlag().equals("0") ? false : true;
                    String idStr = item.getId();
                    IS_REQUEST_ONE_CATEGORY = false;
                    getOneCategoryData(idStr);
                } else {
                    // No cached level-one list exists, and id is still null here, so the request
                    // asks for level one.
                    startThread(id);
                }
            } else {
                List<CategoryItem> list = openCacheData.get(id);
                if (list != null && list.size() > 0) {
                    twoCategoryAdapter = new TwoCategoryAdapter(list, getActivity(), true);
                    lvw_two_category.setAdapter(twoCategoryAdapter);
                    if (isBigBrand) {
                        rlytSpCategory.setVisibility(View.VISIBLE);
                        rlytCommonCategory.setVisibility(View.GONE);
                    } else {
                        rlytSpCategory.setVisibility(View.GONE);
                        rlytCommonCategory.setVisibility(View.VISIBLE);
                    }
                } else {
                    startThread(id);
                }
            }
        } else {
            startThread(id);
        }
    }

    /**
     * Builds and sends one getCategory request. Brand entries use flag "0", size 10000 and list
     * parameters; all others use flag "1". requestedCategoryId is set before sending so the reply
     * can be matched, and with no presenter nothing is sent.
     */
    private void startThread(String id) {
        param = new RequestParams();
        param.setMethod("getCategory");
        param.setId(id);
        requestedCategoryId = id;
        if (isBigBrand) {
            param.setFlag("0");
            param.setSize(10000);
            jsonObject = ParamsBuilder.buildListParams(getActivity(), param);
        } else {
            param.setFlag("1");
            jsonObject = ParamsBuilder.buildParams(getActivity(), param);
        }
        if (mPresenter != null) {
            mPresenter.getCategory(jsonObject.toString());
        }
    }

    /**
     * Does a read-modify-write of the whole map: it reloads the file, replaces the entry for key
     * (a duplicate key overwrites), and writes everything back. Each save therefore rewrites the
     * full cache.
     */
    public void saveCache(String key, ArrayList<CategoryItem> values) {
        openCacheData = (HashMap<String, ArrayList<CategoryItem>>) fileCache.loadObject(CACHE_FILE_NAME);

        if (openCacheData == null) {
            openCacheData = new HashMap<>();
        }

        openCacheData.put(key, values);
        fileCache.saveObject(CACHE_FILE_NAME, openCacheData);
    }

    /**
     * The adapter is built with items, then switched by setList to brandItems. items is appended
     * to brandItems first, which only onItemClick empties, and isNull then judges emptiness by
     * that list.
     */
    public void loadBigCategoryData(List<CategoryItem> items) {
        threeCategoryAdapter = new ThreeCategoryAdapter(getActivity(), items, isBigBrand);
        gvThreeCategory.setAdapter(threeCategoryAdapter);
        if (items != null && items.size() > 0) {
            brandItems.addAll(items);
            threeCategoryAdapter.setList(brandItems);
            threeCategoryAdapter.notifyDataSetChanged();
        }
        isNull("");
    }


    /**
     * Removes in place every entry with no children and returns the same list. For [A(2), B(0),
     * C(null), D(1)], index 1 is checked three times and [A, D] remains. A null list is returned
     * as null.
     */
    public ArrayList<CategoryItem> filterThreeCategoryNull(ArrayList<CategoryItem> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CategoryItem item = list.get(i);
                if (item.getItems() == null || item.getItems().size() == 0) {
                    list.remove(item);
                    // stay on this index, the next element has moved into it
                    i--;
                }
            }
        }

        return list;
    }

    /**
     * When brandItems has entries, a non-empty str is shown as a toast; when it is empty, str is
     * written into txtNull.
     */
    private void isNull(String str) {
        loadingComplete();
        if (brandItems.size() > 0) {
            //数据不为空
            if (!TextUtils.isEmpty(str)) {
                ToastUtils2.showToast(getActivity(), str);
            }
            txtNull.setVisibility(View.GONE);
        } else {
            //数据为空
            if (!TextUtils.isEmpty(str)) {
                txtNull.setText(str);
            }

            txtNull.setVisibility(View.VISIBLE);
        }
    }

    private void loadingComplete() {
    }

    @Override
    public void requestError() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long row) {
        // Only lvw_one_category registers this listener, and only its clicks are handled.
        switch (parent.getId()) {
            case R.id.lvw_one_category:
                brandItems.clear();
                // The position sets the panels first. The flag check below then decides
                // isBigBrand, and the cache or reply path shows the matching panel.
                if (position == 0) {
                    isBigBrand = true;//0大品牌
                    rlytSpCategory.setVisibility(View.VISIBLE);
                    rlytCommonCategory.setVisibility(View.GONE);
                } else {
                    isBigBrand = false;//1普通专区
                    rlytSpCategory.setVisibility(View.GONE);
                    rlytCommonCategory.setVisibility(View.VISIBLE);
                }
                item = openOneCategoryItems.get(position);
                isBigBrand = item == null || "".equals(item.getFlag()) || !item.getFlag().equals("0") ? false : true;

                IS_REQUEST_ONE_CATEGORY = false;
                if (item != null) {
                    currentSelectCategoryId = item.getId();
                    Log.i(">>>>>>>>>>>>>>>>id:", item.getId());
                    getOneCategoryData(item.getId());
                }
                oneCategoryAdapter.setItem(position);
                // Only on-screen rows exist as children, so getChildAt returns null past them. The
                // clicked row gets the grey background and the others get white.
                for (int i = 0; i < parent.getCount(); i++) {
                    if (parent.getChildAt(i) != null) {
                        TextView tv = (TextView) parent.getChildAt(i).findViewById(R.id.txt_one_category);

                        if (parent.getChildAt(i) == view) {
                            view.setBackgroundResource(R.color.colorf2f2f2);
                        } else {
                            parent.getChildAt(i).setBackgroundResource(R.color.white);
                        }
                    }
                }
                break;
        }
    }
}
