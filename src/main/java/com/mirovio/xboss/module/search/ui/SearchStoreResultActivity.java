/*
 * Shows paged store search results for a keyword and search type read from the launching intent.
 * initView wires the presenter and list adapter, then doPost sends the first page request. Results
 * come back through searchStoreResult, which appends items to the shared list, advances
 * currentPage and turns on load-more while pages remain. onLoadMoreListener then reuses the same
 * param object to fetch the next page. The popup opened from the title button is given the
 * handler, and a search_title_select message on it calls search to switch type or close the
 * screen.
 */
package com.mirovio.xboss.module.search.ui;

import android.content.Context;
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

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.search.SearchResultGsonResult;
import com.mirovio.xboss.entity.search.SearchResultItem;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.search.adapter.SearchStoreResultAdapter;
import com.mirovio.xboss.module.search.persenter.ISearchStoreResultPresenter;
import com.mirovio.xboss.module.search.persenter.ISearchStoreResultPresenterImpl;
import com.mirovio.xboss.module.search.view.ISearchStoreResultView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.mirovio.xboss.widget.CustomListView;
import com.mirovio.xboss.widget.popupwindow.SearchPopupwindow;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(
        contentViewId = R.layout.search_store_result
)
public class SearchStoreResultActivity extends BaseActivity<ISearchStoreResultPresenter> implements ISearchStoreResultView {

    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.bg_filter)
    ImageButton bgFilter;
    @Bind(R.id.btn_search_title)
    Button btnSearchTitle;
    @Bind(R.id.edt_goods_search_content)
    TextView edtGoodsSearchContent;
    @Bind(R.id.lv_search_result)
    CustomListView lvSearchResult;
    @Bind(R.id.ln_list)
    RelativeLayout lnList;
    @Bind(R.id.iv_item_image)
    ImageView ivItemImage;
    @Bind(R.id.tv_item_msg)
    TextView tvItemMsg;
    @Bind(R.id.ln_no_record_store)
    LinearLayout lnNoRecordStore;
    /**
     * Sent as the request type; starts at MODE_ONE and is replaced by the intent's "type" extra or
     * by the type picked in the popup.
     */
    private int currentType = AppConfig.MODE_ONE;
    private String keyWord = "";
    /**
     * One-based page to request next; searchStoreResult increments it after each non-empty
     * response, so it points one past the last page loaded.
     */
    private int currentPage = 1;
    /**
     * Zero until a non-empty response arrives, then recomputed from that response's total size.
     */
    private int totalPage = 0;
    private Context mContext;
    private SearchStoreResultAdapter searchStoreResultAdapter;
    private SearchStoreHandler handler;
    /**
     * Kept as a field so load-more requests reuse its method, type and keyword and change only the
     * page.
     */
    private RequestParams param;
    private JSONObject jsonObject;
    /**
     * Gathers the items of every non-empty response; the adapter holds this same list, so appended
     * items appear after notifyDataSetChanged.
     */
    private ArrayList<SearchResultItem> list = new ArrayList<>();

    @Override
    protected void initExtralData() {
        if (getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 when "type" is absent, which replaces the MODE_ONE default;
            // a missing "key" leaves keyWord null.
            currentType = getIntent().getExtras().getInt("type");
            keyWord = getIntent().getExtras().getString("key");
        }
    }

    @Override
    protected void initView() {
        // mPresenter must exist before doPost at the end of this method sends the first request.
        mPresenter = new ISearchStoreResultPresenterImpl(this);
        mContext = this;
        // INVISIBLE hides the filter button but keeps its space in the layout.
        bgFilter.setVisibility(View.INVISIBLE);
        btnSearchTitle.setText(R.string.store);
        edtGoodsSearchContent.setText(keyWord);
        searchStoreResultAdapter = new SearchStoreResultAdapter(mContext);
        searchStoreResultAdapter.setList(list);
        lvSearchResult.setAdapter(searchStoreResultAdapter);
        // Created before any request; the popup posts to it and onDestroy clears it.
        handler = new SearchStoreHandler(this);
        doPost();
    }

    private void doPost() {
        param = new RequestParams();
        param.setMethod("getAllSearch");
        param.setType(String.valueOf(currentType));
        try {
            // The keyword is percent-encoded as UTF-8 before going into the request, so a space
            // becomes "+".
            String encodeKeyWord = URLEncoder.encode(keyWord, "UTF-8");
            param.setKeyword(encodeKeyWord);
        } catch (Exception e) {
        }
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(mContext, param);//組裝成功返回JSONObject類型数据
        mPresenter.searchStoreResult(mContext, jsonObject.toString());
    }

    private void showSearchWindow(View parent) {
        new SearchPopupwindow(this, handler, btnSearchTitle).initPopuptWindow(parent);
    }

    @OnClick(R.id.btn_search_title)
    void searchTitle() {
        showSearchWindow(btnSearchTitle);
    }

    @OnClick(R.id.edt_goods_search_content)
    void edtGoodsSearchContent() {
        // Reopens the search screen with the current type and keyword, and closes this screen.
        Navigator.openSearch(mContext, currentType, keyWord);
        finish();
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        finish();
    }

    /**
     * Returns at once on an empty type; otherwise the activity always finishes, even with no
     * network, and only MODE_ONE first reopens the search screen and saves the keyword to history.
     */
    private void search(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (NetworkState.isNetworkAvailable(this, true)) {
            currentType = Integer.parseInt(type);
            if (currentType == AppConfig.MODE_ONE) {
                Navigator.openSearch(this, currentType, keyWord);
                saveSearchKeyword();
            }
        }
        finish();
    }

    /**
     * Runs after every response; it stops the list's load-more indicator, then shows the list or
     * the no-record layout depending on whether any items are loaded.
     */
    private void isNull() {
        lvSearchResult.onLoadMoreComplete();
        if (list.size() > 0) {
            lnList.setVisibility(View.VISIBLE);
            lnNoRecordStore.setVisibility(View.GONE);
        } else {
            lnNoRecordStore.setVisibility(View.VISIBLE);
            lnList.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 保存搜索历史内容
     */
    private void saveSearchKeyword() {
        // History is stored in preferences file "SearchHistory" under "SearchGoodsHistory" as
        // newline-separated keywords, newest first.
        PreferenceUtils mPreference = new PreferenceUtils(this, "SearchHistory");
        String keyword = removeKeyword(mPreference.getString("SearchGoodsHistory", ""), keyWord);
        // Example: history "shoes\nbags\n" and keyword "bags" give "shoes\n" from removeKeyword,
        // so "bags\nshoes\n" is stored.
        String newKeyword = keyWord + "\n" + keyword;
        mPreference.putString2("SearchGoodsHistory", newKeyword);
    }

    /**
     * Splits on newlines, drops every entry equal to keyWord, and joins the rest with a newline
     * after each. An empty history splits to one empty entry, which comes back as "\n" unless
     * keyWord is empty too.
     */
    private String removeKeyword(String content, String keyWord) {
        String[] strings = content.split("\n");
        List<String> strList = new ArrayList<String>(Arrays.asList(strings));
        String removeStr = "";
        for (int i = 0; i < strList.size(); i++) {
            if (keyWord.equals(strList.get(i))) {
                strList.remove(i);
                // remove shifts the next entry into index i, so i-- cancels the loop increment and
                // adjacent duplicates are also checked.
                i--;
            } else {
                removeStr += strList.get(i) + "\n";
            }
        }
        return removeStr;
    }

    @Override
    public void searchStoreResult(SearchResultGsonResult result) {
        // Any exception is printed, and the finally block runs isNull so the indicator stops and
        // the views update even when handling fails.
        try {
            OprHandler.handleOpr(SearchStoreResultActivity.this, result, true);
            // An absent or empty item list ends paging; items already in list are kept.
            if (result == null || result.getPage() == null || result.getPage().getDatas() == null || result.getPage().getDatas().getItems() == null || result.getPage().getDatas().getItems().size() <= 0) {
                lvSearchResult.setCanLoadMore(false);
            } else {
                // Ceiling division: a total of 25 with page size 10 gives (25 + 9) / 10 = 3 pages.
                totalPage = (result.getPage().getDatas().getTotalSize() + param.getSize() - 1) / param.getSize();
                List<SearchResultItem> data = result.getPage().getDatas().getItems();
                // Example: after page 3 of 3, currentPage becomes 4, which is greater than
                // totalPage, so load-more turns off.
                currentPage++;
                if (currentPage > totalPage) {
                    lvSearchResult.setCanLoadMore(false);
                } else {
                    lvSearchResult.setOnLoadListener(onLoadMoreListener);
                    lvSearchResult.setCanLoadMore(true);
                }
                list.addAll(data);
                searchStoreResultAdapter.setList(list);
                searchStoreResultAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isNull();
        }
    }

    private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // currentPage was already advanced in searchStoreResult, so this asks for the page
            // after the last one loaded.
            param.setPage(currentPage);
            jsonObject = ParamsBuilder.buildListParams(mContext, param);//組裝成功返回JSONObject類型数据
            mPresenter.searchStoreResult(mContext, jsonObject.toString());
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the extras on every resume. Like initExtralData, it skips them when
        // getExtras() is null.
        if (getIntent().getExtras() != null) {
            currentType = getIntent().getExtras().getInt("type");
            keyWord = getIntent().getExtras().getString("key");
        }
        btnSearchTitle.setText(R.string.store);
        edtGoodsSearchContent.setText(keyWord);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so a popup choice is not delivered after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private static class SearchStoreHandler extends Handler {
        /**
         * A weak reference lets queued messages avoid keeping the activity alive; handleMessage
         * does nothing once it has been collected.
         */
        WeakReference<SearchStoreResultActivity> mActivity;

        public SearchStoreHandler(SearchStoreResultActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchStoreResultActivity theActivity = mActivity.get();
            if (theActivity != null) {
                switch (msg.what) {
                    // msg.obj carries the chosen type as text, which search parses as an int.
                    case R.id.search_title_select:
                        theActivity.search(msg.obj.toString());
                        break;
                }
            }
        }
    }
}
