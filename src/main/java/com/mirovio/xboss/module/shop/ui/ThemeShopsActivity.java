/*
 * Shows a theme header above a paged list of shops for the item passed in the launching intent.
 * initExtralData builds the request parameters from that item. initView sets up the title bar,
 * header and adapter, then requests page 1. Replies come back through getThemeShops, which binds
 * the header, appends the page's shops to the shared list, advances currentPage and turns
 * load-more on or off from the computed page count. The load-more listener just requests the next
 * page, and every reply ends in isNull, which stops the loading indicators and shows the empty
 * text only while the list is empty.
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
import com.mirovio.xboss.module.shop.adapter.ThemeShopAdapter;
import com.mirovio.xboss.module.shop.presenter.IThemeShopPresenter;
import com.mirovio.xboss.module.shop.presenter.IThemeShopPresenterImpl;
import com.mirovio.xboss.module.shop.view.IThemeShopView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @desc 店铺专区页面
 */

@ActivityFragmentInject(
        contentViewId = R.layout.activity_theme_shop,
        leftBtnVisible = true,
        rightBtnVisible = false
)
public class ThemeShopsActivity extends BaseActivity<IThemeShopPresenter> implements IThemeShopView {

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
     * The shared page store: each non-empty reply is appended here, the adapter is handed it, and
     * isNull checks its size.
     */
    private ArrayList<Item> list = new ArrayList<>();
    private RequestParams param = null;
    private JSONObject jsonObject = null;
    /**
     * The next page to request. It starts at 1 and only advances after a page that returned items,
     * so an empty or failed reply makes the next request ask for the same page again.
     */
    private int currentPage = 1;
    /**
     * Ceiling of total size over page size; 0 until the first reply with data.
     */
    private int totalPage = 0;
    private Item item;
    private View headerView = null;
    private ThemeContentHolder themeComp;
    private ThemeShopAdapter adapter;
    private Theme theme;

    /**
     * Attached only in getThemeShops once a further page is known to exist, so the list cannot ask
     * for more before the first reply arrives.
     */
    private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            accessNetWorkData();
        }
    };

    @Override
    protected void initExtralData() {
        // Extras may be absent; item then stays null and the request goes out with no id.
        if (getIntent().getExtras() != null)
            item = (Item) getIntent().getExtras().getSerializable("item.key");
        // param is built once here and reused by every accessNetWorkData call, so this must run
        // before initView sends the first request.
        param = new RequestParams();
        param.setMethod("getActivityShops");
        param.setType("22");
        if (item != null)
            param.setId(item.getId());
    }

    @Override
    protected void initView() {
        // Created before accessNetWorkData at the end of this method, which calls it.
        mPresenter = new IThemeShopPresenterImpl(this);
        // title
        initToobar();
        // item is read from the intent extras and may be null here, so its name is set only when present.
        if (item != null)
            txtTitle.setText(item.getName());
        imgvTitleRight.setImageResource(R.drawable.btn_share_selector);
        imgvTitleRight.setVisibility(View.VISIBLE);
        // listview
        int dimen10 = getResources().getDimensionPixelSize(R.dimen.dim10);
        listView.setPadding(0, 0, 0, dimen10);
        themeComp = new ThemeContentHolder(this);
        headerView = themeComp.getRootView();
        if (headerView != null) {
            // Added as a non-selectable header, and skipped when the holder has no root view.
            listView.addHeaderView(headerView, null, false);
        }
        adapter = new ThemeShopAdapter(this);
        // The adapter is given the list that getThemeShops later appends to and passes again.
        adapter.setList(list);
        listView.setAdapter(adapter);
        accessNetWorkData();
    }

    /**
     * Applies the inherited title-bar settings. A value of -1 in any resource field means none,
     * which leaves that view as the layout set it. A side that is turned off is set to GONE, so it
     * takes no space.
     */
    private void initToobar() {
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
        // finish removes this screen once home has been restarted.
        finish();
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }

    @OnClick(R.id.imgv_title_right)
    void go2Share() {
        Navigator.openShare(this,
                ShareUtil.shareTheme(this, item));
        // Fade animations for the pending screen transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * Writes the current page into the shared param, builds the list request from it and sends it
     * as a JSON string. The view callback getThemeShops handles the reply.
     */
    private void accessNetWorkData() {
        param.setPage(currentPage);
        jsonObject = ParamsBuilder.buildListParams(this, param);
        mPresenter.getThemeShops(jsonObject.toString());
    }

    private void loadingComplete() {
        // A failure here is printed rather than thrown, so isNull still updates the empty text; if
        // onRefreshComplete throws, onLoadMoreComplete is skipped.
        try {
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When items are present, a non-empty msg becomes a toast and the empty text is hidden. When
     * there are none, a non-empty msg replaces the empty text, which is then shown. getThemeShops
     * passes an empty msg, so there only the visibility changes.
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
        // Runs before super.onDestroy, while listView and list still refer to this screen's
        // images.
        ImageRecycler.recycleImages(listView, list);
        super.onDestroy();
    }

    @Override
    public void getThemeShops(ShopGsonResult result) {
        try {
            OprHandler.handleOpr(this, result, true);
            if (result != null) {
                if (result.getPage() != null) {
                    ShopPage shopPage = result.getPage();
                    if (null != result.getPage().getDatas()) {
                        // Ceiling division, for example total 25 with size 10 gives (25+9)/10 = 3.
                        // After page 3 loads, currentPage becomes 4, which is greater than 3, so
                        // load-more is switched off.
                        totalPage = (shopPage.getDatas().getTotalSize() + param.getSize() - 1) / param.getSize();
                        // Binds the header only once. While the reply's theme is null, each later
                        // reply tries again.
                        if (theme == null) {
                            theme = shopPage.getTheme();
                            themeComp.bindTheme(theme);
                        }
                        List<ShopItem> ls = shopPage.getDatas().getItems();
                        if (ls != null && ls.size() > 0) {
                            // Advanced only for a non-empty page, before it is compared with
                            // totalPage.
                            currentPage++;
                            list.addAll(ls);
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                            //没下一页
                            if (currentPage > totalPage) {
                                listView.setCanLoadMore(false);
                            } else {
                                // The listener is first set on the first reply that leaves a
                                // further page, and set again on later ones.
                                listView.setOnLoadListener(onLoadMoreListener);
                                //有下一页
                                listView.setCanLoadMore(true);
                            }
                        } else {
                            // An empty page stops load-more even when totalPage says more pages
                            // remain.
                            listView.setCanLoadMore(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success, missing data or an exception, so the loading indicators stop on
            // every reply.
            isNull("");
        }

    }
}
