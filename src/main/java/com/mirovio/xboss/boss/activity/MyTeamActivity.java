/*
 * Shows the signed-in user's team. It first requests the team with the getMyTeam method and fills
 * the header views from the first returned item, then pages popularized products into a list
 * below. Both requests share one RequestParams and one HttpRequest, so each load sets the method
 * name before building its body. Clicks are ignored until a team has been shown, and most of them
 * set needsRefresh so that onResume fetches the team again when the user comes back.
 * Pull-to-refresh requests the next product page and appends it.
 */
package com.mirovio.xboss.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.NetworkChecker;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.module.product.adapter.PopularizeProductsAdapter;
import com.mirovio.xboss.http.RequestBossUrl;
import com.mirovio.xboss.utils.TeamNavigator;
import com.mirovio.xboss.module.team.entity.TeamListGsonResult;
import com.mirovio.xboss.module.team.entity.TeamListItem;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.DialogUtils2;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.image.ImageOptions;
import com.mirovio.xboss.widget.SGImageView;
import com.mirovio.xboss.widget.SGListView;
import com.mirovio.xboss.widget.lib.PullToRefreshBase;
import com.mirovio.xboss.widget.lib.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyTeamActivity extends BaseActivity {
    private SGListView productListView;
    private SGImageView logoView;
    private ImageButton msgButton;
    private TextView nameView, gradeView, schoolView, rankingView;
    private TextView nullText;
    private TextView saleCountView, tradeCountView, unreadView;
    private Button myFeatButton, teamFeatButton, zoneButton, hotButton, checkButton;
    private View lineView;
    private PullToRefreshScrollView refreshView;
    private ScrollView scrollView;
    /**
     * Holds the products from every page loaded so far. Loads only append to it, and both the
     * adapter and the empty-text logic read it.
     */
    private ArrayList<ProductItem> products = new ArrayList<>();
    private PopularizeProductsAdapter productAdapter = null;
    /**
     * Set by showTeam. While it is null, customOnClick ignores every click, because each branch
     * reads the team's id, name or URLs.
     */
    private TeamListItem team = null;
    /**
     * Shared by loadTeam and loadPopularize, and each sets its own method name before a request is
     * built.
     */
    private RequestParams teamParams = null;
    private JSONObject requestJson = null;
    private HttpRequest requester = null;
    /**
     * Next product page to request. It starts at 1 and only advances after a page comes back with
     * items, so an empty or failed load asks for the same page next time.
     */
    private int page = 1;
    /**
     * True after leaving for one of the screens opened from customOnClick. onResume then reloads
     * the team and showTeam skips reloading products. Only the check and message buttons set it
     * back to false.
     */
    private boolean needsRefresh = false;
    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Without a network, the refresh indicator is stopped right away instead of a request
            // being sent.
            if (NetworkChecker.isNetworkAvailable(MyTeamActivity.this, true)) {
                // Asks for the page held in page and appends the result, so a pull loads more
                // products rather than replacing the list.
                loadPopularize();
            } else {
                refreshView.onRefreshComplete();
            }
        }
    };

    @Override
    public View initContentView() {
        return LayoutInflater.from(this).inflate(R.layout.boss_activity_myteam, null, false);
    }

    @Override
    public void handlerCreate() {
        // Views must exist before any callback touches them, and teamParams and requester must
        // exist before loadTeam uses them. The team or product callbacks dismiss the progress
        // shown here.
        initViews();
        initRequest();
        showProgress();
        loadTeam();
    }

    private void initViews() {
        setTitle(R.string.boss_myteam_title);
        refreshView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        refreshView.setOnRefreshListener(refreshListener);
        scrollView = refreshView.getRefreshableView();
        // The scroll view's content is inflated separately and added to it, so the findViewById
        // calls below look up views inside this added layout.
        View view = LayoutInflater.from(this).inflate(R.layout.boss_layt_myteam, null);
        scrollView.addView(view);

        nullText = (TextView) findViewById(R.id.txt_null);

        productListView = (SGListView) findViewById(R.id.lvw_products);
        productListView.setFocusable(false);
        logoView = (SGImageView) findViewById(R.id.imgv_logo);
        logoView.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.txt_name);
        gradeView = (TextView) findViewById(R.id.txt_grade);
        schoolView = (TextView) findViewById(R.id.txt_school);
        rankingView = (TextView) findViewById(R.id.txt_ranking);
        tradeCountView = (TextView) findViewById(R.id.txt_tradeCount);
        saleCountView = (TextView) findViewById(R.id.txt_saleCount);

        myFeatButton = (Button) findViewById(R.id.btn_myfeat);
        teamFeatButton = (Button) findViewById(R.id.btn_teamfeat);
        zoneButton = (Button) findViewById(R.id.btn_pupul_zone);
        checkButton = (Button) findViewById(R.id.btn_myteam_check);
        hotButton = (Button) findViewById(R.id.btn_mytem_hot);
        myFeatButton.setOnClickListener(this);
        teamFeatButton.setOnClickListener(this);
        zoneButton.setOnClickListener(this);
        checkButton.setOnClickListener(this);
        hotButton.setOnClickListener(this);

        msgButton = (ImageButton) findViewById(R.id.imgbtn_msg);
        msgButton.setOnClickListener(this);
        unreadView = (TextView) findViewById(R.id.txt_unread);

        lineView = findViewById(R.id.view_line);
    }

    private void initRequest() {
        teamParams = new RequestParams();
        // loadPopularize overwrites this method, which is why loadTeam sets it again on every
        // call.
        teamParams.setMethod("getMyTeam");
        requester = new HttpRequest();
    }

    /**
     * Copies one team into the header and may start the first product load. It runs again after
     * each reload triggered from onResume.
     */
    private void showTeam(TeamListItem item) {
        System.err.println("refresh data");
        team = item;
        nameView.setText(item.getName());
        schoolView.setText(item.getSchool());
        saleCountView.setText("￥" + item.getSaleCount());
        tradeCountView.setText(item.getTradeCount());
        // An empty ranking or a ranking of "0" shows a dash between the same prefix and suffix.
        // For example, "12" shows 12 in red and "0" shows --.
        if (!TextUtils.isEmpty(item.getRanking()) && !item.getRanking().equals("0")) {
            rankingView.setText(Html.fromHtml("排<font color='red'>" + item.getRanking() + "</font>名"));
        } else {
            rankingView.setText(Html.fromHtml("排<font color='red'>--</font>名"));
        }
        // The check button opens the member URL, so it is hidden when that URL is empty.
        if (!TextUtils.isEmpty(item.getMemberUrl())) {
            checkButton.setVisibility(View.VISIBLE);
        } else {
            checkButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getGrade())) {
            gradeView.setVisibility(View.VISIBLE);
            gradeView.setText(item.getGrade());
        } else {
            gradeView.setVisibility(View.GONE);
        }
        // The hot-list button shows only when the tag equals "2"; any other tag, or an empty one,
        // hides it.
        if (!TextUtils.isEmpty(item.getTag()) && "2".equals(item.getTag())) {
            hotButton.setVisibility(View.VISIBLE);
        } else {
            hotButton.setVisibility(View.GONE);
        }
        // Without a team id there is no chat group key, so the message button and its divider keep
        // their layout visibility.
        if (!TextUtils.isEmpty(item.getId())) {
            lineView.setVisibility(View.VISIBLE);
            msgButton.setVisibility(View.VISIBLE);

            // Counts this user's unread messages in the group keyed "boss_team_" plus the team id.
            // This is the same key customOnClick passes when it opens the group chat.
            int unread = ChatMessageImpl.getInstance(this).listUnread(UserSession.getUserId(this), "boss_team_" + item.getId(), "3").size();
            // The badge is shown only for a positive count. With zero, its visibility is left as
            // the layout or an earlier call set it.
            if (unread > 0) {
                unreadView.setVisibility(View.VISIBLE);
                unreadView.setText(String.valueOf(unread));
            }
        }

        logoView.LoadImage(item.getImage(), ImageOptions.getDisplayOptions(), ImageOptions.getLoadingListener());
        // A new adapter is built on every call but is given the same products list, so products
        // already loaded stay in the list after a team reload.
        productAdapter = new PopularizeProductsAdapter(this, getString(R.string.boss_myteam_popul_new));
        productAdapter.setList(products);
        productListView.setAdapter(productAdapter);

        // needsRefresh is false on the first load, so products are fetched then. After a reload
        // from onResume it is true and the existing list is kept.
        if (!needsRefresh) {
            loadPopularize();
        }
    }

    /**
     * Appends one page to the shared list, passes that same list to the adapter again and redraws.
     */
    private void addProducts(List<ProductItem> list) {
        products.addAll(list);
        productAdapter.setList(products);
        productAdapter.notifyDataSetChanged();
    }

    private void loadTeam() {
        // Reset here because loadPopularize leaves getNewPopularize on the shared params.
        teamParams.setMethod("getMyTeam");
        requestJson = RequestBuilder.buildRequest(this, teamParams);
        requester.setBody(requestJson);
        requester.send(new JsonCallback() {

            @Override
            public void timeOut(Object arg0) {
                // A timeout only hides the progress and shows a toast; the activity stays open.
                showErrorToast(R.string.msg_network_error);
            }

            @Override
            public void fail(String result) {
                dismissProgress();
                // Shows the server's failure text in a dialog titled with the app name.
                DialogUtils2.showAlertDialog(MyTeamActivity.this, getString(R.string.app_name), result, 0);
            }

            @Override
            public void callBackJson(String json) {
                try {
                    // Any parse error is caught, logged and treated like an empty result, so it
                    // falls through to the removal toast below.
                    TeamListGsonResult result = new Gson().fromJson(json, TeamListGsonResult.class);
                    if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
                        List<TeamListItem> list = result.getPage().getDatas().getItems();
                        if (list != null && list.size() > 0) {
                            // Only the first item is used. Returning here skips the finish below.
                            showTeam(list.get(0));
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the response lacks a page, data or items, or when parsing threw.
                // The activity then closes instead of showing an empty team.
                showErrorToast(R.string.boss_team_remove);
                finish();
            }
        });
    }

    private void showErrorToast(int msgRes) {
        dismissProgress();
        ToastUtils2.show(this, msgRes);
    }

    /**
     * Reuses the shared params with the current page number, so each call fetches the next page
     * not yet loaded. A failure leaves page unchanged, so the same page is requested again next
     * time.
     */
    private void loadPopularize() {
        teamParams.setMethod("getNewPopularize");
        teamParams.setPage(page);
        requestJson = RequestBuilder.buildPagedRequest(this, teamParams);
        requester.setBody(requestJson);
        requester.send(new JsonCallback() {

            @Override
            public void timeOut(Object arg0) {
                showLoadResult("");
            }

            @Override
            public void fail(String result) {
                showLoadResult(result);
            }

            @Override
            public void callBackJson(String json) {
                try {
                    ProductGsonResult result = new Gson().fromJson(json, ProductGsonResult.class);
                    if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
                        List<ProductItem> list = result.getPage().getDatas().getItems();
                        if (list != null && list.size() > 0) {
                            // Advances only on a non-empty page. For example, after page 1 returns
                            // items, page becomes 2 and the next pull asks for page 2.
                            page++;
                            addProducts(list);
                        } else {
                            // An empty page after earlier pages gets a no-more-data toast. An
                            // empty first page is left to the empty text in showLoadResult.
                            if (products.size() > 0) {
                                ToastUtils2.show(MyTeamActivity.this, R.string.data_null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success and a caught parse error both end here, which dismisses the progress and
                // stops the pull indicator.
                showLoadResult("");
            }
        });
    }

    /**
     * Ends a load and decides what to show. If products are on screen, a non-empty message is only
     * toasted and the empty text is hidden. If there are none, a non-empty message replaces the
     * empty text, which is then shown. Timeouts and successes pass "", so the empty text keeps its
     * current wording.
     */
    private void showLoadResult(String result) {
        dismissProgress();
        refreshView.onRefreshComplete();
        if (products.size() > 0) {
            if (!TextUtils.isEmpty(result)) {
                ToastUtils2.showText(this, result);
            }
            nullText.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(result)) {
                nullText.setText(result);
            }
            nullText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // customOnClick sets this before opening another screen, so the team is fetched again on
        // return. On the first resume after create it is still false, so the load started in
        // handlerCreate is not repeated.
        if (needsRefresh) {
            loadTeam();
        }
    }

    @Override
    protected void customOnClick(View v) {
        // Until loadTeam succeeds there is no id or URL to use, so earlier clicks do nothing.
        if (team == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.imgv_logo:
                needsRefresh = true;
                Navigator.openUrl(MyTeamActivity.this, ApiConstants.getBaseUrl() + RequestBossUrl.getTeamInfoUrl(team.getId(), team.getStatus()));
                break;
            case R.id.btn_myfeat:
                needsRefresh = true;
                TeamNavigator.openMyFeat(MyTeamActivity.this, team.getId());
                break;
            case R.id.btn_teamfeat:
                needsRefresh = true;
                TeamNavigator.openTeamFeat(MyTeamActivity.this, team.getId());
                break;
            case R.id.btn_pupul_zone:
                needsRefresh = true;
                Navigator.openPopularizeProducts(this);
                break;
            case R.id.btn_mytem_hot:
                needsRefresh = true;
                TeamNavigator.openTeamHotList(this);
                break;
            case R.id.btn_myteam_check:
                // These two branches clear the flag, so returning from them does not reload the
                // team.
                needsRefresh = false;
                Navigator.openUrl((Context) this, team.getMemberUrl());
                break;
            case R.id.imgbtn_msg:
                needsRefresh = false;
                // Uses the same "boss_team_" group key as the unread count in showTeam, together
                // with the team's name and image.
                ChatNavigator.openGroupChatLogin(this, "boss_team_" + team.getId(), team.getName(), team.getImage());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean finish;
        switch (requestCode) {
            // When request code 10014 comes back with RESULT_OK, this screen passes RESULT_OK on
            // to its caller and closes. Any other code or result is ignored.
            case 10014:
                finish = (resultCode == RESULT_OK);
                if (finish) {
                    try {
                        setResult(RESULT_OK);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
}
