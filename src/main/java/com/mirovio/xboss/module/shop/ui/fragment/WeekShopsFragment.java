/*
 * Shows a paged list of shops for the item passed in the intent. initExtralData builds the request
 * parameters once, and accessNetWorkData stamps the current page on them and asks the presenter.
 * getShops then appends each returned page, advances currentPage, and turns load-more on or off
 * from the total size. After every response, isNull ends the list's refresh and load-more states
 * and toggles the empty view.
 */
package com.mirovio.xboss.module.shop.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseFragment;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.common.Page;
import com.mirovio.xboss.module.shop.adapter.WeekShopsAdapter;
import com.mirovio.xboss.module.shop.presenter.IWeekShopPresenter;
import com.mirovio.xboss.module.shop.presenter.IWeekShopPresenterImpl;
import com.mirovio.xboss.module.shop.view.IWeekShopView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(
        contentViewId = R.layout.fragment_shops_week
)
public class WeekShopsFragment extends BaseFragment<IWeekShopPresenter> implements
        IWeekShopView {

    @Bind(R.id.lvw_shops)
    CustomListView listView;
    @Bind(R.id.txt_null)
    TextView txtNull;

    private WeekShopsAdapter adapter;
    private Item item;
    private ArrayList<Item> list = new ArrayList<>();
    /**
     * Built once and reused for every request; only the page number changes between calls.
     */
    private RequestParams param = null;
    private JSONObject jsonObject = null;
    private int currentPage = 1;
    /**
     * Page count, worked out again from the server's total size in each response.
     */
    private int totalPage = 0;

    @Override
    protected void initView(View view) {
        mPresenter = new IWeekShopPresenterImpl(this);
        adapter = new WeekShopsAdapter(getActivity());
        adapter.setList(list);
        listView.setAdapter(adapter);
    }

    @Override
    public void initExtralData() {
        if (getActivity().getIntent().getExtras() != null) {
            // The item comes from a Serializable extra. Without extras, item stays null and the
            // request goes out without an id or title.
            item = (Item) getActivity().getIntent().getExtras().getSerializable("item.key");
        }
        param = new RequestParams();
        param.setMethod("getShops");
        if (item != null) {
            param.setId(item.getId());
            param.setTitle(item.getName());
        }
    }

    private void isNull(String result) {
        loadingComplete();
        // With rows present, a non-empty result is shown as a toast; with none, it becomes the
        // empty text. getShops passes "", so nothing is toasted and txtNull keeps its existing
        // text.
        if (list.size() > 0) {
            if (!TextUtils.isEmpty(result))
                ToastUtils2.show(getActivity(), result);
            txtNull.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(result))
                txtNull.setText(result);
            txtNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void accessNetWorkData() {
        // The page is set just before building the JSON, so each load-more call asks for the page
        // that getShops last advanced to.
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(getActivity(), param);
        mPresenter.getShops(jsonObject.toString());
    }

    // 结束刷新和加载更多
    private void loadingComplete() {
        // Exceptions from the list are printed and swallowed, so a failed reset cannot stop isNull
        // from updating the empty view.
        try {
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestError() {
    }

    /**
     * Attached to the list only once a response shows that more pages remain.
     */
    private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            accessNetWorkData();
        }
    };



    @Override
    public void onDestroy() {
        // Images are recycled before super.onDestroy, while listView and list are still in place.
        ImageRecycler.recycleImages(listView, list);
        super.onDestroy();
    }

    @Override
    public void getShops(GsonResult gResult) {
        KLog.e("-----------getShops---------------" + new Gson().toJson(gResult));
        try {
            OprHandler.handleOpr(getActivity(), gResult, true);
            if (gResult != null && gResult.getPage() != null && gResult.getPage().getDatas() != null) {
                Page page = gResult.getPage();
                // Ceiling division of total size by page size: 45 items at size 20 give (45 + 19)
                // / 20 = 3 pages.
                totalPage = (page.getDatas().getTotalSize() + param.getSize() - 1) / param.getSize();
                List<Item> listJson = page.getDatas().getItems();
                if (listJson != null && listJson.size() > 0) {
                    // currentPage becomes the next page to fetch. Once it passes totalPage, for
                    // example 4 after page 3 of 3, load-more is turned off.
                    currentPage++;
                    if (currentPage > totalPage) {
                        listView.setCanLoadMore(false);
                    } else {
                        listView.setOnLoadListener(onLoadMoreListener);
                        listView.setCanLoadMore(true);
                    }
                    list.addAll(listJson);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                } else {
                    listView.setCanLoadMore(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always runs, so the refresh and load-more indicators end even when the response is
            // null or handling it throws.
            isNull("");
        }

    }

}
