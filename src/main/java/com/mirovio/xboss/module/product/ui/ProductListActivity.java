/*
 * Shows a paged product grid for one category, search or scanned item passed in the Intent, and
 * reloads it when the sort, layout mode or filter changes. initExtralData reads the Item, builds
 * the RequestParams and creates the presenter; initView then builds the header, sort component and
 * adapter and asks for page one. accessNetWorkData sends param with currentPage, and the
 * presenter's productList callback appends items, advances currentPage and sets isMore. Scrolling
 * near the end fetches the next page while isMore holds. Sort and filter messages from the
 * handler, or a filter result in onActivityResult, reset the paging and the shared list before
 * requesting again.
 */
package com.mirovio.xboss.module.product.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.listener.ScrollLoadListener;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.FlashMediaDetailView;
import com.mirovio.xboss.component.product.ProductListSortComponent;
import com.mirovio.xboss.component.product.SearchHeader;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.product.ProductGsonResult;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.product.adapter.ProductListAdapter;
import com.mirovio.xboss.module.product.persenter.IProductListPresenter;
import com.mirovio.xboss.module.product.persenter.IProductListPresenterImpl;
import com.mirovio.xboss.module.product.view.IProductListView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.PullDoorView;
import com.mirovio.xboss.widget.SGImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品列表
 * 
 * @see {@link BaseActivity}
 * 
 */
@ActivityFragmentInject(
		contentViewId = R.layout.activity_productlist)
public class ProductListActivity extends BaseActivity<IProductListPresenter> implements
		IProductListView
{
	@SuppressWarnings("unused")
	private View view = null;
	@Bind(R.id.llyt_titles)
	LinearLayout llytTitles;
	@Bind(R.id.txt_link)
	TextView txtLink;
	@Bind(R.id.llyt_link)
	LinearLayout llytLink;
	@Bind(R.id.txt_zongh)
	TextView txtZongh;
	@Bind(R.id.llyt_zongh)
	LinearLayout llytZongh;
	@Bind(R.id.txt_time)
	TextView txtTime;
	@Bind(R.id.llyt_time)
	LinearLayout llytTime;
	@Bind(R.id.txt_price)
	TextView txtPrice;
	@Bind(R.id.llyt_price)
	LinearLayout llytPrice;
	@Bind(R.id.txt_sales)
	TextView txtSales;
	@Bind(R.id.view_sort_line)
	View viewSortLine;
	@Bind(R.id.btn_change)
	ImageButton btnChange;
	@Bind(R.id.llyt_sort)
	LinearLayout llytSort;
	@Bind(R.id.sort)
	LinearLayout sort;
	@Bind(R.id.pull_refresh_gridview)
    GridView pullRefreshGridview;
	@Bind(R.id.pull_to_refresh_progress)
    ProgressBar pullToRefreshProgress;
	/**
	 * Rebuilt by initData whenever the layout mode changes; every instance is given the same list
	 * object.
	 */
	private ProductListAdapter adapter;
	@Bind(R.id.load_more)
	TextView loadMore;
	@Bind(R.id.txt_null)
	TextView txtNull;
	@Bind(R.id.rlyt_all)
	RelativeLayout rlytAll;
	@Bind(R.id.img_url)
	SGImageView imgUrl;
	@Bind(R.id.img_btn)
	ImageView imgBtn;
	@Bind(R.id.flyt_video)
	FrameLayout flytVideo;
	@Bind(R.id.imgv_close)
	ImageView imgvClose;
	@Bind(R.id.imgv_scroll)
	ImageView imgvScroll;
	@Bind(R.id.rlyt_layout)
	PullDoorView rlytLayout;
	@Bind(R.id.mainFrame)
	FrameLayout mainFrame;
	@Bind(R.id.llyt_gridview_footer)
	LinearLayout llytGridviewFooter;
	public ImageButton btnGoback;
	public Button btnRight;
	public ImageView imgvRight;
	@Bind(R.id.coverView)
	FrameLayout coverView;
    @Bind(R.id.imgv_suspendHome)
    ImageView imgvSuspendHome;
    private ProductListSortComponent sortComp; // 排序
	private SearchHeader searchComp; // 搜索头部
	/**
	 * Shared with the adapter and mutated in place, so clear() followed by updateListView empties
	 * the visible grid without a new list.
	 */
	private ArrayList<ProductItem> list = new ArrayList<>();
	private TextView txtTitle;

	/**
	 * Holds the request state (page, sort, type, filter JSON) that persists across requests; it is
	 * null when no Item was passed.
	 */
	private RequestParams param = null;
	private JSONObject jsonObject = null; // 提交参数json

	/**
	 * Next page to request; it starts at 1 and advances only after a non-empty page arrives.
	 */
	public int currentPage = 1;// 当前页
	public int totalPage = 0;

	/**
	 * True only while pages remain, as computed in productList; the scroll callback loads nothing
	 * when it is false.
	 */
	private boolean isMore = false;
	boolean isFlashMedia;
	private boolean isComeFromIndex = false;

	private Handler handler;
	private Item item;

	@Override
	protected void initExtralData()
	{
		// Created first so it exists before the sort, search and scan components receive it in
		// initView.
		handler = new ProductListHandler(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			try
			{
				// A missing or wrongly typed extra is caught and leaves item null, so neither
				// param nor the presenter is created.
				item = (Item) bundle.getSerializable("item.key");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			isComeFromIndex = bundle.getBoolean("isComeFromIndex", false);
			isFlashMedia = bundle.getBoolean("isFlashMedia");
		}
		if (item != null)
		{
			// Normalising a null type to "" lets later item.getType().equals calls run without a
			// null check.
			if(item.getType() == null){
				item.setType("");
			}
			param = new RequestParams();
			param.setMethod("getProductList");
			param.setId(item.getId());
			param.setTitle(item.getName());
			param.setType(item.getType());
			mPresenter = new IProductListPresenterImpl(this);
		}
	}

	@Override
	protected void initView()
	{
		// initView dereferences item and param, so it relies on initExtralData having found an
		// Item.
		if (!TextUtils.isEmpty(item.getType())
				&& "shop_seach".equals(item.getType()))
		{
			// For shop search the request type is cleared, while item keeps "shop_seach" for the
			// later checks.
			param.setType("");
			view = LayoutInflater.from(this).inflate(R.layout.include_shop_search_product_top, null);
		} 
		else
		{
			view = LayoutInflater.from(this).inflate(R.layout.include_top, null);
		}
		// The header must be attached before initToobarTitle, because its findViewById calls
		// search the activity hierarchy for the title, back and right buttons inside this header.
		llytTitles.addView(view);
		
		initToobarTitle();
		pullRefreshGridview.setOnScrollListener(new ScrollLoadListener(callBack));
		llytGridviewFooter = (LinearLayout) findViewById(R.id.llyt_gridview_footer);
		param.setSort(ProductListSortComponent.SORT_COMPREHENSIVE);
		// sortComp must exist before initData and accessNetWorkData, which read its mode and lock.
		sortComp = new ProductListSortComponent(this, handler);

		if (item.getType().equals("shop_seach"))
		{
			searchComp = new SearchHeader(this, handler, item);
		}
		else
		{
			// imgvRight is set by initToobarTitle and is null when the inflated header has no such
			// view.
			if (imgvRight != null)
			{
				imgvRight.setImageResource(R.drawable.btn_filter_selector);
				imgvRight.setVisibility(View.VISIBLE);
			}
		}

		if (isFlashMedia)
		{
			new FlashMediaDetailView(this, handler);
			coverView.setVisibility(View.VISIBLE);
			if (txtTitle != null)
				txtTitle.setText("扫码信息");
		}
		else
		{
			coverView.setVisibility(View.GONE);
		}
		initData();
		accessNetWorkData();

	}

	@SuppressWarnings("deprecation")
	public void initData()
	{
		if (adapter != null)
		{
			adapter = null;
		}
		// When isListMode() returns true the grid gets two columns with listview_spacing gaps and
		// padding; otherwise it gets one column with no gaps on white.
		boolean mode = sortComp.isListMode();
		if (mode == true)
		{
			int size = getResources().getDimensionPixelSize(R.dimen.listview_spacing);
			pullRefreshGridview.setVerticalSpacing(size);
			pullRefreshGridview.setHorizontalSpacing(size);
			pullRefreshGridview.setNumColumns(2);
			pullRefreshGridview.setPadding(size, size, size, size);
			pullRefreshGridview.setBackgroundColor(getResources().getColor(
					R.color.background_color_list));
		}
		else
		{
			pullRefreshGridview.setVerticalSpacing(0);
			pullRefreshGridview.setHorizontalSpacing(0);
			pullRefreshGridview.setNumColumns(1);
			pullRefreshGridview.setPadding(0, 0, 0, 0);
			pullRefreshGridview.setBackgroundColor(Color.WHITE);
		}

		// The new adapter receives the current list, so switching mode keeps the items already
		// loaded.
		adapter = new ProductListAdapter(this, mode, item.getName());
		adapter.setList(list);
		pullRefreshGridview.setAdapter(adapter);
	}

	/**
	 * 标题栏引用
	 */
	protected void initToobarTitle()
	{
		txtTitle = (TextView) findViewById(R.id.txt_title);
		if (!TextUtils.isEmpty(item.getName()))
		{
			if (txtTitle != null)
				txtTitle.setText(item.getName());
		}
		else
		{
			if (txtTitle != null)
				txtTitle.setText(R.string.productlist_title);
		}
		btnRight = (Button) findViewById(R.id.btn_title_right);
		imgvRight = (ImageView) findViewById(R.id.imgv_title_right);
		btnGoback = (ImageButton) findViewById(R.id.imgbtn_goback);
		if (btnGoback != null)
		{
			btnGoback.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					finish();
				}
			});
		}
		if (btnRight != null)
		{
			btnRight.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
				}
			});
		}
		if (imgvRight != null)
		{
			imgvRight.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Both branches open the filter screen for the item id; only the final flag
					// differs, false for shop search.
					if (!TextUtils.isEmpty(item.getType())
							&& "shop_seach".equals(item.getType()))
					{
						Navigator.openFilterProducts(ProductListActivity.this, item.getId(), "",
								false);
					}
					else
					{
						Navigator
								.openFilterProducts(ProductListActivity.this, item.getId(), "", true);
					}
				}
			});
		}
	}

	public void accessNetWorkData()
	{
		// Locks the sort component until loadingComplete unlocks it, so a sort change cannot start
		// during a request.
		sortComp.setLock(true);
		param.setPage(currentPage);
		jsonObject = ParamsBuilder.buildListParams(this, param);

		if (isComeFromIndex)
		{
			mPresenter.productList(this, jsonObject.toString(), "index",
					"specialCategory");
		}
		else
		{
			mPresenter.productList(this, jsonObject.toString(), "", "");
		}

	}

	@Override
	public void productList(ProductGsonResult result)
	{
		try
		{
			OprHandler.handleOpr(this, result, true);
			if (result != null && result.getPage() != null && result.getPage().getDatas() != null)
			{
				ProductPage prodPage = result.getPage();

				// Ceiling division, for example totalSize 25 with size 10 gives (25 + 9) / 10 = 3
				// pages.
				totalPage = (prodPage.getDatas().getTotalSize() + param.getSize() - 1)
						/ param.getSize();

				List<ProductItem> listTemp = prodPage.getDatas().getItems();
				if (listTemp != null && listTemp.size() > 0)
				{
					currentPage++;
					list.addAll(listTemp);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
					// Continuing the example, after page 3 arrives currentPage becomes 4, which is
					// greater than 3, so isMore turns false.
					if (currentPage > totalPage)
					{
						isMore = false;
					}
					else
					{
						isMore = true;
					}
				}
				else
				{
					isMore = false;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs even when result is null or parsing throws, so the footer is hidden and the
			// sort lock released after each callback.
			isNull("");
		}

	}

	ScrollLoadListener.LoadMoreCallback callBack = new ScrollLoadListener.LoadMoreCallback()
	{

		@Override
		public void execute()
		{
			if (isMore)
			{
				// A visible footer means a page request is in flight, which keeps repeated scroll
				// events from sending duplicate requests.
				if (llytGridviewFooter.getVisibility() == View.VISIBLE)
					return;
				if (NetworkState.isNetworkAvailable(ProductListActivity.this, true))
				{
					// The footer is shown before the request and hidden by loadingComplete, so it
					// also serves as the in-flight flag.
					llytGridviewFooter.setVisibility(View.VISIBLE);
					accessNetWorkData();
				}
			}
		}
	};

	/**
	 * 处理选择结果回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case 10016:
				if (resultCode == Activity.RESULT_OK && data != null)
				{

					String paramsJson = data.getStringExtra("param");
					// Paging is reset before the new filter is applied, so the next request asks
					// for page 1 of the filtered results.
					currentPage = 1;
					totalPage = 0;
					pullRefreshGridview.setSelection(0);
					list.clear();
					adapter.updateListView(list);
					param.setParam(paramsJson);
					accessNetWorkData();
				}
				break;
			default:
				break;
		}
	}

	private void isNull(String message)
	{
		loadingComplete();
		// A non-empty message becomes a toast when items exist, or the empty-state text when none
		// do; the empty view shows only when list is empty.
		if (list.size() > 0)
		{
			if (!TextUtils.isEmpty(message))
				ToastUtils2.show(this, message);
			txtNull.setVisibility(View.GONE);
		}
		else
		{
			if (!TextUtils.isEmpty(message))
				txtNull.setText(message);
			txtNull.setVisibility(View.VISIBLE);
		}
	}

	private void loadingComplete()
	{
		llytGridviewFooter.setVisibility(View.GONE);
		sortComp.setLock(false);
	}

	@Override
	protected void onDestroy()
	{
		// Runs before super.onDestroy while the grid and list still hold their images.
		ImageRecycler.recycleProductImages(pullRefreshGridview, list);
		// Drops queued sort, change or filter messages so none reach the activity after it is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

    @OnClick(R.id.imgv_suspendHome)
    void go2Home() {
        // Navigator restarts the home screen first; finish then removes this list from the back
        // stack.
        Navigator.restartHome(this);
        finish();
    }

	/**
	 * Static and holding the activity only through a WeakReference, so a queued message does not
	 * keep a destroyed activity reachable. handleMessage ignores messages once the activity has
	 * been collected.
	 */
	private static class ProductListHandler extends Handler
	{
		WeakReference<ProductListActivity> mActivity;

		public ProductListHandler(ProductListActivity activity)
		{
			this.mActivity = new WeakReference<>(activity);
		}

		@SuppressWarnings("ConstantConditions")
		@Override
		public void handleMessage(Message msg)
		{
			ProductListActivity activity = mActivity.get();
			if (activity != null)
			{
				switch (msg.what)
				{
					// Resets paging, scrolls to the top and empties the grid before requesting
					// page 1 with the sort taken from msg.obj.
					case R.id.handler_type_sort:
						activity.currentPage = 1;
						activity.totalPage = 0;
						activity.pullRefreshGridview.setSelection(0);
						activity.list.clear();
						activity.adapter.updateListView(activity.list);
						String sort = msg.obj.toString();
						activity.param.setSort(sort);
						activity.accessNetWorkData();
						break;
					// Only rebuilds the adapter for the current layout mode; the loaded items are
					// kept and no request is sent.
					case R.id.handler_type_change:
						activity.initData();
						break;
					// Same reset as for sort, but msg.obj replaces the filter JSON in param
					// instead of the sort.
					case R.id.handler_type_filter:
						activity.currentPage = 1;
						activity.totalPage = 0;
						activity.pullRefreshGridview.setSelection(0);
						activity.list.clear();
						activity.adapter.updateListView(activity.list);
						activity.param.setParam(msg.obj.toString());
						activity.accessNetWorkData();
						break;
				}
			}
		}
	}

}
