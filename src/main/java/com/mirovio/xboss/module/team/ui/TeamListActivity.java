/*
 * Shows a searchable, paged list of teams and lets the user ask to join one. initView sets up the
 * title bar, the search field listeners and the list with a loading footer and scroll listener,
 * then requests page 1. loadData builds a "getTeams" request from the trimmed search text and
 * currentPage and passes it to the presenter. Results arrive in teamList and the end of a request
 * in hideProgress. They share currentPage, isLoading, isAbleLoadMore and the items list the
 * adapter shows. A select_item message on the handler given to the adapter sends an "addTeam"
 * request, and addTeam reports the outcome using the stored selection.
 */
package com.mirovio.xboss.module.team.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.listener.ScrollLoadListener;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.module.team.adpter.TeamListAdapter;
import com.mirovio.xboss.module.team.entity.TeamListGsonResult;
import com.mirovio.xboss.module.team.entity.TeamListItem;
import com.mirovio.xboss.module.team.presenter.ITeamListPresenter;
import com.mirovio.xboss.module.team.presenter.ITeamListPresenterImpl;
import com.mirovio.xboss.module.team.view.ITeamListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(contentViewId = R.layout.boss_activity_teamlist, leftBtnVisible = true,
        toolbarTitle = R.string.boss_team_list,
        rightBtnText = R.string.register, rightBtnVisible = false)
public class TeamListActivity extends BaseActivity<ITeamListPresenter> implements ITeamListView {

    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.rlyt_msg_no_result)
    RelativeLayout rlytMsgNoResult;

    /**
     * Created in initView and handed to the adapter; onDestroy clears its pending messages.
     */
    TeamHandler mHandler;
    //页数
    private int currentPage = 1;
    //总页数
    private int totalPage = 0;
    //每页显示条数
    private int pageSize = 10;
    /**
     * Set true when a request is sent and false again in hideProgress; while true, the scroll
     * callback sends nothing, so one page is not requested twice.
     */
    private boolean isLoading = false;
    /**
     * The single list the adapter displays. It is cleared on a new search or when page 1 returns
     * items, and later pages are appended to it.
     */
    private List<TeamListItem> items = new ArrayList<>();
    @Bind(R.id.txt_search)
    EditText txtSearch;
    @Bind(R.id.btn_search)
    ImageButton btnSearch;
    /**
     * Becomes true after a page with items and false after a page with an empty item list. Because
     * it starts false, a scroll callback before the first result removes the footer instead of
     * loading.
     */
    private boolean isAbleLoadMore = false;
    @Bind(R.id.rlyt_search)
    RelativeLayout rlytSearch;
    @Bind(R.id.txt_team)
    TextView txtTeam;
    @Bind(R.id.lv_search_team)
    ListView lvSearchTeam;
    @Bind(R.id.txt_msg_no_result)
    TextView txtMsgNoResult;
    @Bind(R.id.btn_creat_team)
    Button btnCreatTeam;
    private TeamListAdapter mAdapter;
    private RequestParams param = null;
    private JSONObject jsonObject = null;
    private View loadView;
    private Context ctx;
    /**
     * Static so the static TeamHandler can set it; addTeam reads its name for the confirmation
     * toast.
     */
    private static TeamListItem selectItem = null;

    /**
     * ScrollLoadListener监听ListView滚动时执行的回调方法
     */
    ScrollLoadListener.LoadMoreCallback callBack = new ScrollLoadListener.LoadMoreCallback() {
        @Override
        public void execute() {
            // Each scroll-triggered load either shows the footer and fetches the next page, or
            // drops the footer once the last response had no items; while a page loads it waits.
            if (!isAbleLoadMore) {
                lvSearchTeam.removeFooterView(loadView);
            } else if (!isLoading) {
                loadView.setVisibility(View.VISIBLE);
                loadData();
            }

        }
    };

    @Override
    protected void initExtralData() {

    }

    /**
     * A value of -1 for a title, text or image resource leaves that widget's current content in
     * place while still applying visibility.
     */
    public void initToorBar() {
        // 设置标题
        if (mToolbarTitle != -1) {
            txtTitle.setText(mToolbarTitle);
        }
        // 是否显示返回键
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1) {
                imgbtnGoback.setImageResource(leftBtnImage);
            }
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }
        // 是否显示右侧菜单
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
        ctx = this;
        KLog.e("welcome come in new tean list");
        // The presenter must exist before the loadData call at the end of this method.
        mPresenter = new ITeamListPresenterImpl(this);
        initToorBar();
        //软键盘搜索
        setEditerActionListent();
        //编辑框输行监听
        setEditerListent();
        txtTeam.setVisibility(View.GONE);
        mHandler = new TeamHandler(this);
        ScrollLoadListener sListener = new ScrollLoadListener(callBack);
        lvSearchTeam.setOnScrollListener(sListener);
        mAdapter = new TeamListAdapter(this, mHandler);
        mAdapter.setList(items);
        // The loading footer is inflated without a parent and shown below the list items.
        loadView = LayoutInflater.from(this).inflate(R.layout.include_list_page_loading, null);
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        lvSearchTeam.addFooterView(loadView);
        lvSearchTeam.setAdapter(mAdapter);
        // First request: page 1, with whatever the search field holds, normally empty.
        loadData();
    }

    /** 软键盘的状态 */
    private void setEditerActionListent() {
        txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the editor still run its default handling of the search
                // key. A new search starts again from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    currentPage = 1;
                    loadData();
                }
                return false;
            }
        });
    }

    /**
     * 文本输入框的监听
     */
    private void setEditerListent() {
        txtSearch.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An emptied field hides the search button, shows the search icon and reloads page
                // 1 unfiltered. Any text hides the icon and shows the button.
                if (TextUtils.isEmpty(txtSearch.getText().toString())) {
                    btnSearch.setVisibility(View.GONE);
                    Drawable drawable = ctx.getResources().getDrawable(
                            R.drawable.btn_search_hover);
                    txtSearch
                            .setCompoundDrawables(drawable, null, null, null);
                    // Items are not cleared here; teamList replaces them when page 1 comes back
                    // with results.
                    currentPage = 1;
                    txtTeam.setVisibility(View.GONE);
                    loadData();
                } else {
                    btnSearch.setVisibility(View.VISIBLE);
                    txtSearch.setCompoundDrawables(null, null, null, null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 加载网络数据
     */
    private void loadData() {
        // Marks a request as in flight and shows the list rather than the no-result panel until
        // the response decides otherwise.
        isLoading = true;
        rlytMsgNoResult.setVisibility(View.GONE);
        lvSearchTeam.setVisibility(View.VISIBLE);
        param = new RequestParams();
        param.setMethod("getTeams");
        // Trimming means "  abc " is sent as "abc", and text of only spaces is sent as an empty
        // keyword.
        param.setKeyword(txtSearch.getText().toString().trim());
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(ctx, param);
        String params = jsonObject.toString();
        mPresenter.teamList(this, params);
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    @OnClick(R.id.btn_search)
    void searchTeamList() {
        // Old results are cleared at once, so they do not stay visible while the new page 1 loads.
        items.clear();
        mAdapter.setList(items);
        mAdapter.notifyDataSetChanged();
        currentPage = 1;
        txtTeam.setVisibility(View.VISIBLE);
        loadData();
    }

    @OnClick(R.id.btn_creat_team)
    void createTeam() {
        // Closes the screen just as goBack does.
        finish();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Clearing isLoading lets the next scroll fetch another page; the empty view is then
        // rechecked against items.
        isLoading = false;
        showEmptyView();
    }

    @Override
    public void teamList(TeamListGsonResult gsonResult) {
        KLog.e("获取团队列表成功------" + new Gson().toJson(gsonResult));
        // Only a page whose items list exists and is non-empty counts as new data.
        if (gsonResult.getPage() != null && gsonResult.getPage().getDatas() != null && gsonResult
                .getPage().getDatas().getItems() != null && gsonResult.getPage().getDatas()
                .getItems().size() > 0) {
            KLog.e("update");
            // Ceiling division: a totalSize of 23 with pageSize 10 gives (23 + 9) / 10 = 3 pages.
            totalPage = (gsonResult.getPage().getDatas().getTotalSize() + pageSize - 1) / pageSize;
            List<TeamListItem> gsonItems = gsonResult.getPage().getDatas().getItems();
            if (currentPage == 1) {
                items.clear();
            }
            items.addAll(gsonItems);
            mAdapter.setList(items);
            mAdapter.notifyDataSetChanged();
            // currentPage advances only after a non-empty page, so an empty or malformed response
            // leaves the next request on the same page.
            currentPage += 1;
            isAbleLoadMore = true;
        } else {
            if (gsonResult != null) {
                if (!TextUtils.isEmpty(gsonResult.getMessage())) {
                    toast(gsonResult.getMessage());
                }
            }
            // An empty item list marks the end of the data: loading more stops and the footer
            // goes. Any response missing page, datas or items shows the empty view instead.
            if (gsonResult.getPage() != null && gsonResult.getPage().getDatas() != null &&
                    gsonResult.getPage().getDatas().getItems() != null && gsonResult.getPage()
                    .getDatas().getItems().size() == 0) {
                isAbleLoadMore = false;
                lvSearchTeam.removeFooterView(loadView);
            } else {
                showEmptyView();
            }
        }
    }

    @Override
    public void addTeam(TeamListGsonResult gsonResult) {
        KLog.e("加入团队列表成功------" + new Gson().toJson(gsonResult));
        // A state of "2" picks the wording for a team already joined; every other state uses the
        // two hint strings around the team name.
        if ("2".equals(gsonResult.getState())) {
            toast("亲爱的同学,你已加入" + selectItem.getName() + getString(R.string
                    .boss_add_team_hint2));
        } else {
            toast(getString(R.string.boss_add_team_hint1) + selectItem.getName() + getString(R.string
                    .boss_add_team_hint2));
        }
    }

    /*
     * Create static instance of handler
     */
    private static class TeamHandler extends Handler {

        /**
         * A weak reference lets the activity be collected even while messages for this handler are
         * still queued.
         */
        WeakReference<TeamListActivity> mActivity;

        public TeamHandler(TeamListActivity activity) {
            mActivity = new WeakReference<TeamListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final TeamListActivity theActivity = mActivity.get();
            switch (msg.what) {

                // msg.obj is cast to TeamListItem, so any message sent with this id must carry
                // one.
                case R.id.select_item:
                    selectItem = (TeamListItem) msg.obj;
                    RequestParams param = new RequestParams();
                    param.setMethod("addTeam");
                    param.setId(selectItem.getId());
                    String params = ParamsBuilder.buildListParams(theActivity, param).toString();
                    theActivity.mPresenter.addTeam(theActivity, params);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        mAdapter = null;
        // A null token removes every pending message and callback before the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 空页面视图显示
     */
    private void showEmptyView() {
        // The no-result panel replaces the list only when items holds nothing.
        if (items == null || items.size() == 0) {
            rlytMsgNoResult.setVisibility(View.VISIBLE);
            lvSearchTeam.setVisibility(View.GONE);
        } else {
            rlytMsgNoResult.setVisibility(View.GONE);
            lvSearchTeam.setVisibility(View.VISIBLE);
        }
    }
}
