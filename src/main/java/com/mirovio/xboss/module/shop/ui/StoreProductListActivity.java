/*
 * Shows a shop's products in a grid, loaded page by page through a presenter, with a selection
 * mode for deleting several products at once. onResume and removeBossShopProduct clear the lists,
 * reset the page counter and call startThread, which asks the presenter for a page of 20. Results
 * come in through bossShopInfo. The first page shows its first 10 items and holds the rest in
 * cacheData, while later pages go entirely to cacheData. The scroll callback moves cached items
 * into listData before requesting the next page, and all of these paths share listData, cacheData,
 * currentPage and isMore.
 */
package com.mirovio.xboss.module.shop.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.home.XbossProductItem;
import com.mirovio.xboss.entity.store.BossShopData;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.listener.ScrollLoadListener;
import com.mirovio.xboss.module.shop.adapter.StoreListAdapter;
import com.mirovio.xboss.module.shop.presenter.IStoreProductListPresenter;
import com.mirovio.xboss.module.shop.presenter.IStoreProductListPresenterImpl;
import com.mirovio.xboss.module.shop.view.IStoreProductListInfoView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.activity_store_productlist, toolbarTitle = R.string.title_shop_goods_manager, rightBtnVisible = true,
        leftBtnVisible = true, rightBtnText = R.string.title_add)

public class StoreProductListActivity extends BaseActivity<IStoreProductListPresenter> implements AdapterView.OnItemClickListener, IStoreProductListInfoView {

    /**
     * Items currently handed to the adapter. It is cleared on every reload and grows when the
     * scroll callback moves cached items in.
     */
    private ArrayList<XbossProductItem> listData = new ArrayList<XbossProductItem>();
    /**
     * Items received from the presenter but not yet shown. The scroll callback moves all of them
     * into listData at once.
     */
    private ArrayList<XbossProductItem> cacheData = new ArrayList<XbossProductItem>();
    /**
     * Next page number to request. It is reset to 1 on reload and incremented after each non-empty
     * response; its value decides how bossShopInfo splits incoming items.
     */
    private int currentPage = 1;
    /**
     * Set once a response leaves items in cacheData, and cleared by an empty response. The scroll
     * callback loads more only while it is true.
     */
    private boolean isMore = false;
    /**
     * Selection-mode flag toggled by clickChoose. It decides whether the adapter receives the list
     * through setListSelect or setList.
     */
    private boolean isCheck = false;
    private StoreListAdapter adapter;
    @Bind(R.id.gv_data)
    GridView gridView;
    /**
     * Points to the same view as llytGridviewFooter. Its visibility doubles as an in-flight
     * marker, because the scroll callback does nothing while it is shown.
     */
    private View footerView;
    @Bind(R.id.txt_null)
    TextView txtNull;
    @Bind(R.id.tv_register)
    TextView tvRegister;


    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.imgv_image)
    ImageView imgvImage;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.rlyt_bottom)
    RelativeLayout rlytBottom;
    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    @Bind(R.id.pull_to_refresh_progress)
    ProgressBar pullToRefreshProgress;
    @Bind(R.id.load_more)
    TextView loadMore;
    @Bind(R.id.llyt_gridview_footer)
    LinearLayout llytGridviewFooter;
    /**
     * Overwritten in initExtralData with the intent extra, which is null if the extra is absent.
     * It is only passed on to the add-product screen.
     */
    private String shopId = "";
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;

    @Override
    protected void initExtralData() {
        shopId = this.getIntent().getStringExtra("shopId");
    }

    @Override
    protected void initView() {
        initToobar();
        mPresenter = new IStoreProductListPresenterImpl(this);
        gridView = (GridView) findViewById(R.id.gv_data);
        // Scrolling hands control to callBack, which decides whether to show cached items and
        // fetch the next page.
        gridView.setOnScrollListener(new ScrollLoadListener(callBack));
        footerView = llytGridviewFooter;
        adapter = new StoreListAdapter(this);
        // The adapter receives listData itself. Later setList and setListSelect calls pass the
        // same list object after its contents change.
        adapter.setList(listData);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

    }

    /**
     * Each resource setting is applied only when it is not -1, so -1 marks an unset title, button
     * text or image.
     */
    private void initToobar() {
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
     * Requests page currentPage with a page size of 20, together with the base params and the
     * user's secret key. bossShopInfo below is the view method that takes a BossShopData page.
     */
    public void startThread() {
        mPresenter.bossShopInfo(ParamsBuilder.buildBaseParamsJson(this), String.valueOf(currentPage), String.valueOf(20), UserSession.getSecretKey(this));
    }

    /**
     * Chooses between the grid and the empty-state text using listData only, so cached items that
     * are not yet shown do not count. An empty message leaves the text already in the view.
     */
    private void isNull(String textGetMessage) {
        if (listData.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            txtNull.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(textGetMessage)) {
                txtNull.setText(textGetMessage);
            }
            txtNull.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }


    private void loadingComplete() {
        hideProgress();
        footerView.setVisibility(View.GONE);

    }

    /**
     * Example: page 1 returned 20 items, so 10 are shown, 10 are cached and isMore is true.
     * Reaching the end shows the footer, moves the 10 cached items in so 20 are shown, and
     * requests page 2, because currentPage was already incremented.
     */
    ScrollLoadListener.LoadMoreCallback callBack = new ScrollLoadListener.LoadMoreCallback() {

        @Override
        public void execute() {
            // Checking the footer stops a second request while one is pending; bossShopInfo hides
            // the footer again when the next page arrives.
            if (isMore && footerView.getVisibility() != View.VISIBLE) {
                if (NetworkState.isNetworkAvailable(StoreProductListActivity.this, true)){
                    footerView.setVisibility(View.VISIBLE);
                    listData.addAll(cacheData);
                    cacheData.clear();
                    if (isCheck) {
                        adapter.setListSelect(listData);
                    } else {
                        adapter.setList(listData);
                    }
                    adapter.notifyDataSetChanged();
                    startThread();
                }

            }
        }
    };


    /**
     * Switches selection mode and its icon, then rebinds the same listData through the matching
     * adapter method.
     */
    @OnClick(R.id.imgv_image)
    void clickChoose() {
        if (isCheck) {
            isCheck = false;
            imgvImage.setImageResource(R.drawable.ic_unselect);
            adapter.setList(listData);
        } else {
            isCheck = true;
            imgvImage.setImageResource(R.drawable.ic_select);
            adapter.setListSelect(listData);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_confirm)
    void clickDelete() {
        delete();
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }

    @OnClick(R.id.btn_title_right)
    void go2AddProduct() {
        // This screen closes after opening the add screen, so a later visit starts a new instance
        // that reloads in onResume.
        Navigator.openStoreAdd(this, shopId);
        finish();
    }

    /**
     * 删除事件
     */
    private void delete() {
        // Sends the comma-joined ids from getProductId. With nothing selected, that is an empty
        // string, which is still sent.
        mPresenter.removeBossShopProduct(ParamsBuilder.buildBaseParamsJson(this), UserSession.getSecretKey(this), getProductId());
    }

    /**
     * Joins the ids of selected items with commas, in list order, scanning only listData. Example:
     * selected ids 3 and 7 give "3,7", and no selection gives "".
     */
    public String getProductId() {
        String productId = "";
        for (int i = 0; i < listData.size(); i++) {
            XbossProductItem item = listData.get(i);
            if (item.isSelect()) {
                if (productId.length() > 0) {
                    productId += "," + item.getId();
                } else {
                    productId += item.getId();
                }
            }
        }
        return productId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        listData.clear();
        cacheData.clear();
        currentPage = 1;
        startThread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void bossShopInfo(BossShopData listNewsEntity) {
        try {
            // OprHandler runs before the null check, so it receives the response even when it is
            // null.
            OprHandler.handleOpr(this, listNewsEntity, true);
            if (listNewsEntity != null && listNewsEntity.getProductList() != null) {
                List<XbossProductItem> entity = listNewsEntity.getProductList();
                if (entity != null && entity.size() > 0) {
                    for (int i = 0; i < entity.size(); i++) {
                        if (currentPage == 1) {
                            loadingComplete();
                            if (i < 10) {
                                listData.add(entity.get(i));
                            } else {
                                cacheData.add(entity.get(i));
                            }
                        } else {
                            cacheData.add(entity.get(i));
                            footerView.setVisibility(View.GONE);
                        }
                    }

                    if (isCheck) {
                        adapter.setListSelect(listData);
                    } else {
                        adapter.setList(listData);
                    }

                    adapter.notifyDataSetChanged();
                    // isMore is only ever set to true here. The empty-page branch below is what
                    // clears it.
                    if (cacheData.size() > 0) {
                        isMore = true;
                    }
                    currentPage++;
                } else {
                    // An empty page ends load-more and clears the loading state.
                    loadingComplete();
                    isMore = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception or a null response, so the grid or the empty text
            // always matches listData. The fixed message is shown only when listData is empty.
            isNull("\u6ca1\u6709\u76f8\u5173\u6570\u636e\uff01");
        }
    }

    @Override
    public void removeBossShopProduct(BaseData baseData) {
        OprHandler.handleOpr(this, baseData, true);
        listData.clear();
        cacheData.clear();
        currentPage = 1;
        startThread();

    }
}
