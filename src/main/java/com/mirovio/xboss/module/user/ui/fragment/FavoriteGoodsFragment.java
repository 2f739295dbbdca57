/*
 * Shows favourited goods as a two-column paged grid and fetches them one page at a time through
 * the presenter. initView must run first, because it wires the grid and creates both the presenter
 * and the request parameters that accessNetWorkData later stamps with currentPage. Each result
 * passed to favoriteGoods appends its items to list, which the adapter and the item-click handler
 * both read. It then advances currentPage and turns load-more on or off. The grid's load-more
 * callback calls accessNetWorkData again, and hideProgress ends the loading state and shows the
 * empty text while list is empty.
 */
package com.mirovio.xboss.module.user.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.router.ProductRouter;
import com.mirovio.xboss.base.BaseFragment;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.module.product.adapter.ProductListAdapter;
import com.mirovio.xboss.module.user.presenter.IFavoriteGoodsPresenter;
import com.mirovio.xboss.module.user.presenter.IFavoriteGoodsPresenterImpl;
import com.mirovio.xboss.module.user.view.IFavoriteGoodsView;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.PageGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * description:收藏夹-收藏商品
 *
 */

@ActivityFragmentInject(
        contentViewId = R.layout.fragment_favorite_goods)
public class FavoriteGoodsFragment extends BaseFragment<IFavoriteGoodsPresenter>
        implements IFavoriteGoodsView {

    @Bind(R.id.pull_refresh_gridview)
    PageGridView pullRefreshGridview;

    private GridView gridView;
    private ProductListAdapter adapter;
    /**
     * Backs both the adapter and the click handler, so a grid position indexes straight into it;
     * pages are only ever appended here.
     */
    private ArrayList<ProductItem> list = new ArrayList<>();
    @Bind(R.id.txt_null)
    TextView txtNull;

    /**
     * Page that the next request asks for; it starts at 1 and moves on only after a page arrives
     * with items.
     */
    private int currentPage = 1;
    /** 总页数 */
    private int totalPage = 0;
    private RequestParams param = null;

    @Override
    protected void initView(View rootView) {
        // onLoadMoreListener is set by a field initializer, so it already holds its value when
        // this runs.
        pullRefreshGridview.setOnLoadListener(onLoadMoreListener);
        gridView = pullRefreshGridview.getGridView();
        int space = getResources().getDimensionPixelSize(R.dimen.listview_spacing);
        gridView.setVerticalSpacing(space);
        gridView.setHorizontalSpacing(space);
        gridView.setNumColumns(2);// 设置两列显示
        gridView.setPadding(space, space, space, space);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ProductItem item = list.get(position);
                // Copies the entity id into the id field, so the item handed to the router carries
                // it there.
                item.setId(item.getEntityId());
                ProductRouter.openProduct(getActivity(), item);
            }
        });

        // 商品列表
        adapter = new ProductListAdapter(getActivity(), true, getString(R.string.fav_title),
                false);
        adapter.setList(list);
        gridView.setAdapter(adapter);

        mPresenter = new IFavoriteGoodsPresenterImpl(this);

        param = new RequestParams();
        param.setMethod("getFavoriten");// 收藏接口
        // 收藏类型：商品
        param.setType(AppConfig.MODE_ONE + "");
    }

    @Override
    public void initExtralData() {

    }

    @Override
    public void accessNetWorkData() {
        // Stamps the current page on the shared params just before the request is built, so each
        // load-more asks for the next page.
        param.setPage(currentPage);
        JSONObject jsonObject = ParamsBuilder.buildListParams(getActivity(), param);
        mPresenter.favoriteGoods(getActivity(), jsonObject.toString());
    }

    @Override
    public void requestError() {

    }

    @Override
    public void favoriteGoods(ProductGsonResult result) {
        try {
            KLog.e("获取收藏商品成功--" + new Gson().toJson(result));

            OprHandler.handleOpr(getActivity(), result, true);

            if (result != null) {
                if (result.getPage() != null && result.getPage().getDatas() != null) {
                    ProductPage data = result.getPage();
                    // Ceiling division of total items by page size: 25 items at 10 per page gives
                    // (25 + 9) / 10 = 3 pages.
                    totalPage = (data.getDatas().getTotalSize() + param.getSize() - 1)
                            / param.getSize();
                    List<ProductItem> items = data.getDatas().getItems();
                    if (items != null && items.size() > 0) {// 有数据
                        // With 3 pages, loading page 3 moves currentPage to 4, which exceeds
                        // totalPage and stops further load-more.
                        currentPage = currentPage + 1;
                        if (currentPage > totalPage) {// 最后一页
                            pullRefreshGridview.setCanLoadMore(false);
                        } else {
                            pullRefreshGridview.setCanLoadMore(true);
                        }
                        list.addAll(items);
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();

                    } else { // 没有更多数据
                        // An empty page also stops load-more and leaves currentPage where it was.
                        pullRefreshGridview.setCanLoadMore(false);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PageGridView.OnLoadMoreListener onLoadMoreListener = new PageGridView.OnLoadMoreListener() {// 上拉加载

                @Override
                public void onLoadMore() {
                    accessNetWorkData();
                }
            };

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Ends the grid's load-more state after each request, then shows or hides the empty text
        // by whether any goods have been collected.
        pullRefreshGridview.onLoadMoreComplete();
        if (list.size() > 0) {
            txtNull.setVisibility(View.GONE);
        } else {
            txtNull.setVisibility(View.VISIBLE);
        }
    }
}
