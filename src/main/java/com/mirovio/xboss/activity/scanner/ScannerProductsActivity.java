/*
 * Shows the products found by a scan in a two-column grid. handlerCreate reads a serialized
 * ProductPage from the "page.key" extra and copies its items into the items list, then builds the
 * views and finally the grid. The page's theme, when present, fills the header and supplies
 * startTag, which the item click listener passes on when it opens a product's detail screen. On
 * destroy the grid and the list go to ViewRecycler before the base teardown.
 */
package com.mirovio.xboss.activity.scanner;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mirovio.xboss.R;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.BaseItemAdapter;
import com.mirovio.xboss.adapter.product.ProductAdapter2;
import com.mirovio.xboss.component.ThemeHeaderView;
import com.mirovio.xboss.entity.Theme;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.ViewRecycler;
import com.mirovio.xboss.widget.PageGridView;

import java.util.ArrayList;

/**
 * 扫描后显示商品列表
 *
 * @ClassName: ScannerProductsActivity
 */
public class ScannerProductsActivity extends BaseActivity {

    private ThemeHeaderView header;

    private PageGridView pageGridView;
    private GridView gridView;
    private ArrayList<ProductItem> items = new ArrayList<ProductItem>();
    private BaseItemAdapter adapter;
    private Theme theme;
    /**
     * Stays -1 when the page has no theme; setupGrid replaces it with the theme's start tag, and
     * the click listener reads it.
     */
    private int startTag = -1;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The position is used directly as an index into items, the same list the adapter is
            // given, so the two must stay in the same order.
            ProductItem item = items.get(position);
            NavigationUtils.openProductDetail(ScannerProductsActivity.this, item, startTag);
        }
    };

    @Override
    public View initContentView() {
        View layoutView = LayoutInflater.from(ScannerProductsActivity.this)
                .inflate(R.layout.activity_productlist_theme, null, false);
        hasBottomMenu = false;
        hasSuspendHome = true;
        return layoutView;
    }

    @Override
    public void handlerCreate() {
        // The extra must hold a page with non-null datas, or the lines below throw.
        ProductPage page = (ProductPage) getIntent().getSerializableExtra("page.key");
        theme = page.getTheme();
        items.addAll(page.getDatas().getItems());

        // initViews must run first, because setupGrid uses the gridView and header it creates.
        initViews();
        setupGrid();
    }

    private void initViews() {
        setTitle(R.string.scanner_products_title);
        pageGridView = (PageGridView) findViewById(R.id.pull_refresh_gridview);
        gridView = pageGridView.getGridView();
        header = new ThemeHeaderView(this);
        pageGridView.addTopView(header.getView());
    }

    private void setupGrid() {
        int spacing = getResources().getDimensionPixelSize(R.dimen.listview_spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setHorizontalSpacing(spacing);
        gridView.setNumColumns(2);
        // The spacing is applied both between cells and as padding, so the outer margins match the
        // inner gaps.
        gridView.setPadding(spacing, spacing, spacing, spacing);
        // Without a theme the header stays unbound and startTag keeps -1.
        if (theme != null) {
            header.bindTheme(theme);
            startTag = theme.getStartTag();
        }
        adapter = new ProductAdapter2(ScannerProductsActivity.this, true, "", false);
        adapter.setItems(items);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onDestroy() {
        // Recycling happens before super.onDestroy, while the grid and list are still in place.
        ViewRecycler.recycle(gridView, items);
        super.onDestroy();
    }

    @Override
    protected void customOnClick(View v) {

    }
}
