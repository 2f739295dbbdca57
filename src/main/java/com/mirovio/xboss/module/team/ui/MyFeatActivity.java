/*
 * Shows a paged, pull-to-refresh list of performance records for the id passed in the intent, with
 * two summary totals above it. initView sets up the title bar, inflates the content into the
 * scroll view, binds the adapter to the shared list, creates the presenter and request parameters,
 * then loads the first page. Each loadData call sends the current page number, and the result
 * arrives in myFeat. On page 1, myFeat clears the list and fills the totals from the first item,
 * then appends the items and advances the page. hideProgress stops the refresh animation and shows
 * the empty-state text whenever the list is empty.
 */
package com.mirovio.xboss.module.team.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.team.adpter.MyFeatAdapter;
import com.mirovio.xboss.module.team.entity.FeatGsonResult;
import com.mirovio.xboss.module.team.entity.FeatItem;
import com.mirovio.xboss.module.team.presenter.IMyFeatPresenter;
import com.mirovio.xboss.module.team.presenter.IMyFeatPresenterImpl;
import com.mirovio.xboss.module.team.view.IMyFeatView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.SGListView;
import com.mirovio.xboss.widget.lib.PullToRefreshBase;
import com.mirovio.xboss.widget.lib.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(
        contentViewId = R.layout.boss_activity_myfeat,
        leftBtnVisible = true,
        rightBtnVisible = false,
        rightBtnText = R.string.register,
        toolbarTitle = R.string.boss_myfeat_title
)
public class MyFeatActivity extends BaseActivity<IMyFeatPresenter> implements IMyFeatView {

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
    @Bind(R.id.pull_refresh_myfeat)
    PullToRefreshScrollView pullRefreshMyfeat;

    private ScrollView mScrollView;
    private TextView txtNull;

    private TextView txtTotalAmount;
    private TextView txtTotalSale;
    /**
     * Read from the intent and copied into the request parameters in initView.
     */
    private String id = "";
    private SGListView listView;
    private MyFeatAdapter featAdapter = null;

    private RequestParams param = null;
    private JSONObject jsonObject = null;
    /**
     * Next page to request, starting at 1. It only advances after a non-empty page has been
     * appended.
     */
    private int currentPage = 1;

    private ArrayList<FeatItem> list = new ArrayList<FeatItem>();

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // A pull reuses currentPage, which after a first successful load already points past
            // it, so the new items are appended rather than reloaded. Without a network no request
            // is sent, so the spinner is stopped here directly.
            if (NetworkState.isNetworkAvailable(MyFeatActivity.this, true)) {
                loadData();
            } else {
                pullRefreshMyfeat.onRefreshComplete();
            }
        }
    };

    @Override
    protected void initExtralData() {
        // Requires the launching intent to carry extras. If the "id" key is missing, getString
        // returns null.
        id = getIntent().getExtras().getString("id");
    }

    public void initToorBar() {
        // A value of -1 in these fields means no resource, and the view keeps its layout default.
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

    @Override
    protected void initView() {
        initToorBar();
        pullRefreshMyfeat.setOnRefreshListener(onRefreshListener);
        mScrollView = pullRefreshMyfeat.getRefreshableView();
        // The content goes into the pull-to-refresh scroll view, which is why the lookups below
        // must come after addView.
        View view = LayoutInflater.from(this).inflate(R.layout.boss_layt_myfeat, null);
        mScrollView.addView(view);
        // These views live in the inflated layout and are found through the activity only once
        // they are attached.
        txtTotalAmount = (TextView) findViewById(R.id.txt_totalAmount);
        txtTotalSale = (TextView) findViewById(R.id.txt_totalSale);
        txtNull = (TextView) findViewById(R.id.txt_null);
        listView = (SGListView) findViewById(R.id.lvw_listAccount);
        featAdapter = new MyFeatAdapter(this);
        featAdapter.setList(list);
        listView.setAdapter(featAdapter);
        listView.setFocusable(false);

        // The presenter and param must exist before loadData, which uses both.
        mPresenter = new IMyFeatPresenterImpl(this);
        param = new RequestParams();
        param.setMethod("getMyMark");
        param.setId(id);
        loadData();
    }

    /**
     * //查询“我的”业绩数据 getMyMark
     */
    private void loadData() {
        // The page is set on each call because currentPage changes between requests.
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(this, param);
        mPresenter.myFeat(this, jsonObject.toString());
    }

    @Override
    public void myFeat(FeatGsonResult result) {
        KLog.e("获取我的业绩---" + new Gson().toJson(result));
        try {
            OprHandler.handleOpr(this, result, true);
            if (result != null) {
                if (result.getPage() != null && result.getPage().getDatas() != null) {
                    List<FeatItem> accountDatas = result.getPage().getDatas().getItems();
                    // For a null or empty page, nothing changes and currentPage stays put. For
                    // example, page 1 returns 10 items, giving a list of 10 and page 2. Page 2
                    // then comes back empty, so a toast appears and the page stays 2. The toast is
                    // skipped when the list is still empty.
                    if (accountDatas != null && accountDatas.size() > 0) {
                        //refresh list
                        if (currentPage == 1) {
                            // The list is cleared only when the first page arrives, so page 1
                            // replaces earlier data and later pages append.
                            list.clear();
                            FeatItem account = accountDatas.get(0);
                            if (account != null) {
                                // The totals come from the first item of page 1 only.
                                txtTotalAmount.setText(account.getTradeCount());
                                txtTotalSale.setText("¥" + account.getSaleCount());
                            }
                        }
                        currentPage += 1;
                        list.addAll(accountDatas);
                        // The adapter gets the same list instance again, and notify redraws it
                        // with the appended items.
                        featAdapter.setList(list);
                        featAdapter.notifyDataSetChanged();
                    } else {
                        if (list.size() > 0) {
                            ToastUtils2.show(this, R.string.data_null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is only printed, so the list may already have been partly updated.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Called after each request completes, so it also ends a pull refresh. The empty-state
        // text follows the list size, which stays 0 if the first load returned nothing.
        pullRefreshMyfeat.onRefreshComplete();

        if (list.size() > 0) {
            txtNull.setVisibility(View.GONE);
        } else {
            txtNull.setVisibility(View.VISIBLE);
        }
    }
}
