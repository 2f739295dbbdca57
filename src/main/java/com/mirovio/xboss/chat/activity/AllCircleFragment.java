/*
 * Shows every circle (group chat) from the server in a list sorted by LetterComparator, with a
 * SideBar of letters for jumping to a section. onActivityCreated builds the views and then calls
 * loadCircles, which creates the shared "getCircles" request and fetches the first page through
 * requestPage. Each successful response appends its items to the circles list, re-sorts the whole
 * list, and advances currentPage. It also re-arms the list's load-more listener while pages
 * remain, and that listener calls requestPage again. Every response or error ends in updateState,
 * which hides the loading views and toggles the empty view. Tapping a circle opens its group chat.
 */
package com.mirovio.xboss.chat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.djb.library.network.OkHttpRequest;
import com.djb.library.network.ResultCallback;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.adapter.AllCircleAdapter;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.chat.message.LetterComparator;
import com.mirovio.xboss.chat.request.JsonParamsBuilder;
import com.mirovio.xboss.chat.request.RequestParams;
import com.mirovio.xboss.chat.request.UrlBuilder;
import com.mirovio.xboss.chat.entity.gson.Data;
import com.mirovio.xboss.chat.entity.gson.GsonResult;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.widget.CustomListView;
import com.mirovio.xboss.widget.sort.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AllCircleFragment extends Fragment {
    private static final String TAG = AllCircleFragment.class.getSimpleName();
    private LinearLayout loadingLayout;
    private TextView emptyView;
    private CustomListView circleListView;
    private SideBar sideBar;
    private TextView letterDialog;
    /**
     * Accumulates the items from every page and is the same list handed to the adapter. It is kept
     * sorted after each append and passed to ImageRecycler in onDestroy.
     */
    private List<Data> circles = new ArrayList();
    private AllCircleAdapter circleAdapter;
    private LetterComparator circleComparator;
    /**
     * Created once in loadCircles and reused for each page with only the page number changed, so
     * requestPage depends on loadCircles having run first.
     */
    private RequestParams requestParams = null;
    private JSONObject requestJson = null;
    /**
     * The next page to request, starting at 1. It advances only when a response carries data, so
     * an error or an empty page leaves it unchanged and a later request asks for the same page
     * again.
     */
    private int currentPage = 1;
    /**
     * Recomputed from the server's total on every response rather than fixed at the first one.
     */
    private int pageCount = 0;
    /**
     * Attached to the list only after a response shows that more pages exist, so load-more never
     * fires before the first page arrives.
     */
    private CustomListView.OnLoadMoreListener loadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            AllCircleFragment.this.requestPage();
        }
    };

    public AllCircleFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chat_fragment_circle_all, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initViews();
        this.loadCircles();
    }

    private void initViews() {
        this.circleComparator = new LetterComparator();
        this.loadingLayout = (LinearLayout) this.getView().findViewById(R.id.llyt_loading);
        this.emptyView = (TextView) this.getView().findViewById(R.id.txt_null);
        this.circleListView = (CustomListView) this.getView().findViewById(R.id.lvw_allcircles);
        // Pull-to-refresh is turned off; new data arrives only through load-more.
        this.circleListView.setCanRefresh(false);
        this.sideBar = (SideBar) this.getView().findViewById(R.id.sidrbar);
        this.letterDialog = (TextView) this.getView().findViewById(R.id.txt_dialog);
        this.sideBar.setTextView(this.letterDialog);
        this.circleAdapter = new AllCircleAdapter(this.getActivity(), this.circles);
        this.circleListView.setAdapter(this.circleAdapter);
        this.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (AllCircleFragment.this.circles != null && AllCircleFragment.this.circles.size() > 0) {
                    if (!TextUtils.isEmpty(s)) {
                        // The first character of the touched letter is looked up in the adapter's
                        // sections. A result of -1 means no circle starts with that letter, and
                        // the list is not moved.
                        int position = AllCircleFragment.this.circleAdapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            AllCircleFragment.this.circleListView.setSelection(position);
                        }
                    }

                }
            }
        });
        this.circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The click position is shifted down by one before indexing the adapter, so
                    // list row 1 maps to adapter item 0. An out-of-range row throws and is
                    // swallowed by the catch below.
                    Data e = (Data) AllCircleFragment.this.circleAdapter.getItem(position - 1);
                    // Circles without an account are ignored, because the group chat needs one to
                    // open.
                    if (!TextUtils.isEmpty(e.getAccount())) {
                        ChatNavigator.openGroupChatLogin(AllCircleFragment.this.getActivity(), e.getAccount(), e.getUserName(), e.getHeadImg());
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        });
    }

    private void loadCircles() {
        this.requestParams = new RequestParams();
        this.requestParams.setMethod("getCircles");
        this.requestJson = JsonParamsBuilder.build(this.getActivity(), this.requestParams);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.requestPage();
    }

    private void requestPage() {
        this.requestParams.setPage(this.currentPage);
        // The JSON is rebuilt after setPage so that the page number is included in the body sent
        // to the server.
        this.requestJson = JsonParamsBuilder.build(this.getActivity(), this.requestParams);
        Map<String, String> params = new HashMap<String, String>();
        // The whole request JSON travels as a single form field, "para", next to a fixed platform
        // field.
        params.put("para", this.requestJson.toString());
        params.put("mirovioPlatform", "xboss");
        String url = UrlBuilder.buildUrl(UrlBuilder.DATA_REQ_PATH);
        (new OkHttpRequest.Builder())
                .url(url)
                .params(params)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils2.show(AllCircleFragment.this.getActivity(), AllCircleFragment.this.getString(R.string.warn_netword_timeout));
                        // An empty cause means updateState only hides the loading views and shows
                        // the empty view when no circles have loaded yet.
                        AllCircleFragment.this.updateState("");
                    }

                    @Override
                    public void onResponse(String response) {
                        this.handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            GsonResult result = gson.fromJson(response, GsonResult.class);
                            // OprHandler sees the parsed result before any of its fields are read
                            // here.
                            OprHandler.handleOpr(AllCircleFragment.this.getActivity(), result, true);
                            int total = result.getTotalSize();
                            // This is a ceiling division of the total by the page size. For
                            // example, a total of 45 with a size of 20 gives (45 + 19) / 20 = 3
                            // pages.
                            AllCircleFragment.this.pageCount = (total + AllCircleFragment.this.requestParams.getSize() - 1) / AllCircleFragment.this.requestParams.getSize();
                            List<Data> datas = result.getDatas();
                            // An empty page stops load-more and leaves the list and currentPage as
                            // they were.
                            if ((datas == null || datas.size() <= 0) && result != null) {
                                AllCircleFragment.this.circleListView.setCanLoadMore(false);
                            } else {
                                ++AllCircleFragment.this.currentPage;
                                // With 3 pages, a successful third page moves currentPage to 4,
                                // which is greater than 3, so load-more is switched off.
                                if (AllCircleFragment.this.currentPage > AllCircleFragment.this.pageCount) {
                                    AllCircleFragment.this.circleListView.setCanLoadMore(false);
                                } else {
                                    AllCircleFragment.this.circleListView.setOnLoadListener(AllCircleFragment.this.loadMoreListener);
                                    AllCircleFragment.this.circleListView.setCanLoadMore(true);
                                }

                                AllCircleFragment.this.circles.addAll(datas);

                                try {
                                    // The entire accumulated list is re-sorted, so letter order
                                    // holds across pages. A sort failure is swallowed, and the
                                    // unsorted list is still shown.
                                    Collections.sort(AllCircleFragment.this.circles, AllCircleFragment.this.circleComparator);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                                AllCircleFragment.this.circleAdapter.setData(AllCircleFragment.this.circles);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(AllCircleFragment.TAG, e.toString());
                        } finally {
                            // This runs in finally so the loading indicator and the load-more
                            // footer are cleared even when parsing throws.
                            AllCircleFragment.this.updateState("");
                        }

                    }
                });
    }

    /**
     * Hides the first-load spinner and also tells the list that a pending load-more has finished,
     * so it fits both the first page and later pages.
     */
    private void hideLoading() {
        try {
            this.loadingLayout.setVisibility(View.GONE);
            this.circleListView.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A non-empty cause is shown as a toast when circles already exist, or as the empty view's
     * text when none do. The callers in this class pass "", so only the visibility changes.
     */
    private void updateState(String cause) {
        this.hideLoading();
        if (this.circles.size() > 0) {
            if (!TextUtils.isEmpty(cause)) {
                ToastUtils2.show(this.getActivity(), cause);
            }

            this.emptyView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(cause)) {
                this.emptyView.setText(cause);
            }

            this.emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        ImageRecycler.checkDataList(this.circles);
        super.onDestroy();
    }
}
