/*
 * Shows the child categories of a parent item passed in the launching intent, with a title bar, a
 * search entry and a shopping-cart badge. initExtralData reads the item. initView then loads the
 * parent's children from a file cache and falls back to a request through the presenter.
 * getCategory handles category results: it drops entries with no children, fills the list and
 * stores it in the cache under the parent's id, so later visits read the file instead. The cart
 * badge starts from the stored count and is updated through updateShopCarNumber.
 */
package com.mirovio.xboss.module.category.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.category.CategoryData;
import com.mirovio.xboss.entity.category.CategoryGsonResult;
import com.mirovio.xboss.entity.category.CategoryItem;
import com.mirovio.xboss.module.category.adapter.HomeThreeCategoryAdapter;
import com.mirovio.xboss.module.category.adapter.HomeTwoCategoryAdapter;
import com.mirovio.xboss.module.category.presenter.IHomeCategoryPresenter;
import com.mirovio.xboss.module.category.presenter.IHomeCategoryPresenterImpl;
import com.mirovio.xboss.module.category.view.ICategoryView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.filecache.FileCache;
import com.mirovio.xboss.widget.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(contentViewId = R.layout.activity_home_category)
public class HomeCategoryActivity extends BaseActivity<IHomeCategoryPresenter> implements
        ICategoryView {


    @Bind(R.id.btn_brand)
    Button btnBrand;
    @Bind(R.id.gvw_three_category)
    GridView gvThreeCategory;
    @Bind(R.id.btn_category)
    Button btnCategory;
    @Bind(R.id.llyt_btn)
    LinearLayout llytBtn;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.search_category)
    RelativeLayout searchCategory;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;



    @Bind(R.id.lvw_two_category)
    ListView lvw_two_category;

    private Context context;
    private JSONObject jsonObject;
    private View searchView;
    private FileCache fileCache;
    private static final String CACHE_FILE_NAME="category_data";
    private static final String CACHE_ONE_CATEGORY_KEY="-1";
    /**
     * Holds the whole cache map as last read from file, keyed by parent category id. Each file
     * load replaces it and may leave it null when nothing is stored.
     */
    private HashMap<String, ArrayList<CategoryItem>> openCacheData = new HashMap<>();
    ArrayList<CategoryItem> openOneCategoryItems;
    private HomeTwoCategoryAdapter twoCategoryAdapter;
    private HomeThreeCategoryAdapter threeCategoryAdapter;
    private CategoryData categroyOneData;

    @Bind(R.id.rlyt_search)
    RelativeLayout rlytSearch;

    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    private BadgeView buyNumSuspendView;
    @Bind(R.id.txt_category_search)
    TextView txtCategorySearch;
    private RequestParams requestParams;
    private Item item;

    @Override
    protected void initExtralData() {
        requestParams = new RequestParams();
        fileCache = new FileCache("temp");
        // Without extras, item stays null, and initView then skips both the title and any loading,
        // which leaves the list empty.
        if(getIntent().getExtras()!=null){
            item = (Item) getIntent().getExtras().getSerializable("item.key");
        }
    }

    @Override
    protected void initView() {
        // The presenter is created before getOneCategoryData below, because a cache miss sends the
        // request through mPresenter.
        mPresenter = new IHomeCategoryPresenterImpl(this);
        context = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        int screen_option_height = (int) (((double) context.getResources().getDisplayMetrics().widthPixels) / 4d);
        imgvTitleRight.setImageResource(R.drawable.ic_title_shopcar);
        imgvTitleRight.setVisibility(View.VISIBLE);
        initShopBuyCar(imgvTitleRight);
        llytBtn.setVisibility(View.GONE);
        txtTitle.setVisibility(View.VISIBLE);
        searchCategory.setVisibility(View.VISIBLE);

        if(item!=null){
            txtTitle.setText(item.getName());
            getOneCategoryData(item.getId());
        }
    }
    private void initShopBuyCar(View positionView) {
        buyNumSuspendView = new BadgeView(this, positionView);
        buyNumSuspendView.setBadgePosition(2);
        buyNumSuspendView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        buyNumSuspendView.setGravity(Gravity.CENTER);
        buyNumSuspendView.setTextColor(getResources().getColor(R.color.color_3d3d3d));
        buyNumSuspendView.setBackgroundResource(R.drawable.bg_round_white);
        // The badge starts from the count kept in UserSession, not from a request.
        int num = UserSession.getShopcarNum(this);
        showShopCarNum(num);
    }
    /**
     * Hides the badge for zero or negative counts and caps the text: 7 shows "7", 99 shows "99",
     * and 150 shows "N". It does nothing until initShopBuyCar has created the badge.
     */
    protected void showShopCarNum(int num) {
        if (buyNumSuspendView != null) {
            if (num <= 0) {
                buyNumSuspendView.hide();
            } else {
                String numStr = "";
                if (num > 99) {
                    numStr = "N";
                } else {
                    numStr = num + "";
                }
                buyNumSuspendView.setText(numStr);
                buyNumSuspendView.show();
            }
        }
    }

    @Override
    protected void updateShopCarNumber(String num) {
        // Parses the trimmed string, so " 12 " shows 12. Empty input, or text Integer cannot
        // parse, leaves the badge as it was, because the exception is swallowed.
        if (!TextUtils.isEmpty(num)) {
            try {
                int n = Integer.valueOf(num.trim());
                showShopCarNum(n);
            } catch (Exception e) {
            }
        }
    }


    private void initToobar() {
        // A value of -1 in any of these settings means none was given, so the layout's existing
        // text or image is kept.
        if (mToolbarTitle != -1) {
            txtTitle.setText(mToolbarTitle);
        }

        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1) {
                imgbtnGoback.setImageResource(leftBtnImage);
            }
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }

        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1) {
                btnTitleRight.setText(rightBtnText);
            }
            if (rightBtnImage != -1) {
                btnTitleRight.setBackgroundResource(rightBtnImage);
            }
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the whole cache file on each call and looks up the parent id. A missing file, a
     * missing key or an empty list all go to the network instead. Only a non-empty cached list is
     * shown, and lists stored by getCategory were already filtered.
     */
    private void getOneCategoryData(String categoryParentId) {
        openCacheData =
                (HashMap<String, ArrayList<CategoryItem>>) fileCache.loadObject(CACHE_FILE_NAME);
        if (openCacheData != null) {
            List<CategoryItem> items = openCacheData.get(categoryParentId);
            if (items != null && items.size() > 0) {
                twoCategoryAdapter = new HomeTwoCategoryAdapter((ArrayList<CategoryItem>) items,
                        HomeCategoryActivity.this, false);
                lvw_two_category.setAdapter(twoCategoryAdapter);
            } else {
                accessNetWorkData(categoryParentId);
            }
        } else {
            accessNetWorkData(categoryParentId);
        }
    }

    private void accessNetWorkData(String parentid) {
        // requestParams is shared across calls, so each request overwrites method, id and flag
        // before the body is built.
        requestParams.setMethod("getCategory");
        requestParams.setId(parentid);
        requestParams.setFlag("1");

        jsonObject = ParamsBuilder.buildParams(context, requestParams);
        mPresenter.getCategory(jsonObject.toString());

    }


    @OnClick(R.id.txt_category_search)
    void go2search() {
        Navigator.openSearch(context, AppConfig.MODE_ONE,"");
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }

    @OnClick(R.id.imgv_title_right)
    void go2BuyCar() {
        // The cart opens only for a logged-in user; anyone else is sent to the login screen.
        if(UserSession.isLoggedIn(this)){
            Navigator.openShopCart(this);
        }else{
            Navigator.openLogin(this);
        }
    }


    /**
     * Removes in place every category whose child list is null or empty and returns the same list;
     * null input is returned as null. For example, [A(2 children), B(0), C(null), D(1)] ends as
     * [A, D]. At i=1, B is removed and i steps back, so C, now at index 1, is checked and removed,
     * and then D moves to index 1 and is kept.
     */
    public ArrayList<CategoryItem> filterThreeCategoryNull(
            ArrayList<CategoryItem> result) {
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                CategoryItem item = result.get(i);
                if (item.getItems() == null || item.getItems().size() == 0) {
                    result.remove(item);
                    // stay on this index, the next item has moved into it
                    i--;
                }
            }
        }
        return result;
    }


    public void saveCache(String key, ArrayList<CategoryItem> items) {
        // The file is re-read before writing, so entries for other parent ids survive, while an
        // existing entry under the same key is replaced.
        openCacheData =
                (HashMap<String, ArrayList<CategoryItem>>) fileCache.loadObject(CACHE_FILE_NAME);
        if (openCacheData == null) {
            openCacheData = new HashMap<>();
        }
        openCacheData.put(key, items);
        fileCache.saveObject(CACHE_FILE_NAME, openCacheData);
    }

    @Override
    public void getCategory(CategoryGsonResult result) {
        KLog.e("result:"+new Gson().toJson(result));
        try {
            OprHandler.handleOpr(this, result, true);
            // A missing result, page, datas or items leads to the else branch, which shows an
            // empty list instead of keeping the previous adapter.
            if (result!=null&&result.getPage() != null&& result.getPage().getDatas()!=null&&result.getPage().getDatas().getItems() != null) {
                ArrayList<CategoryItem> items = filterThreeCategoryNull(result.getPage().getDatas().getItems());
                twoCategoryAdapter = new HomeTwoCategoryAdapter
                        (items, HomeCategoryActivity.this, false);
                lvw_two_category.setAdapter(twoCategoryAdapter);
                // The list is cached under the parent item's id, the same key getOneCategoryData
                // looks up, so the next visit to this parent skips the request.
                saveCache(item.getId(), items);
            }else{
                twoCategoryAdapter = new HomeTwoCategoryAdapter
                        (new ArrayList<CategoryItem>(), HomeCategoryActivity.this, false);
                lvw_two_category.setAdapter(twoCategoryAdapter);
            }
        } catch (Exception e) {
            // Failures while showing or caching are only printed, and the list stays in whatever
            // state it reached before the failure.
            e.printStackTrace();
        }
    }

}
