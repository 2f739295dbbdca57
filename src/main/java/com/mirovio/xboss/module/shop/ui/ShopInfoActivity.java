/*
 * Shows one shop: a header with its images, name and description above a two-column grid of its
 * products, with pull-to-refresh and load-more paging. initView builds the grid, the header and
 * the listeners, and reads shopId and shopName from the launching Intent. onResume and
 * pull-to-refresh reset page to 1 and call synsDataByNetWork, which asks the presenter for that
 * page. The answer comes back through bossShopInfo, which stores bossShop and fills the header on
 * page 1, then hands the products to initBossShopProducts. These steps share page, list and
 * bossShop, and page only moves forward after a non-empty page arrives.
 */
package com.mirovio.xboss.module.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.djb.library.log.KLog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.entity.home.XbossProductItem;
import com.mirovio.xboss.entity.store.BossShop;
import com.mirovio.xboss.entity.store.BossShopData;
import com.mirovio.xboss.module.shop.adapter.ShopGoodsAdapter;
import com.mirovio.xboss.module.shop.presenter.IShopInfoPresenter;
import com.mirovio.xboss.module.shop.presenter.IShopInfoPresenterImpl;
import com.mirovio.xboss.module.shop.view.IShopInfoView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.widget.GridSpacingItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.uiUtils.BasicGridLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(
        contentViewId = R.layout.activity_shop_info,
        leftBtnVisible = true,
        rightBtnVisible = false,
        toolbarTitle = R.string.title_shop_info
)
public class ShopInfoActivity extends BaseActivity<IShopInfoPresenter> implements IShopInfoView {
    private final String tag = getClass().getSimpleName();
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Bind(R.id.ultimate_recycler_view)
    UltimateRecyclerView ultimateRecyclerView;
    @Bind(R.id.tv_shop_tip)
    TextView tvShopTip;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.rl_top_bg)
    RelativeLayout rlTopBg;

    private int moreNum = 2;
    private BasicGridLayoutManager mGridLayoutManager;
    ShopGoodsAdapter shopGoodsAdapter;
    /**
     * Used for both the grid's span count and the spacing decoration, so the two stay aligned if
     * it changes.
     */
    private int columns = 2;

    /**
     * The adapter keeps this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<XbossProductItem> list = new ArrayList<>();
    private String shopName; //店铺名字
    private BossShop bossShop;
    /**
     * Next page to request, starting at 1; while it is 1, the load-more listener treats the first
     * page as still pending.
     */
    private int page = 1;
    private int pageSize = 20;
    protected Context context;

    ViewHolder headViewHolder;

    static class ViewHolder {
        @Bind(R.id.iv_myshop_head)
        ImageView ivMyshopHead;
        @Bind(R.id.ll_shop_description)
        LinearLayout llShopDescription;
        @Bind(R.id.civ_shop_head)
        CircleImageView civShopHead;
        @Bind(R.id.rl_shop_head)
        RelativeLayout rlShopHead;
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;
        @Bind(R.id.tv_shop_collection)
        TextView tvShopCollection;
        @Bind(R.id.tv_shop_description)
        TextView tvShopDescription;
        @Bind(R.id.ll_story_title)
        LinearLayout llStoryTitle;
        ViewHolder(Context context, View view) {
            ButterKnife.bind(this, view);

            // The banner height is about 30% of the screen width: a screen 1080 pixels wide gives
            // 1080 / 3.3333333 = 324 pixels.
            int defheight = (int) (SGApplication.screenWidth / 3.3333333);//默认高度

            // The cast requires ivMyshopHead's parent in the header layout to be a RelativeLayout;
            // otherwise a ClassCastException is thrown.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivMyshopHead.getLayoutParams();
            params.height = defheight;
            ivMyshopHead.setLayoutParams(params);
            // The collection label starts hidden, even though initBossShopHead still gives it a
            // click listener.
            tvShopCollection.setVisibility(View.GONE);

        }
    }

    @Override
    protected void initExtralData() {

    }

    private boolean initData = false;
    /**
     * Starts from the Intent and is replaced by the id from the first-page response, so later
     * requests use the server's id.
     */
    private String shopId = "";

    @Override
    protected void initView() {
        context = this;
        // synsDataByNetWork dereferences mPresenter, so the presenter has to exist before any
        // request is made.
        mPresenter = new IShopInfoPresenterImpl(this);
        initData = false;

        imgvTitleRight.setImageResource(R.drawable.ic_share);
        imgvTitleRight.setVisibility(View.VISIBLE);

        shopGoodsAdapter = new ShopGoodsAdapter(this, list);
        mGridLayoutManager = new BasicGridLayoutManager(this, columns, shopGoodsAdapter);
        ultimateRecyclerView.setLayoutManager(mGridLayoutManager);
        ultimateRecyclerView.setHasFixedSize(true);
        ultimateRecyclerView.setAdapter(shopGoodsAdapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dim5);
        ultimateRecyclerView.addItemDecoration(new GridSpacingItemDecoration(columns, spacingInPixels, true));
        ultimateRecyclerView.enableLoadmore();

        shopGoodsAdapter.setCustomLoadMoreView(LayoutInflater.from(this)
                .inflate(R.layout.custom_bottom_progressbar, null));
        // Inflating against the recycler view gives the header root its layout params without
        // attaching it, because setNormalHeader adds it.
        View view = getLayoutInflater().inflate(R.layout.activity_myshop_head, ultimateRecyclerView, false);
        headViewHolder = new ViewHolder(context, view);
        ultimateRecyclerView.setNormalHeader(view);

        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(tag,"下拉刷新");
                // Resetting page to 1 makes the next response replace the list instead of
                // appending to it.
                page = 1;
                synsDataByNetWork(page);
            }
        });
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // While page is still 1 the first page has not arrived, so load-more events are
                // ignored to avoid requesting page 1 twice.
                if (page != 1) {
                    synsDataByNetWork(page);
                }
            }
        });
        Log.e(tag,"请求数据");
        try {
            Intent intent = getIntent();
            // getStringExtra returns null when the extra is missing, so shopId can be null until
            // the first response sets it.
            shopId = intent.getStringExtra("shopId");
            shopName = intent.getStringExtra("shopName");
            // An empty or missing shopName falls back to the default title text.
            if (TextUtils.isEmpty(shopName)) {
                txtTitle.setText(R.string.title_shop_info);
            } else {
                txtTitle.setText(shopName);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 默认处理title bar显示逻辑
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

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from the first page.
        page = 1;
        synsDataByNetWork(page);
    }

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }

    /**
     * 分享操作
     */
    @OnClick(R.id.imgv_title_right)
    void go2Share() {
        //分享操作
        if (bossShop == null) {
            // bossShop is set only by a first-page response, so sharing before the data loads
            // shows this notice.
            ToastUtils2.showToast(context, "小店不存在，暂不支持分享");
        } else {
            Share share = new Share();
            share.setId(String.valueOf(bossShop.getId()));
            share.setTag("xd");
            String shareName = bossShop.getName();
            String shareDesc = bossShop.getDesc();
            String shareTxt = null;
            // The text is the shop name, or the fallback slogan when the name is empty, plus a
            // second line: the description if there is one, otherwise the slogan, but only when a
            // name existed. Name "A" with no description gives "A", a newline, then the slogan; no
            // name with description "D" gives the slogan, a newline, then "D"; neither gives the
            // slogan alone.
            if (TextUtils.isEmpty(shareName)) {
                shareTxt = "优品汇厂家直购，校园单品火热抢购！";
            } else {
                shareTxt = shareName;
            }
            if (!TextUtils.isEmpty(shareDesc)) {
                shareTxt = shareTxt + "\n" + shareDesc;
            } else if (!TextUtils.isEmpty(shareName)) {
                shareTxt = shareTxt + "\n优品汇厂家直购，校园单品火热抢购！";
            }
            share.setMessage(shareTxt);
            // The same text is used as the share's message, temp and name.
            share.setTemp(shareTxt);
            share.setName(shareTxt);
            share.setImage(bossShop.getHeadImg());
            share.setShareUrl(bossShop.getShareUrl());
            share.setMessageToUrl(bossShop.getShareUrl());
            Navigator.openShare(context, share);
            // Replaces the default transition into the share screen with a fade.
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    }

    @Override
    public void bossShopInfo(BossShopData data) {

        try {
            OprHandler.handleOpr(this, data, true);
            if (data != null) {
                // The header is refreshed only from first-page responses; later pages only add
                // products.
                if (page == 1) {
                    bossShop = data.getBossShop();
                    initBossShopHead(data.getBossShop());
                }
                // The current value of page is passed as the requested page.
                initBossShopProducts(data.getProductList(), page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends the base params, the page number and pageSize as strings, and shopId; for example,
     * page 2 goes out as "2" and "20". The result arrives through bossShopInfo.
     */
    public void synsDataByNetWork(int pageNum) {

        if (!initData) {
            initData = true;
        }

        //获取小店数据
        mPresenter.bossShopInfo(
                ParamsBuilder.buildBaseParamsJson(this),
                String.valueOf(pageNum), String.valueOf(pageSize), shopId);
    }

    /**
     * Applies one page of products only if reqPage still equals page. An empty page turns
     * load-more off and, on page 1 only, clears the grid and shows the empty-shop hints. A
     * non-empty page hides those hints and appends its items.
     */
    protected void initBossShopProducts(List<XbossProductItem> dataList, int reqPage) {

        // Locks on the activity so that two responses cannot interleave their list changes and
        // page increments.
        synchronized (ShopInfoActivity.this) {
            //请求回来，但不是当前页（当前页已经改变）
            if (reqPage != page) {
                return;
            }
            if (bossShop != null) {
                // The value from getBossShopMagicalNum is passed to the adapter before the items
                // are shown.
                shopGoodsAdapter.setCode(bossShop.getBossShopMagicalNum());
            }
            // Stops the pull-to-refresh spinner whether or not any items came back.
            ultimateRecyclerView.setRefreshing(false);
            if (dataList == null || dataList.size() == 0) {
                // No further pages are requested until a page-1 response with items turns
                // load-more back on.
                ultimateRecyclerView.disableLoadmore();
                if (reqPage == 1) {
                    list.clear();
                    KLog.e("------ 无商品 -----");
                    shopGoodsAdapter.notifyDataSetChanged();
                    headViewHolder.llStoryTitle.setVisibility(View.VISIBLE);
                    tvShopTip.setVisibility(View.VISIBLE);
                }
            } else {
                headViewHolder.llStoryTitle.setVisibility(View.GONE);
                tvShopTip.setVisibility(View.GONE);
                if (reqPage == 1) {
                    // A fresh first page replaces the old items, and load-more is re-enabled
                    // because an earlier empty page may have turned it off.
                    list.clear();
                    ultimateRecyclerView.enableLoadmore();
                }
                list.addAll(dataList);
                shopGoodsAdapter.notifyDataSetChanged();
                // Advances only after items arrive: page 1 with 20 items moves page to 2, so the
                // next load-more asks for "2". A short page still advances page, and the following
                // empty answer stops load-more.
                page++;
            }
        }
    }

    protected void initBossShopHead(final BossShop bs) {
        // A null shop leaves the header unchanged.
        if (bs != null) {
            // shopId is overwritten with the server's id, and every later request uses it.
            shopId = String.valueOf(bs.getId());
            if (!TextUtils.isEmpty(bs.getHeadImg())) {
                Glide.with(context)
                        .load(bs.getHeadImg())
                        .placeholder(R.drawable.shop_user_head)
                        .error(R.drawable.shop_user_head)
                        .into(headViewHolder.civShopHead);
            } else {
                headViewHolder.civShopHead.setImageResource(R.drawable.shop_user_head);
            }
            // The background image has no empty check; placeholder and error both fall back to the
            // default banner drawable.
            Glide.with(context)
                    .load(bs.getBackImg())
                    .placeholder(R.drawable.ic_myshop_default)
                    .error(R.drawable.ic_myshop_default)
                    .into(headViewHolder.ivMyshopHead);
            // A missing name or description shows fixed placeholder text instead.
            if (!TextUtils.isEmpty(bs.getName())) {
                headViewHolder.tvShopName.setText(bs.getName());
            } else {
                headViewHolder.tvShopName.setText("小店名称");
            }
            if (!TextUtils.isEmpty(bs.getDesc())) {
                headViewHolder.tvShopDescription.setText(bs.getDesc());
            } else {
                headViewHolder.tvShopDescription.setText("小店描述");
            }
            // Opens the shop edit screen with the shop from this response; the label it is
            // attached to was hidden in the ViewHolder constructor.
            headViewHolder.tvShopCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openMyShopEdit(context, bs);
                }
            });
        }
    }
}
