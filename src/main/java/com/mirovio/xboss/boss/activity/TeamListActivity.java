/*
 * Searches teams by keyword and shows the results as an endlessly paged list. A search, from the
 * button or the keyboard's search action, clears the shared teams list, resets page to 1 and calls
 * requestTeams. Replies come back to handleMessage tagged "getTeams", where onTeamsLoaded appends
 * the page, recomputes the page count and advances page. Scrolling to the end requests the next
 * page while the loading flag is clear and pages remain. Failures, timeouts and empty replies
 * switch to the no-result view, and "addTeam" replies name the team the adapter last reported as
 * selected.
 */
package com.mirovio.xboss.boss.activity;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.listener.EndlessScrollListener;
import com.mirovio.xboss.boss.http.BossHttpTask;
import com.mirovio.xboss.boss.adapter.TeamListAdapter;
import com.mirovio.xboss.boss.entity.teamlist.TeamListGsonResult;
import com.mirovio.xboss.boss.entity.teamlist.TeamListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查找团队界面
 * 
 */
public class TeamListActivity extends BaseActivity {
    private ListView listView = null;
    private TeamListAdapter adapter;
    private EditText searchInput;
    private ImageButton searchButton;
    private Button createTeamButton;
    /**
     * Set only by the adapter's select_item message; the addTeam reply handling reads its name, so
     * a selection must arrive first.
     */
    private TeamListItem selectedTeam = null;
    /**
     * 1-based number of the next page to request; it advances only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Stays 0 until the first successful reply, so a load-more before any search finds page 1
     * greater than 0 and takes the else branch.
     */
    private int totalPages = 0;
    /**
     * Used only to turn the server's total size into a page count; it is not sent with the
     * request.
     */
    private int pageSize = 10;
    /**
     * True from requestTeams until a reply or failure is handled, which keeps the scroll callback
     * from sending a second request for the same page.
     */
    private boolean loading = false;
    private View loadingFooter;
    private RelativeLayout noResultLayout;
    /**
     * Set in initContentView and used by the text watcher to reach resources.
     */
    private Context context;
    /**
     * 列表滚动监听器
     */
    EndlessScrollListener.LoadMoreCallback loadMoreListener = new EndlessScrollListener.LoadMoreCallback() {
        @Override
        public void onLoadMore() {
            // 上拉加载更多
            if (page <= totalPages && !loading) {
                loadingFooter.setVisibility(View.VISIBLE);
                requestTeams();
            } else {
                // With no pages left the footer spinner is taken off the list rather than hidden.
                listView.removeFooterView(loadingFooter);
            }
        };
    };

    private List<TeamListItem> teams = new ArrayList<TeamListItem>();

    @Override
    public View initContentView() {
        context = TeamListActivity.this;
        return LayoutInflater.from(this).inflate(R.layout.boss_activity_teamlist, null, false);
    }

    @Override
    public void handlerCreate() {
        initViews();
        bindTextWatcher();
        bindSearchListener();
    }

    private void initViews() {
        setTitle(R.string.boss_team_list);
        searchInput = (EditText) findViewById(R.id.txt_search);
        searchButton = (ImageButton) findViewById(R.id.btn_search);
        createTeamButton = (Button) findViewById(R.id.btn_creat_team);
        listView = (ListView) findViewById(R.id.lv_search_team);
        EndlessScrollListener scrollListener = new EndlessScrollListener(loadMoreListener);
        listView.setOnScrollListener(scrollListener);
        noResultLayout = (RelativeLayout) findViewById(R.id.rlyt_msg_no_result);

        searchButton.setOnClickListener(this);
        createTeamButton.setOnClickListener(this);
        adapter = new TeamListAdapter(this, baseHandler);
        adapter.setData(teams);
        loadingFooter = LayoutInflater.from(this).inflate(R.layout.include_list_page_loading, null);
        listView.addFooterView(loadingFooter);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case R.id.select_item:
                selectedTeam = (TeamListItem) msg.obj;
                break;

            case R.id.http_callback_success:
                // The message carries an array whose first element is the request tag and, on
                // success, whose second element is the parsed reply.
                Object objs[] = (Object[]) msg.obj;
                if ("getTeams".equals(objs[0])) {
                    onTeamsLoaded(objs[1]);
                } else if ("addTeam".equals(objs[0])) {
                    // 申请加入团队
                    TeamListGsonResult result = (TeamListGsonResult) objs[1];
                    // State "2" gets the already-joined wording; any other state gets the same
                    // hint text as the team info screen.
                    if ("2".equals(result.getState())) {
                        showToast("亲爱的同学,你已加入" + selectedTeam.getName()
                                + getString(R.string.boss_add_team_hint2));
                    } else {
                        showToast(getString(R.string.boss_add_team_hint1) + selectedTeam.getName()
                                + getString(R.string.boss_add_team_hint2));
                    }

                }
                break;
            case R.id.http_callback_failed:
                // 失败
                objs = (Object[]) msg.obj;
                // Only failed team searches change the screen here; failed addTeam requests are
                // not acted on.
                if ("getTeams".equals(objs[0])) {
                    showNoResult();
                }
                break;
            case R.id.http_callback_timeout:
                // 超时
                objs = (Object[]) msg.obj;
                if ("getTeams".equals(objs[0])) {
                    showNoResult();
                }
                break;
        }
        return false;
    }

    private void onTeamsLoaded(Object item) {
        dismissProgress();
        loading = false;
        if (item instanceof TeamListGsonResult) {
            TeamListGsonResult teamGsonResult = (TeamListGsonResult) item;
            // Each level of the reply is checked for null, and an empty item list counts as no
            // result, even when it is a later page.
            if (teamGsonResult.getPage() != null && teamGsonResult.getPage().getDatas() != null
                    && teamGsonResult.getPage().getDatas().getItems() != null
                    && teamGsonResult.getPage().getDatas().getItems().size() > 0) {
                // 获取总页数
                totalPages = (teamGsonResult.getPage().getDatas().getTotalSize() + pageSize - 1) / pageSize;
                List<TeamListItem> teams = teamGsonResult.getPage().getDatas().getItems();
                // The new page is appended to the same list the adapter already holds, and then
                // the adapter is told to redraw.
                this.teams.addAll(teams);
                adapter.setData(this.teams);
                adapter.notifyDataSetChanged();
                page++;
            } else {
                showNoResult();
            }
        }
    }

    @Override
    protected void customOnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Clearing and redrawing before the request keeps old results from showing under
                // the new keyword.
                showProgress();
                teams.clear();
                adapter.setData(teams);
                adapter.notifyDataSetChanged();
                page = 1;
                requestTeams();
                break;
            case R.id.btn_creat_team:
                // 关闭自己
                finish();
                break;
        }
    }

    /***
     * 请求数据
     */
    private void requestTeams() {
        // Set before the request goes out so that scroll events arriving in the meantime are
        // ignored.
        loading = true;
        noResultLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        BossHttpTask task = new BossHttpTask(this, baseHandler, "getTeams", TeamListGsonResult.class);
        HashMap params = new HashMap<String, String>();
        // The keyword is trimmed, and the page number is sent as a decimal string.
        params.put("keyword", searchInput.getText().toString().trim());
        params.put("page", "" + page);
        task.setParams(params);
        task.request();
    }

    /**
     * 显示无结果
     */
    private void showNoResult() {
        dismissProgress();
        // Clearing the flag lets a later scroll or search send a request again.
        loading = false;
        noResultLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * 搜索输入框回车点击事件
     */
    private void bindSearchListener() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same reset as the search button, but without a progress dialog; returning false
                // leaves the keyboard action to its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 去搜索
                    teams.clear();
                    adapter.setData(teams);
                    adapter.notifyDataSetChanged();
                    page = 1;
                    requestTeams();
                }
                return false;
            }
        });
    }

    private void bindTextWatcher() {
        searchInput.addTextChangedListener(new TextWatcher() {
            private CharSequence previousText;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field hides the search button and puts the search icon inside the
                // field; any text swaps them back.
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    searchButton.setVisibility(View.GONE);
                    searchInput.setCompoundDrawables(
                            context.getResources().getDrawable(R.drawable.btn_search_hover), null, null,
                            null);
                } else {
                    searchButton.setVisibility(View.VISIBLE);
                    searchInput.setCompoundDrawables(null, null, null, null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 调整软键盘模式，由显示改为隐藏
     */
    private void adjustSoftInput() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Changes the mode only when the window currently asks for a visible keyboard, and also
        // writes the new mode into the attributes object.
        if (params.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        }
    }

    private void showToast(String msg) {
        // Long toast centered vertically, used for the addTeam replies.
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
}
