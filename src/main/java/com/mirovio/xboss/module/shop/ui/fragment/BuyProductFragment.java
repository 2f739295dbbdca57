/*
 * Lets a user pick products from a paged grid and add the chosen ones to a shop. Pages of 20 come
 * from the presenter's bossShopManageProducts call. Each reply splits its items between listData,
 * which the adapter shows, and cacheData, which the next scroll moves onto the screen before
 * another page is requested. A select-all toggle decides which adapter setter each refresh uses.
 * The confirm button sends the comma-joined ids of selected items through joinBossShop and closes
 * the activity on success.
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
 * 商品管理
 */
@ActivityFragmentInject(contentViewId = R.layout.fragment_store_product)
public class BuyProductFragment extends BaseFragment<IAddShopProductPresenter> implements IAddShopProductView {

    /**
     * The items the grid shows, and the list getProductId scans for selections.
     */
    private ArrayList<XbossProductItem> listData = new ArrayList<XbossProductItem>();
    /**
     * Fetched items not yet shown. The scroll callback moves them into listData.
     */
    private ArrayList<XbossProductItem> cacheData = new ArrayList<XbossProductItem>();

    @Bind(R.id.gv_data)
    GridView gridView;
    @Bind(R.id.pull_to_refresh_progress)
    ProgressBar pullToRefreshProgress;
    @Bind(R.id.load_more)
    TextView loadMore;
    @Bind(R.id.txt_null)
    TextView txtNull;
    /**
     * The next page to request. It starts at 1 and goes up by one after each non-empty reply.
     */
    private int currentPage = 1;
    private StoreListAdapter adapter;
    @Bind(R.id.imgv_image)
    ImageView imgvImage;
    /**
     * Toggle state. Every refresh of the adapter picks setListSelect when true and setList when
     * false.
     */
    private boolean isCheck = false;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Holds null when the intent has no "shopId" extra, because getStringExtra returns null.
     */
    private String shopId = "";
    @Bind(R.id.llyt_gridview_footer)
    LinearLayout llytGridviewFooter;

    /**
     * The same object as llytGridviewFooter. Visible means a page request is outstanding.
     */
    private View footerView;
    /**
     * Set true only when a reply leaves items in cacheData, and set false only by an empty page.
     */
    private boolean isMore = false;

    @Override
    public void initExtralData() {
        shopId = getActivity().getIntent().getStringExtra("shopId");
    }

    @Override
    protected void initView(View view) {
        mPresenter = new IAddShopProductPresenterImpl(this);

        // 设置滚动监听
        gridView.setOnScrollListener(new ScrollLoadListener(callBack));
        footerView = llytGridviewFooter;


        imgvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the toggle and its icon, then hands listData to the matching
                // setter.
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
            public void onClick(View view) {
                add();
            }
        });

        // The adapter starts on the still-empty listData, which later replies fill in place.
        adapter = new StoreListAdapter(getActivity());
        adapter.setList(listData);
        gridView.setAdapter(adapter);
    }

    private void loadingComplete() {
        // Hiding the footer lets the scroll callback fetch again.
        footerView.setVisibility(View.GONE);
    }

    /**
     * Each pause clears the shown items and requests page 1 again, so returning shows a fresh
     * first page. cacheData is cleared as well, so no earlier cached items remain.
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
            // Page size 20 and "3" are fixed. For example, on page 2 the call sends "2", "20" and
            // "3" with the user id and shopId.
            mPresenter.bossShopManageProducts(ParamsBuilder.buildBaseParamsJson(getActivity()), UserSession.getUserId(getActivity()), shopId, String.valueOf(currentPage), String.valueOf(20), "3");
        }
    }


    ScrollLoadListener.LoadMoreCallback callBack = new ScrollLoadListener.LoadMoreCallback() {

        @Override
        public void execute() {
            // Runs only when cached items exist, no request is outstanding and the network is up.
            // Showing the footer first blocks repeat triggers until a reply hides it.
            if (isMore && footerView.getVisibility() != View.VISIBLE
                    && NetworkState.isNetworkAvailable(getActivity(), true)) {
                footerView.setVisibility(View.VISIBLE);
                // Cached items appear at once, and the request below refills the cache with the
                // next page.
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

    public void add() {
        // Sends the secret key and the selected ids. With nothing selected, the id string is "".
        mPresenter.joinBossShop(ParamsBuilder.buildBaseParamsJson(getActivity()), UserSession.getSecretKey(getActivity()), getProductId());
    }

    private void isNull(String msg) {
        // Only listData counts here, so items still waiting in cacheData do not make the grid
        // visible.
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
     * Joins the ids of selected items in list order. For example, if the items with ids 5 and 9
     * are selected, the result is "5,9", and with none selected it is "".
     */
    public String getProductId() {
        String productId = "";
        List<XbossProductItem> listData = this.listData;
        for (int i = 0; i < listData.size(); i++) {
            XbossProductItem item = listData.get(i);
            if (item.isSelect()) {
                if (productId.length() > 0) {
                    productId = productId + "," + item.getId();
                } else {
                    productId = productId + item.getId();
                }
            }
        }
        return productId;
    }

    @Override
    public void bossShopManageProducts(BossShopData data) {
        try {
            OprHandler.handleOpr(getActivity(), data, true);
            // The early return still runs the finally block, so the empty message appears when
            // nothing is listed.
            if (data == null || data.getProductList() == null) {
                return;
            }
            List<XbossProductItem> productList = data.getProductList();
            if (productList != null && productList.size() > 0) {
                for (int i = 0; i < productList.size(); i++) {
                    // On page 1 of 20 items, items 0–9 go to listData and 10–19 to cacheData,
                    // isMore becomes true and currentPage becomes 2. A later page goes wholly to
                    // the cache and is shown on the next scroll.
                    if (currentPage == 1) {
                        loadingComplete();
                        if (i < 10) {
                            listData.add(productList.get(i));
                        } else {
                            cacheData.add(productList.get(i));
                        }
                    } else {
                        cacheData.add(productList.get(i));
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
                    isMore = true;
                }
                currentPage++;
            } else {
                // An empty page hides the footer and stops further scroll loads.
                loadingComplete();
                isMore = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after every reply, including failures, and shows the no-data message when
            // listData is empty.
            isNull("没有相关数据！");
        }
    }

    @Override
    public void joinBossShop(BaseData data) {
        OprHandler.handleOpr(getActivity(), data, true);
        // Only a state of exactly "success" counts. Anything else, including a null reply, shows
        // the failure toast and keeps the screen open.
        if (data != null && "success".equals(data.getState())) {
            ToastUtils2.showToast(getActivity(), "添加商品成功");
            getActivity().finish();
        } else {
            ToastUtils2.showToast(getActivity(), "添加商品失败");
        }
    }

    @Override
    public void requestError() {

    }
}
