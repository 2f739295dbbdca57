/*
 * Shows products passed in through the intent as a two-column grid under a header with the theme's
 * banner image, video button and date range. initExtralData copies theme and items from a
 * ProductPage extra into theme and list. initView inflates the header, binds it to a ViewHolder
 * and calls updateUi, which sets up the grid and an adapter over that same list. updateUi reads
 * theme and list, so it gives an empty grid and no header content unless they were filled first.
 * Tapping a product opens its detail page tagged with the theme's start tag, and onDestroy
 * recycles the grid's product images.
 */
package com.mirovio.xboss.module.scanner.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.Theme;
import com.mirovio.xboss.entity.product.ProductItem;
import com.mirovio.xboss.entity.product.ProductPage;
import com.mirovio.xboss.module.product.adapter.ProductListAdapter;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.download.DialogHelper;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.widget.PageGridView;
import com.mirovio.xboss.widget.SGImageView;

import java.util.ArrayList;

/**
 * THE ACTIVITY OF DISPLAYING THE SCANNED PRODUCTS.
 */
@ActivityFragmentInject(
        contentViewId = R.layout.activity_productlist_scanner,
        leftBtnVisible = true,
        rightBtnVisible = false,
        toolbarTitle = R.string.scanner_products_title)
public class ScannerProductsActivity extends BaseActivity {
    
    /**
     * These title-bar and grid fields are filled by ScannerProductsActivity$$ViewBinder when
     * ButterKnife.bind(this) runs in onCreate.
     */
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    
    @Bind(R.id.txt_title)
    TextView txtTitle;
    
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    
    @Bind(R.id.tv_register)
    TextView tvRegister;
    
    @Bind(R.id.line)
    View line;
    
    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;
    
    @Bind(R.id.pull_refresh_gridview)
    PageGridView pullRefreshGridview;
    
    @Bind(R.id.txt_null)
    TextView txtNull;
    
    @Bind(R.id.imgv_suspendHome)
    ImageView imgvSuspendHome;
    
    private ItemListAdapter adapter;
    
    /**
     * Stays null when the intent has no readable page, which skips all header setup.
     */
    private Theme theme;
    
    private GridView gridView;
    
    /**
     * Created up front so addAll, the adapter and the image recycler never see null. The adapter
     * and the click listener share this one list.
     */
    private ArrayList<ProductItem> list = new ArrayList<>();
    
    /**
     * Holds the inflated header's views. It is set to null in onDestroy.
     */
    ViewHolder viewHolder;
    
    private View view = null;
    
    /**
     * Stays -1 unless updateUi finds a theme and copies its start tag, so clicks on screens
     * without a theme pass -1.
     */
    private int statrtTheme = -1;
    
    /**
     * Asks Navigator to restart home, then finishes this screen so it does not stay on the back
     * stack.
     */
    @OnClick(R.id.imgv_suspendHome)
    void go2Home() {
        Navigator.restartHome(this);
        finish();
    }
    
    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }
    
    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        
        @Bind(R.id.imgv_theme_image)
        SGImageView imgvThemeImage;
        
        @Bind(R.id.imgv_theme_video)
        ImageView imgvThemeVideo;
        
        @Bind(R.id.pbar_video)
        ProgressBar pbarVideo;
        
        @Bind(R.id.txt_video_percent)
        TextView txtVideoPercent;
        
        @Bind(R.id.rlyt_video)
        RelativeLayout rlytVideo;
        
        @Bind(R.id.txt_date)
        TextView txtDate;
        
        @Bind(R.id.flyt_theme)
        FrameLayout flytTheme;
        
    }
    
    /**
     * position is used directly as an index into list, the same list the adapter displays.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ProductItem item = list.get(position);
            Navigator.openProductInfoWithTag(ScannerProductsActivity.this, item, statrtTheme);
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    
    @Override
    protected void initExtralData() {
        try {
            // A bad cast or a null items container throws and is swallowed. Because theme is set
            // before the items are read, a page whose items fail to load still shows its theme
            // header over an empty grid.
            ProductPage page = (ProductPage) getIntent().getSerializableExtra("page.key");
            if (page != null) {
                theme = page.getTheme();
                list.addAll(page.getDatas().getItems());
            }
        } catch (Exception e) {
            
        }
    }
    
    @Override
    protected void initView() {
        initToobar();
        gridView = pullRefreshGridview.getGridView();
        // Inflated without a parent because PageGridView places it as its top view.
        view = LayoutInflater.from(this).inflate(R.layout.include_theme_content, null, false);
        pullRefreshGridview.addTopView(view);
        viewHolder = new ViewHolder(view);
        ButterKnife.bind(viewHolder, view);
        updateUi();
    }
    
    private void updateUi() {
        // One spacing value is used for both gaps and all four paddings, so the outer margins
        // match the gaps between cells.
        int space = getResources().getDimensionPixelSize(R.dimen.listview_spacing);
        gridView.setVerticalSpacing(space);
        gridView.setHorizontalSpacing(space);
        gridView.setNumColumns(2);
        gridView.setPadding(space, space, space, space);
        if (theme != null) {
            initThemeView(theme);
            // Set after the header is drawn; the click listener only reads it on taps, which come
            // after this.
            statrtTheme = theme.getStartTag();
        }
        adapter = new ProductListAdapter(this, true, "", false);
        // The adapter gets the same list instance that the click listener indexes.
        adapter.setList(list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
    }
    
    /**
     * DISPLAYING THE THEME VIEW.
     * 
     * @param theme
     */
    public void initThemeView(Theme theme) {
        if (theme != null) {
            initImageView(theme.getImage());
            initVideoView(theme.getVedioUrl());
            // Without a start date, the date line is left as the layout defines it, even if an end
            // date exists. Otherwise the text is the prefix string plus the start date, followed
            // by " -- " and the end date when one is present.
            if (!TextUtils.isEmpty(theme.getStartDate())) {
                StringBuffer sb = new StringBuffer(getString(R.string.scanner_theme_date));
                sb.append(theme.getStartDate());
                if (!TextUtils.isEmpty(theme.getEndDate())) {
                    sb.append(" -- ").append(theme.getEndDate());
                }
                viewHolder.txtDate.setText(sb.toString());
                viewHolder.txtDate.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        viewHolder = null;
        // The shown product images are recycled before super.onDestroy, while gridView and list
        // are still in place.
        ImageRecycler.recycleProductImages(gridView, list);
        super.onDestroy();
    }
    
    private void initImageView(String url) {
        if (!TextUtils.isEmpty(url)) {
            viewHolder.imgvThemeImage.setVisibility(View.VISIBLE);
            // The cast assumes the image sits directly inside a FrameLayout, as in the header
            // layout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.imgvThemeImage.getLayoutParams();
            layoutParams.width = SGApplication.screenWidth;
            // Height is three eighths of the screen width, multiplied before dividing: for 1080
            // px, 1080 * 3 = 3240 and 3240 / 8 = 405 px. FIT_XY stretches the image to fill that
            // box.
            layoutParams.height = SGApplication.screenWidth * 3 / 8;
            viewHolder.imgvThemeImage.setLayoutParams(layoutParams);
            viewHolder.imgvThemeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.imgvThemeImage.LoadImage(url);
        }
    }
    
    private void initVideoView(final String url) {
        if (!TextUtils.isEmpty(url)) {
            viewHolder.imgvThemeVideo.setVisibility(View.VISIBLE);
            // url is final so the click listener can pass it on to the video dialog later.
            viewHolder.imgvThemeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.playVideoIfAllowed(ScannerProductsActivity.this, url, "1");
                }
            });
        }
    }
    
    /**
     * Uses title and button settings held by BaseActivity, where -1 means no resource was given.
     * Each button is shown or fully removed (GONE) according to its visibility flag.
     */
    protected void initToobar() {
        
        if (mToolbarTitle != -1) {
            txtTitle.setText(mToolbarTitle);
        }
        
        if (leftBtnVisible) {
            imgbtnGoback.setVisibility(View.VISIBLE);
            if (leftBtnImage != -1) {
                imgbtnGoback.setImageResource(leftBtnImage);
            }
        } else {
            imgbtnGoback.setVisibility(View.GONE);
        }
        
        if (rightBtnVisible) {
            btnTitleRight.setVisibility(View.VISIBLE);
            if (rightBtnText != -1) {
                btnTitleRight.setText(rightBtnText);
            }
            if (rightBtnImage != -1) {
                // The right button's image is applied as its background, not as an image resource
                // like the left button.
                btnTitleRight.setBackgroundResource(rightBtnImage);
            }
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
    }
}
