/*
 * Shows the browsing history as a two-column grid loaded once from ProductHistoryDao, with the
 * DAO's last entry shown first. When there is history, the title's right image is visible and
 * opens a delete dialog. That dialog reports back through baseHandler. A handler_clear_success
 * message then empties the shared list and the adapter, shows the empty text and hides the right
 * image. With no history, the right image is hidden from the start and no adapter is created.
 */
package com.mirovio.xboss.activity.product;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.product.ProductAdapter2;
import com.mirovio.xboss.component.DeleteAllDialog;
import com.mirovio.xboss.dao.impl.ProductHistoryDao;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.widget.PageGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * Description: 商品浏览历史界面
 * </p>
 * 
 */
public class ProductHistoryActivity extends BaseActivity {

	private ProductAdapter2 historyAdapter;
	private ProductHistoryDao historyDao;
	private ArrayList<ProductItem> historyItems = new ArrayList<ProductItem>();
	private PageGridView gridContainer;
	/** 空值提示 */
	private TextView emptyText;
	private GridView gridView;
	private Context context;

	@Override
	public View initContentView() {
		context = this;
		// The DAO is obtained here, before handlerCreate calls loadHistory, which queries it.
		historyDao = ProductHistoryDao.getInstance(context);
		this.hasSuspendHome = true;
		return LayoutInflater.from(ProductHistoryActivity.this).inflate(R.layout.activity_product_history, null, false);
	}

	@Override
	public void handlerCreate() {
		initViews();
		loadHistory();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setTitle("\u6211\u7684\u8db3\u8ff9");
		setImageRightImageResource(R.drawable.btn_del_selector);
		emptyText = (TextView) findViewById(R.id.txt_null);
		gridContainer = (PageGridView) findViewById(R.id.pull_gridview_history);
		// The PageGridView wraps the GridView that is actually configured and bound below.
		gridView = gridContainer.getGridView();
	}

	@Override
	protected void customOnClick(View v) {

	}

	/**
	 * 加载历史浏览商品数据
	 */
	private void loadHistory() {
		// 摆放商品
		int space = getResources().getDimensionPixelSize(R.dimen.listview_spacing);
		// The same spacing value is used for the gaps between cells and for the padding around the
		// grid.
		gridView.setVerticalSpacing(space);
		gridView.setHorizontalSpacing(space);
		gridView.setPadding(space, space, space, space);
		gridView.setNumColumns(2);

		List<ProductItem> items = historyDao.queryAll();

		// With no history, the adapter is never created and the delete image stays hidden.
		if (items == null || items.size() <= 0) {
			emptyText.setVisibility(View.VISIBLE);
			setImageRightVisibility(View.GONE);
		} else {
			setImageRightVisibility(View.VISIBLE);
			// Reversing puts the DAO's last entry first: [A, B, C] displays as C, B, A.
			historyItems.addAll(reverseList(items));
			historyAdapter = new ProductAdapter2(this, true, "");
			historyAdapter.setData((Object) historyItems);
			gridView.setAdapter(historyAdapter);
		}
	}

	@Override
	protected void onDestroy() {
		ViewRecycler.releaseGridView(gridView, historyItems);
		super.onDestroy();
	}

	@Override
	protected void onClickTitleRightImage(View v) {
		// 清空历史
		DeleteAllDialog deleteAllDialog = new DeleteAllDialog(this, "deleteHistory", 0, baseHandler);
		deleteAllDialog.show(v);
	}

	/**
	 * 把最近浏览的商品放到历史列表的最前端
	 */
	private List<ProductItem> reverseList(List<ProductItem> items) {
		List<ProductItem> list = new ArrayList<ProductItem>();
		// Builds a new list, leaving the DAO's list untouched.
		for (int i = items.size() - 1; i >= 0; i--) {
			list.add(items.get(i));
		}
		return list;
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {

		case R.id.handler_clear_success:
			historyItems.clear();
			emptyText.setVisibility(View.VISIBLE);
			historyItems.clear();
			// The adapter is handed the now-empty list and redrawn, so the grid goes blank.
			historyAdapter.setData((Object) historyItems);
			historyAdapter.notifyDataSetChanged();
			setImageRightVisibility(View.GONE);
			break;

		default:
			break;
		}
		return false;
	}

}
