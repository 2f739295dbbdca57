/*
 * Shows products from the stored browsing history in a two-column grid, in the reverse of the
 * order the DAO returns them. initView sets up the title, the handler and the DAO, then initData
 * fills list and creates the adapter once. The delete icon opens ClearHistoryPopup with the
 * handler, and a handler_clear_success message empties the grid, shows the empty text and hides
 * the icon.
 */
package com.mirovio.xboss.module.product.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.component.ClearHistoryPopup;
import com.mirovio.xboss.dao.impl.ChatHistoryDao;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.module.product.adapter.ProductListAdapter;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.widget.PageGridView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品浏览足迹页面
 */
@ActivityFragmentInject(contentViewId = R.layout.activity_product_history)
public class ProductHistoryActivity extends BaseActivity {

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
    @Bind(R.id.pull_gridview_history)
    PageGridView pullGridviewHistory;
    @Bind(R.id.txt_null)
    TextView txtNull;
    @Bind(R.id.imgv_suspendHome)
    ImageView imgvSuspendHome;

    private ArrayList<ProductItem> list = new ArrayList<>();
    private ProductListAdapter adapter;
    /**
     * Passed to ClearHistoryPopup; the handler_clear_success message it receives is what empties
     * this screen.
     */
    public Handler handler;
    private GridView gridView;
    private Context context;
    private ChatHistoryDao historyImpl; // 操作类

    @Override
    protected void initExtralData() {

    }

    @Override
    protected void initView() {
        context = this;
        // Created before initData, because titleRight hands it to the popup as soon as the delete
        // icon is tapped.
        handler = new ProductHistoryHandler(this);

        historyImpl = ChatHistoryDao.getInstance(context);

        txtTitle.setText("我的足迹");
        imgvTitleRight.setImageResource(R.drawable.btn_del_selector);
        gridView = pullGridviewHistory.getGridView();

        initData();
    }

    /**
     * 数据重新排序
     *
     * @param products
     * @return
     */
    private List<ProductItem> descSort(List<ProductItem> products) {
        // Builds a new list in reverse order and leaves the input untouched: [A, B, C] gives [C,
        // B, A], and an empty input gives an empty list.
        List<ProductItem> listData = new ArrayList<ProductItem>();

        for (int i = products.size() - 1; i >= 0; i--) {
            listData.add(products.get(i));
        }

        return listData;
    }

    /**
     * 初始化历史数据
     */
    private void initData() {
        // The same pixel spacing is used for row gaps, column gaps and the padding on all four
        // sides.
        int spacing = this.getResources().getDimensionPixelSize(
                R.dimen.listview_spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setHorizontalSpacing(spacing);
        gridView.setPadding(spacing, spacing, spacing, spacing);
        gridView.setNumColumns(2);

        List<ProductItem> products = historyImpl.getHistoryList();
        // The adapter is created only in this branch, and the delete icon, the route to the clear
        // popup, is made visible only here too.
        if (products != null && products.size() > 0) {
            imgvTitleRight.setVisibility(View.VISIBLE);
            list.addAll(descSort(products));

            adapter = new ProductListAdapter(ProductHistoryActivity.this, true,
                    "");
            adapter.setList(list);
            gridView.setAdapter(adapter);
        } else {
            // With no history the grid gets no adapter and only the empty text shows.
            txtNull.setVisibility(View.VISIBLE);
            imgvTitleRight.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.imgv_suspendHome)
    void go2Home() {
        Navigator.restartHome(this);
        finish();
    }

    @OnClick(R.id.imgv_title_right)
    void titleRight() {
        // Hands the popup this screen's handler; the clear result is handled in
        // ProductHistoryHandler.
        new ClearHistoryPopup(this, "deleteHistory", 0, handler).show(imgvTitleRight);
    }


    @Override
    protected void onDestroy() {
        ImageRecycler.recycleProductImages(gridView, list);

        // Drops pending messages, so none reaches the handler after the views are gone.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    /**
     * Keeps only a weak reference to the activity, so a queued message does not keep a closed
     * screen alive.
     */
    private static class ProductHistoryHandler extends Handler {
        WeakReference<ProductHistoryActivity> mActivity;

        public ProductHistoryHandler(ProductHistoryActivity mActivity) {
            this.mActivity = new WeakReference<ProductHistoryActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            ProductHistoryActivity activity = mActivity.get();
            if (activity != null) {
                switch (message.what) {
                    case R.id.handler_clear_success:
                        // Clears the shared list and hands it back to the adapter so the grid
                        // redraws empty, then hides the delete icon because nothing is left to
                        // clear.
                        activity.list.clear();
                        activity.txtNull.setVisibility(View.VISIBLE);

                        activity.list.clear();

                        activity.adapter.setList(activity.list);
                        activity.adapter.notifyDataSetChanged();
                        activity.imgvTitleRight.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }
}
