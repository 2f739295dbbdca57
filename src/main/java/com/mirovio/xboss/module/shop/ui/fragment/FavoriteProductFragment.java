/*
 * Shows a shop's products in a grid, lets the user tick products one by one or all at once, and
 * sends the ticked ids to join the shop. Products arrive from the presenter page by page, 20 per
 * request. The first page shows ten items and holds the rest in cacheData, and later pages go
 * straight into cacheData. Scrolling to the end moves cacheData into listData and fetches the next
 * page, with currentPage, isMore and the footer's visibility shared between the scroll callback
 * and the response handler. A successful join finishes the host activity.
 */
package com.mirovio.xboss.module.shop.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.listener.ScrollLoadListener;
import com.mirovio.xboss.base.BaseFragment;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.home.XbossProductItem;
import com.mirovio.xboss.entity.store.BossShopData;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.shop.adapter.StoreListAdapter;
import com.mirovio.xboss.module.shop.presenter.IAddShopProductPresenter;
import com.mirovio.xboss.module.shop.presenter.IAddShopProductPresenterImpl;
import com.mirovio.xboss.module.shop.view.IAddShopProductView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.OprHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏夹商品
 * <p/>
 */
@ActivityFragmentInject(
        contentViewId = R.layout.fragment_store_product
)
public class FavoriteProductFragment extends BaseFragment<IAddShopProductPresenter>
        implements IAddShopProductView {

    @Bind(R.id.gv_data)
    GridView gridView;
    @Bind(R.id.pull_to_refresh_progress)
    ProgressBar pullToRefreshProgress;
    @Bind(R.id.load_more)
    TextView loadMore;
    @Bind(R.id.txt_null)
    TextView txtNull;
    @Bind(R.id.imgv_image)
    ImageView imgvImage;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.llyt_gridview_footer)
    LinearLayout llytGridviewFooter;

    /**
     * Items the adapter is given to show; their isSelect flags are what getProductId reads.
     */
    private ArrayList<XbossProductItem> listData = new ArrayList<XbossProductItem>();
    /**
     * Items already fetched but not yet shown; they move into listData each time the scroll
     * callback fires.
     */
    private ArrayList<XbossProductItem> cacheData = new ArrayList<XbossProductItem>();
    /**
     * Next page to request; it starts at 1 and is raised only after a non-empty response.
     */
    private int currentPage = 1;
    /**
     * Select-all state toggled by imgvImage; it decides whether every adapter refresh uses
     * setListSelect or setList.
     */
    private boolean isCheck = false;
    private StoreListAdapter adapter;
    /**
     * Set once a response leaves items in cacheData; the scroll callback only loads more while it
     * is true.
     */
    private boolean isMore = false;
    // footer view
    private View footerView;
    private String shopId = "";

    @Override
    public void initExtralData() {
        // getStringExtra gives null when the extra is absent, and that value is then sent as the
        // shop id in every product request.
        shopId = getActivity().getIntent().getStringExtra("shopId");
    }

    @Override
    protected void initView(View view) {
        // The presenter is created here, so accessNetWorkData sends nothing until initView has
        // run.
        mPresenter = new IAddShopProductPresenterImpl(this);
        gridView.setOnScrollListener(new ScrollLoadListener(callBack));
        // The footer layout serves as the loading indicator, and its visibility also keeps the
        // scroll callback from starting a second load while one is running.
        footerView = llytGridviewFooter;
        imgvImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips isCheck, swaps the icon, and hands the same listData to setListSelect when
                // checked or to setList when not, then redraws.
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
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                add();
            }
        });
        adapter = new StoreListAdapter(getActivity());
        adapter.setList(listData);
        gridView.setAdapter(adapter);
    }

    private void loadingComplete() {
        footerView.setVisibility(View.GONE);
    }

    /**
     * Every pause clears the list and the cache and reloads from page 1.
     */
    @Override
    public void onPause() {
        super.onPause();
        listData.clear();
        cacheData.clear();
        currentPage = 1;
        accessNetWorkData();
    }

    @Override
    public void accessNetWorkData() {
        if (mPresenter != null) {
            // Asks for page currentPage, 20 items, of shopId for the current user; the result
            // comes back through bossShopManageProducts.
            mPresenter.bossShopManageProducts(
                    ParamsBuilder.buildBaseParamsJson(getActivity()),
                    UserSession.getUserId(getActivity()), shopId, String.valueOf(currentPage),
                    String.valueOf(20), "1");
        }
    }

    public void add() {
        // Sends the comma-joined ids of the ticked items with the user's secret key; with nothing
        // ticked the id string is empty.
        mPresenter.joinBossShop(
                ParamsBuilder.buildBaseParamsJson(getActivity()),
                UserSession.getSecretKey(getActivity()), this.getProductId());
    }

    /**
     * Shows the grid when listData has items. Otherwise it hides the grid and shows txtNull,
     * replacing its text only when msg is non-empty.
     */
    private void isNull(String msg) {
        if (listData.size() > 0) {
            txtNull.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(msg))
                txtNull.setText(msg);
            txtNull.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the ids of items whose isSelect is true with commas, in list order. For example,
     * ticked ids 3 and 7 give "3,7", and no selection gives "".
     */
    public String getProductId() {
        String productId = "";// 批量操作
        List<XbossProductItem> list = listData;
        for (int i = 0; i < list.size(); i++) {
            XbossProductItem bean = list.get(i);
            if (bean.isSelect()) {
                if (productId.length() > 0) {
                    productId = productId + "," + bean.getId();// 商品ID
                } else {
                    productId = productId + bean.getId();// 商品ID
                }
            }
        }
        return productId;
    }

    /**
     * ScrollLoadListener callback
     */
    ScrollLoadListener.LoadMoreCallback callBack = new ScrollLoadListener.LoadMoreCallback() {

        @Override
        public void execute() {
            // 滚动到底之后要做的事情
            if (isMore && footerView.getVisibility() != View.VISIBLE) {
                if (!NetworkState.isNetworkAvailable(getActivity(), true))
                    return;
                footerView.setVisibility(View.VISIBLE);
                // Cached items are shown at once, and then the next page is fetched to refill the
                // cache. currentPage was already raised by the previous response.
                listData.addAll(cacheData);
                cacheData.clear();
                if (isCheck) {
                    adapter.setListSelect(listData);
                } else {
                    adapter.setList(listData);
                }
                adapter.notifyDataSetChanged();
                accessNetWorkData();
            }
        }
    };

    @Override
    public void requestError() {

    }

    @Override
    public void bossShopManageProducts(BossShopData data) {
        try {
            OprHandler.handleOpr(getActivity(), data, true);
            if (data != null) {
                if (data.getProductList() != null) {
                    List list = data.getProductList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // On page 1 the first ten items go to listData and the rest to
                            // cacheData, so a full page of 20 shows 10 and caches 10. Later pages
                            // go entirely to cacheData and hide the footer that the scroll
                            // callback showed.
                            if (currentPage == 1) {
                                loadingComplete();
                                if (i < 10) {
                                    ((ArrayList) listData).add(list.get(i));
                                } else {
                                    ((ArrayList) cacheData).add(list.get(i));
                                }
                            } else {
                                ((ArrayList) cacheData).add(list.get(i));
                                footerView.setVisibility(View.GONE);
                            }
                        }
                        if (isCheck) {
                            adapter.setListSelect(listData);
                        } else {
                            adapter.setList(listData);
                        }
                        adapter.notifyDataSetChanged();
                        if (cacheData.size() > 0) {
                            // isMore is set only here and cleared only by an empty page, so once
                            // true it stays true until a response brings no items.
                            isMore = true;
                        }
                        // Raised only after a non-empty page, so an empty response leaves the next
                        // request on the same page.
                        currentPage++;
                    } else {
                        loadingComplete();
                        isMore = false;

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if handling the data throws, so the empty-state view always follows the
            // size of listData.
            isNull("没有相关数据！");
        }
    }

    @Override
    public void joinBossShop(BaseData data) {
        OprHandler.handleOpr(getActivity(), data, true);
        // Only a state equal to "success" counts as added; the host activity is then finished.
        if (data != null && "success".equals(data.getState())) {
            ToastUtils2.show(getActivity(), "添加商品成功");
            getActivity().finish();
        } else {
            ToastUtils2.show(getActivity(), "添加商品失败");
        }
    }
}
