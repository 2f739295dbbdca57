/*
 * Shows a theme header above a paged list of shop products for the item passed in the launching
 * intent. initExtralData builds the request parameters from the item. initView sets up the title
 * bar, header and an adapter that also receives the item's name, then asks for page 1.
 * getActivityShops receives each reply: it binds the header from the first non-null theme, appends
 * the products to the shared list, advances currentPage and enables load-more only while pages
 * remain. Every reply ends in isNull, which stops the loading indicators and toggles the empty
 * text on the list size.
 */
package com.mirovio.xboss.module.shop.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.component.ThemeContentHolder;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Theme;
import com.mirovio.xboss.entity.shop.ShopGsonResult;
import com.mirovio.xboss.entity.shop.ShopItem;
import com.mirovio.xboss.entity.shop.ShopPage;
import com.mirovio.xboss.module.share.other.ShareUtil;
import com.mirovio.xboss.module.shop.adapter.ThemeShopProductAdapter;
import com.mirovio.xboss.module.shop.presenter.IThemeShopsProductPresenter;
import com.mirovio.xboss.module.shop.presenter.IThemeShopsProductPresenterImpl;
import com.mirovio.xboss.module.shop.view.IThemeShopProductView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @desc 单品专区页面
 */

@ActivityFragmentInject(
        contentViewId = R.layout.activity_theme_shop_product,
        leftBtnVisible = true,
        rightBtnVisible = false
)
public class ThemeShopsProductActivity extends BaseActivity<IThemeShopsProductPresenter> implements IThemeShopProductView {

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
    @Bind(R.id.lvw_theme)
    CustomListView listView;
    @Bind(R.id.txt_null)
    TextView txtNull;
    @Bind(R.id.imgv_suspendHome)
    ImageView imgvSuspendHome;
    /**
     * Holds every product loaded so far. Replies append to it, the adapter is handed it, isNull
     * checks its size, and onDestroy recycles its images.
     */
    private ArrayList<ShopItem> list = new ArrayList<>();
    private RequestParams param = null;
    private JSONObject jsonObject = null;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page, so an empty or
     * failed reply makes the next request repeat the same page.
     */
    private int currentPage = 1;
    /**
     * Page count derived from the reply's total size; 0 before the first reply with data.
     */
    private int totalPage = 0;
    private Item item;//item为申明的一个实体类
    private View headerView = null;
    private ThemeContentHolder themeComp;
    private ThemeShopProductAdapter adapter;
    private Theme theme;

    /**
     * Set on the list only once a reply shows that a further page exists.
     */
    private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            accessNetWorkData();
        }
    };

    @Override
    protected void initExtralData() {
        //从上一个activity获得传过来的数据
        if (getIntent().getExtras() != null)
            item = (Item) getIntent().getExtras().getSerializable("item.key");
        //用于对server的输入
        param = new RequestParams();
        param.setMethod("getActivityShops");//输入server的方法
        param.setType("21");//输入server的类型
        // Without an item, no id is set on the request.
        if (item != null)
            param.setId(item.getId());
    }

    @Override
    protected void initView() {
        // Must exist before accessNetWorkData at the end of this method uses it.
        mPresenter = new IThemeShopsProductPresenterImpl(this);
        // title
        initToobar();
        // item may be null if the intent had no extras, so its name is used only when present.
        if (item != null)
            txtTitle.setText(item.getName());
        imgvTitleRight.setImageResource(R.drawable.btn_share_selector);
        imgvTitleRight.setVisibility(View.VISIBLE);
        // listview
        themeComp = new ThemeContentHolder(this);
        int dimen4 = getResources().getDimensionPixelSize(R.dimen.dim4);
        listView.setPadding(0, 0, 0, dimen4);
        headerView = themeComp.getRootView();
        if (headerView != null) {
            // Non-selectable header; it is left out when the holder has no root view.
            listView.addHeaderView(headerView, null, false);
        }
        // The adapter receives the item's name, or null when no item was passed.
        adapter = new ThemeShopProductAdapter(this, item != null ? item.getName() : null);
        adapter.setList(list);
        listView.setAdapter(adapter);

        accessNetWorkData();
    }

    //初始化顶部按钮和等是否能看见
    private void initToobar() {
        // A value of -1 in an inherited title-bar field means unset, so the view keeps its layout
        // value. A disabled side is GONE and takes no space.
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
                btnTitleRight.setBackgroundResource(rightBtnImage);
            }
        } else {
            btnTitleRight.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.imgv_suspendHome)
    void go2Home() {
        Navigator.restartHome(this);
        // Closes this screen after home is restarted.
        finish();
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }

    //分享
    @OnClick(R.id.imgv_title_right)
    void go2Share() {
        Navigator.openShare(this,
                ShareUtil.shareTheme(this,item));
        // Applies fade animations to the pending screen transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * Writes currentPage into the shared param before building the request, so a load-more asks
     * for the page after the last non-empty one. The reply is handled in getActivityShops.
     */
    private void accessNetWorkData() {
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(this, param);
        mPresenter.getActivityShops(jsonObject.toString());
    }

    private void loadingComplete() {
        // Exceptions are printed, not thrown, so isNull still updates the empty text; if the first
        // call throws, the second is skipped.
        try {
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With items, a non-empty msg is toasted and the empty text hidden. Without items, a non-empty
     * msg replaces the empty text, which is shown. The caller passes an empty msg, so only
     * visibility changes there.
     */
    private void isNull(String msg) {
        loadingComplete();
        if (list.size() > 0) {
            if (!TextUtils.isEmpty(msg))
                ToastUtils2.showToast(this, msg);
            txtNull.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(msg))
                txtNull.setText(msg);
            txtNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy while the list view and loaded products are still held
        // here.
        ImageRecycler.recycleShopImages(listView, list);
        super.onDestroy();
    }

    @Override
    public void getActivityShops(ShopGsonResult result) {
        try {
            OprHandler.handleOpr(this, result, true);
            if (result != null) {
                if (result.getPage() != null) {
                    ShopPage shopPage = result.getPage();
                    if (null != result.getPage().getDatas()) {
                        // Rounds up, for example total 41 with size 20 gives (41+19)/20 = 3. After
                        // page 3, currentPage is 4, which is greater than 3, so load-more turns
                        // off.
                        totalPage = (shopPage.getDatas().getTotalSize() + param.getSize() - 1) / param.getSize();
                        // The header is bound from the first reply with a non-null theme; until
                        // then each reply retries.
                        if (theme == null) {
                            theme = shopPage.getTheme();
                            themeComp.bindTheme(theme);
                        }
                        List<ShopItem> ls = shopPage.getDatas().getItems();
                        if (ls != null && ls.size() > 0) {
                            // Advanced only when the page had items, then compared with totalPage
                            // below.
                            currentPage++;
                            list.addAll(ls);
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                            //没下一页
                            if (currentPage > totalPage) {
                                listView.setCanLoadMore(false);
                            } else {
                                listView.setOnLoadListener(onLoadMoreListener);
                                //有下一页
                                listView.setCanLoadMore(true);
                            }
                        } else {
                            // An empty page ends load-more regardless of totalPage.
                            listView.setCanLoadMore(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether the reply succeeded, lacked data or threw, so the loading indicators
            // always stop.
            isNull("");
        }
    }
}
