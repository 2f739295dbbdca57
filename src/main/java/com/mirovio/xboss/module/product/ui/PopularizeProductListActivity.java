/*
 * Shows a paged list of promoted products under a sort and filter header, fetching pages through
 * the presenter and appending each result. initView builds the presenter, a message handler, the
 * header and the request parameters, then fetches page 1. popularizeProduct takes each response,
 * grows list, recomputes the page count and decides whether load-more stays on. The header's
 * filter and sort choices arrive as messages in PopularizeProductHandler, which resets paging and
 * clears the list before fetching again.
 */
package com.mirovio.xboss.module.product.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.product.PopularizeSortView;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.module.product.adapter.PopularizeProductsAdapter;
import com.mirovio.xboss.module.product.persenter.IPopularizeProductPresenter;
import com.mirovio.xboss.module.product.persenter.IPopularizeProductPresenterImpl;
import com.mirovio.xboss.module.product.view.IPopularizeProductView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.CustomListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(contentViewId = R.layout.activity_popularize_products)
public class PopularizeProductListActivity extends BaseActivity<IPopularizeProductPresenter> implements IPopularizeProductView {
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    @Bind(R.id.llyt_popularize_sort)
    LinearLayout llytPopularizeSort;
    @Bind(R.id.lvw_products)
    CustomListView lvwProducts;
    @Bind(R.id.txt_null)
    TextView txtNull;

    /**
     * Backing data for the adapter; each page is appended here, and the same list is handed to the
     * adapter again before it is notified.
     */
    private ArrayList<Item> list = new ArrayList<>();
    private String keyWord = "";
    private RequestParams param = null;
    private JSONObject jsonObject = null;
    /**
     * Next page to request, starting at 1; it advances only when a response brings at least one
     * item.
     */
    private int currentPage = 1;
    /**
     * Page count from the last response; it is 0 until one arrives and again after a filter or
     * sort reset.
     */
    private int totalPage = 0;
    private View headerView = null;
    private PopularizeProductsAdapter adapter;
    private PopularizeSortView sortComp;
    private PopularizeProductHandler handler;

    @Override
    protected void initExtralData() {

    }

    @Override
    protected void initView() {
        mPresenter = new IPopularizeProductPresenterImpl(this);
        handler = new PopularizeProductHandler(this);

        txtTitle.setText(R.string.popularize_title);

        // The header gets the handler, so its filter and sort choices come back as messages to
        // PopularizeProductHandler.
        sortComp = new PopularizeSortView(this, handler);
        headerView = sortComp.getView();
        llytPopularizeSort.addView(headerView);

        adapter = new PopularizeProductsAdapter(this, this.getString(R.string.popularize_title));
        adapter.setList(list);
        lvwProducts.setAdapter(adapter);

        // One RequestParams object lives for the whole screen; later fetches only change page, id
        // or sort on it, so a chosen filter also applies to the pages that follow.
        param = new RequestParams();
        param.setMethod("getPopProducts");
        param.setTitle(this.getString(R.string.popularize_title));
        startThread();
    }

    private void startThread() {

        // The JSON body is rebuilt from param on every call, so the current page and any filter or
        // sort set since the last request are included.
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(PopularizeProductListActivity.this, param);
        mPresenter.popularizeProduct(PopularizeProductListActivity.this, jsonObject.toString());
    }

    /**
     * 商品反馈结果为空处理
     */
    private void isNull(String message) {
        loadingComplete();

        try {
            // With items already shown, a non-empty message becomes a toast and the empty text
            // hides; with none, the message replaces the empty text, load-more turns off and the
            // empty text shows.
            if (list.size() > 0) {
                if (!TextUtils.isEmpty(message))
                    ToastUtils2.showToast(this, message);
                txtNull.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(message))
                    txtNull.setText(message);
                lvwProducts.setCanLoadMore(false);
                txtNull.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        ImageRecycler.recycleImages(lvwProducts, list);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void loadingComplete() {
        try {
            lvwProducts.onRefreshComplete();
            lvwProducts.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set on the list only after a full page arrives with more pages left; each trigger fetches
     * whatever page currentPage holds.
     */
    private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            startThread();
        }
    };


    @OnClick(R.id.imgv_title_right)
    void go2Browser() {
        Navigator.openUrl(this, "file:///android_asset/shenma_rule.html");
    }

    @Override
    public void popularizeProduct(ProductGsonResult info) {
        try {
            KLog.e("返回商品数据", new Gson().toJson(info));
            OprHandler.handleOpr(this, info, true);
            if (info != null && info.getPage() != null && info.getPage().getDatas() != null) {
                ProductPage page = info.getPage();
                // Integer ceiling of total items over page size: for 45 items and a size of 20,
                // (45 + 19) / 20 = 3 pages.
                totalPage = (page.getDatas().getTotalSize() + param
                        .getSize() - 1)
                        / param.getSize();
                List<ProductItem> products = page.getDatas().getItems();
                if (products != null && products.size() > 0) {
                    currentPage++;

                    list.addAll(products);

                    adapter.setList(list);
                    adapter.notifyDataSetChanged();

                    // With 45 items and a size of 20, page 1 leaves currentPage at 2 with 20
                    // items, so load-more stays on; page 3 brings 5 items and leaves currentPage
                    // at 4, so it turns off.
                    if (currentPage <= totalPage
                            && products.size() >= param.getSize()) {
                        lvwProducts.setOnLoadListener(onLoadMoreListener);
                        lvwProducts.setCanLoadMore(true);
                    } else {
                        lvwProducts.setCanLoadMore(false);
                    }
                } else {
                    lvwProducts.setCanLoadMore(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after every response, failed or not; with an empty message it only stops the
            // indicators and shows or hides the empty text by whether list has items.
            isNull("");
        }
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a finished screen alive; onDestroy
     * also drops any pending messages.
     */
    private static class PopularizeProductHandler extends Handler {
        WeakReference<PopularizeProductListActivity> mActivity;

        public PopularizeProductHandler(PopularizeProductListActivity mActivity) {
            this.mActivity = new WeakReference<PopularizeProductListActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            PopularizeProductListActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    //商品类型
                    case R.id.handler_type_filter:
                        // Both cases go back to page 1, scroll to the top and empty the list
                        // before fetching again, so the new query's results are not appended to
                        // the old ones; msg.obj is expected to carry the chosen id.
                        if (activity != null) {
                            activity.currentPage = 1;
                            activity.totalPage = 0;
                            activity.lvwProducts.setSelection(0);
                            activity.list.clear();
                            activity.adapter.notifyDataSetChanged();

                            String id = msg.obj.toString();
                            activity.param.setId(id);
                            activity.startThread();
                        }
                        break;
                    //排序
                    case R.id.handler_type_sort:
                        if (activity != null) {
                            activity.currentPage = 1;
                            activity.totalPage = 0;
                            activity.lvwProducts.setSelection(0);
                            activity.list.clear();
                            activity.adapter.notifyDataSetChanged();

                            // The sort value is stored on param, so later pages keep the same
                            // order.
                            String param_sort = msg.obj.toString();
                            activity.param.setParam(param_sort);
                            activity.startThread();
                        }
                        break;
                }
            }
        }
    }
}
