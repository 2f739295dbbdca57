/*
 * Lists favourited shops in a vertical recycler view with pull-to-refresh and load-more,
 * requesting one page at a time through the presenter. initView builds the adapter over list and
 * creates the presenter and the request parameters. It also registers a refresh listener that
 * restarts at page 1 and a load-more listener. accessNetWorkData stamps currentPage on the params
 * and sends them. favoriteShops then replaces list on page 1 or appends later pages, advances
 * currentPage, and enables or disables load-more. hideProgress stops the refresh spinner and shows
 * the empty text when list is empty.
 */
package com.mirovio.xboss.module.user.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.favorite.FavoriteGsonResult;
import com.mirovio.xboss.entity.favorite.FavoriteItem;
import com.mirovio.xboss.entity.favorite.FavoritePage;
import com.mirovio.xboss.module.user.adapter.FavoriteShopAdapter;
import com.mirovio.xboss.module.user.presenter.IFavoriteShopsPresenter;
import com.mirovio.xboss.module.user.presenter.IFavoriteShopsPresenterImpl;
import com.mirovio.xboss.module.user.view.IFavoriteShopsView;
import com.mirovio.xboss.utils.OprHandler;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * description:收藏夹-收藏小店
 */

@ActivityFragmentInject(
        contentViewId = R.layout.fragment_favorite_shops)
public class FavoriteShopsFragment extends BaseFragment<IFavoriteShopsPresenter>
        implements IFavoriteShopsView {


    @Bind(R.id.urv_shop)
    UltimateRecyclerView urvShop;

    private RecyclerView.LayoutManager mLayoutManager;
    private FavoriteShopAdapter adapter;
    private JSONObject jsonObject = null;
    private ArrayList<FavoriteItem> list = new ArrayList<>();
    @Bind(R.id.txt_null)
    TextView txtNull;

    private RequestParams param = null;

    /**
     * Next page to request; it moves past 1 only after a non-empty page arrives, which the
     * load-more listener relies on.
     */
    private int currentPage = 1;

	/** 总页数 */
    private int totalPage = 0;


    @Override
    protected void initView(View rootView) {
        mPresenter = new IFavoriteShopsPresenterImpl(this);
        adapter = new FavoriteShopAdapter(getActivity(), list);

        mLayoutManager = new LinearLayoutManager(getActivity());
        urvShop.setLayoutManager(mLayoutManager);
        urvShop.setAdapter(adapter);

        urvShop.enableLoadmore();
        adapter.setCustomLoadMoreView(LayoutInflater.from(getActivity())
                .inflate(R.layout.custom_bottom_progressbar, null));

        urvShop.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes favoriteShops clear the list before it adds the fresh first
                // page.
                currentPage = 1;
                accessNetWorkData();
            }
        });
        urvShop.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int i, int i1) {
                // Load-more is ignored until a first page has loaded, so it cannot send a second
                // request for page 1 alongside the initial or refresh one.
                if (currentPage != 1) {
                    accessNetWorkData();
                }

            }
        });
        param = new RequestParams();
        param.setMethod("getFavoriten");// 收藏接口
        // 收藏类型：小店
        param.setType(String.valueOf(AppConfig.MODE_THREE));
        // Only an initial value; accessNetWorkData sets the page again before every request.
        param.setPage(currentPage);
    }

    @Override
    public void initExtralData() {

    }

    @Override
    public void accessNetWorkData() {
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(getActivity(), param);

        mPresenter.favoriteShops(getActivity(), jsonObject.toString());
    }

    @Override
    public void requestError() {

    }

    @Override
    public void favoriteShops(FavoriteGsonResult result) {

        try {
            KLog.e("获取收藏小店成功--" + new Gson().toJson(result));

            OprHandler.handleOpr(getActivity(), result, true);

            if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
                // 成功
                FavoritePage data = result.getPage();
                // Ceiling division: 21 shops at 10 per page gives (21 + 9) / 10 = 3 pages.
                totalPage = (data.getDatas().getTotalSize() + param.getSize() - 1)
                        / param.getSize();
                List<FavoriteItem> items = data.getDatas().getItems();
                // Page 1 replaces the list, so an empty refresh leaves no old entries on screen.
                if (currentPage == 1) {
                    list.clear();
                    // Notifying right after the clear keeps the adapter in step with the emptied
                    // list even when no items follow.
                    adapter.notifyDataSetChanged();
                }
                if (items != null && items.size() > 0) {// 有数据

                    list.addAll(items);

                    // 刷新
                    adapter.notifyDataSetChanged();

                    // After page 3 of 3, currentPage becomes 4, which is greater than totalPage,
                    // so the load-more footer is turned off.
                    currentPage = currentPage + 1;
                    if (currentPage > totalPage) {// 最后一页
                        // 不显示自定义加载
                        urvShop.disableLoadmore();
                    } else {
                        urvShop.enableLoadmore();
                    }
                }

            } else {
                // A missing result, page or data block stops load-more but leaves list unchanged.
                urvShop.disableLoadmore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends a pull-to-refresh and shows the empty text only when the list holds no shops after a
     * request.
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        // Stops the swipe-refresh indicator once the request has been handled.
        urvShop.setRefreshing(false);

        if (list.size() > 0) {
            txtNull.setVisibility(View.GONE);
        } else {
            txtNull.setVisibility(View.VISIBLE);
        }

    }
}
