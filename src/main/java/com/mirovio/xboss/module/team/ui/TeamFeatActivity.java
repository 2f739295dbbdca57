/*
 * Shows a paged, sortable list of member performance records for the id passed in the intent.
 * initView builds one RequestParams for the getMemberMark method. loadData stamps it with the
 * current sort code and page, serialises it through ParamsBuilder and hands the JSON to the
 * presenter, whose callback teamFeat appends the returned items. The amount and sales headers
 * cycle the shared sortType and restart from page 1, while pull-to-refresh calls loadData with
 * whatever page is next. currentPage, list and sortType are the state these paths share.
 */
package com.mirovio.xboss.module.team.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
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
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.team.adpter.TeamFeatAdapter;
import com.mirovio.xboss.module.team.entity.FeatGsonResult;
import com.mirovio.xboss.module.team.entity.FeatItem;
import com.mirovio.xboss.module.team.presenter.ITeamFeatPresenter;
import com.mirovio.xboss.module.team.presenter.ITeamFeatPresenterImpl;
import com.mirovio.xboss.module.team.view.ITeamFeatView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.widget.lib.PullToRefreshBase;
import com.mirovio.xboss.widget.lib.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 下线业绩
 */
@ActivityFragmentInject(
        contentViewId = R.layout.boss_activity_teamfeat,
        toolbarTitle = R.string.boss_teamfeat_title,
        leftBtnVisible = true,
        rightBtnVisible = false,
        rightBtnText = R.string.register
)
public class TeamFeatActivity extends BaseActivity<ITeamFeatPresenter> implements ITeamFeatView {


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
    @Bind(R.id.txt_nickname)
    TextView txtNickname;
    @Bind(R.id.txt_amount)
    TextView txtAmount;
    @Bind(R.id.txt_sale)
    TextView txtSale;
    @Bind(R.id.llyt_sort)
    LinearLayout llytSort;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListview;


    @Bind(R.id.txt_null)
    TextView txtNull;

    private ListView listView = null;
    /**
     * The activity owns this list and passes it to the adapter; results are appended here, and it
     * is emptied only when the sort changes.
     */
    private ArrayList<FeatItem> list = new ArrayList<>();
    private TeamFeatAdapter adapter = null;
    /**
     * Filled from the intent extra "id" in initExtralData, which has to run before initView copies
     * it into param.
     */
    private String id = "";
    private RequestParams param = null;
    private JSONObject jsonObject = null;
    /**
     * The next page to request. It starts at 1 and is advanced only after a page comes back with
     * at least one item.
     */
    private int currentPage = 1;
    /**
     * The list opens sorted by sales, descending.
     */
    private String sortType = sort_type_sales_desc;

    /**
     * Sort codes sent with the request: amount uses 1 and 2, sales uses 3 and 4, and the odd code
     * in each pair is ascending.
     */
    public static String sort_type_sales_asc = "3";
    public static String sort_type_sales_desc = "4";
    public static String sort_type_amount_asc = "1";
    public static String sort_type_amount_desc = "2";

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // With no network the spinner is stopped at once, so the list does not stay stuck in
            // its refreshing state.
            if (!NetworkState.isNetworkAvailable(TeamFeatActivity.this, true)) {
                pullRefreshListview.onRefreshComplete();
                return;
            }
            // The page is not reset here, so a pull after a successful load requests the following
            // page and appends its items.
            loadData();
        }
    };

    @Override
    protected void initExtralData() {
        // getExtras() is read without a null check, so callers must start this activity with an
        // extras bundle.
        id = getIntent().getExtras().getString("id");
    }

    @Override
    protected void initView() {
        initToorBar();
        // The presenter is created here, and the loadData call at the end of this method depends
        // on it.
        mPresenter = new ITeamFeatPresenterImpl(this);
        pullRefreshListview.setOnRefreshListener(onRefreshListener);
        listView = pullRefreshListview.getRefreshableView();
        listView.setDivider(null);
        txtNull = (TextView) findViewById(R.id.txt_null);

        adapter = new TeamFeatAdapter(this);
        // The adapter receives the same list instance that teamFeat later appends to.
        adapter.setList(list);
        listView.setAdapter(adapter);


        // param is built once and reused; loadData overwrites only the sort and page fields on
        // each call.
        param = new RequestParams();
        param.setMethod("getMemberMark");
        param.setId(id);

        loadData();
    }

    public void initToorBar() {
        if (mToolbarTitle != -1) txtTitle.setText(mToolbarTitle);

        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1)
                imgbtnGoback.setImageResource(leftBtnImage);
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }

        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1) btnTitleRight.setText(rightBtnText);
            if (rightBtnImage != -1) btnTitleRight.setBackgroundResource(rightBtnImage);
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
    }


    private void loadData() {
        // The arrows are reset and then repainted before the request is sent, so the headers show
        // sortType even if the request fails.
        clearState();
        setState();
        param.setSort(sortType);
        param.setPage((currentPage));
        jsonObject = ParamsBuilder.buildListParams(this, param);
        String jsonString = jsonObject.toString();
        KLog.e("加载群成员业绩" + jsonString);
        mPresenter.teamFeat(this, jsonString);
    }

    /**
     * Paints an arrow only on the column that sortType names; an unknown code draws nothing, so
     * both headers keep the neutral icon that clearState set.
     */
    public void setState() {
        if (sortType.equals(sort_type_amount_asc)) {

            txtAmount.setCompoundDrawables(null, null, getTextDrawable(R.drawable.ic_sort_asc), null);

        } else if (sortType.equals(sort_type_amount_desc)) {

            txtAmount.setCompoundDrawables(null, null, getTextDrawable(R.drawable.ic_sort_desc), null);

        } else if (sortType.equals(sort_type_sales_asc)) {
            txtSale.setCompoundDrawables(null, null, getTextDrawable(R.drawable.ic_sort_asc), null);
        } else if (sortType.equals(sort_type_sales_desc)) {
            txtSale.setCompoundDrawables(null, null, getTextDrawable(R.drawable.ic_sort_desc), null);
        }
    }


    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    private void clearState() {
        if (txtSale != null) {
            txtSale.setCompoundDrawables(null, null, getTextDrawable(R.drawable.ic_sort_nor), null);
        }
        if (txtAmount != null) {
            txtAmount.setCompoundDrawables(null, null, getTextDrawable(R.drawable.ic_sort_nor), null);
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set here
     * to the drawable's intrinsic size.
     */
    private Drawable getTextDrawable(int i) {
        Drawable drawable = getResources().getDrawable(i);
        int height = getResources().getDrawable(i).getIntrinsicHeight();
        int width = getResources().getDrawable(i).getIntrinsicWidth();
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    @OnClick(R.id.txt_amount)
    void clickAmount() {
        // Toggles between amount ascending and descending, and a sales sort switches to amount
        // ascending. Example: "4" becomes "1", then "2", then "1" again.
        if (sortType.equals(sort_type_amount_asc)) {
            sortType = sort_type_amount_desc;

        } else if (sortType.equals(sort_type_amount_desc)) {
            sortType = sort_type_amount_asc;

        } else {
            clearState();
            sortType = sort_type_amount_asc;
        }
        // A new sort restarts paging: page 1, an empty list and the scroll position back at the
        // top, all before the new request goes out.
        currentPage = 1;
        list.clear();
        listView.setSelection(0);
        list.clear();
        loadData();
    }

    @OnClick(R.id.txt_sale)
    void clickSale() {

        // Same cycle as clickAmount for the sales codes: "1" or "2" becomes "3", then "4", then
        // "3".
        if (sortType.equals(sort_type_sales_asc)) {
            sortType = sort_type_sales_desc;

        } else if (sortType.equals(sort_type_sales_desc)) {
            sortType = sort_type_sales_asc;

        } else {
            clearState();
            sortType = sort_type_sales_asc;
        }
        currentPage = 1;
        list.clear();
        listView.setSelection(0);
        list.clear();
        loadData();
    }


    /**
     * Ends the pull-to-refresh spinner and shows the empty-state text only when no rows have been
     * loaded.
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        pullRefreshListview.onRefreshComplete();
        if (list.size() > 0) {
            txtNull.setVisibility(View.GONE);
        } else {
            txtNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void teamFeat(FeatGsonResult result) {

        try {
            KLog.e("成员业绩---" + new Gson().toJson(result));
            // OprHandler.handleOpr receives the raw result before any of its fields are checked.
            OprHandler.handleOpr(this, result, true);
            if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
                List<FeatItem> resultList = result.getPage().getDatas().getItems();
                if (resultList != null && resultList.size() > 0) {
                    // Only a non-empty page moves currentPage on, so an empty reply makes the next
                    // refresh request the same page again.
                    currentPage++;
                    list.addAll(resultList);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page while rows are already shown brings up the data_null toast; an
                    // empty first page shows no toast.
                    if (list.size() > 0) {
                        ToastUtils2.showToast(this, R.string.data_null);
                    }
                }
            } else {
                // When the page or its data is missing, the server's message is shown instead.
                toast(result.getMessage());
            }
        } catch (Exception e) {
            // Any exception while handling the result is printed and not rethrown.
            e.printStackTrace();
        }
    }
}
