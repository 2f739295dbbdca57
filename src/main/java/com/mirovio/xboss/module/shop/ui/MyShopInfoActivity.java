/*
 * Shows the user's own shop: a header with banner, avatar, name and description above a two-column
 * grid of the shop's products, with pull-to-refresh, paged load-more, sharing and a link to
 * product management. Each onResume and each pull resets page to 1 and asks the presenter for that
 * page. The presenter answers through myBossShopInfo. On page 1 that method stores the shop and
 * fills the header, and for every answer it passes the products to initBossShopProducts, which
 * appends them and advances page. initView must run first, because it creates the presenter,
 * adapter and header holder that every later step uses.
 */
package com.mirovio.xboss.module.shop.ui;

import android.content.Context;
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
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.base.CloseEvent;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.entity.home.XbossProductItem;
import com.mirovio.xboss.entity.store.BossShop;
import com.mirovio.xboss.entity.store.BossShopData;
import com.mirovio.xboss.module.shop.adapter.ShopGoodsAdapter;
import com.mirovio.xboss.module.shop.presenter.IMyShopInfoPresenter;
import com.mirovio.xboss.module.shop.presenter.IMyShopInfoPresenterImpl;
import com.mirovio.xboss.module.shop.view.IMyShopInfoView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.RxBus;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.widget.GridSpacingItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.uiUtils.BasicGridLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.activity_myshop_info, leftBtnVisible = true
        , rightBtnVisible = false, toolbarTitle = R.string.title_my_shop)
public class MyShopInfoActivity extends BaseActivity<IMyShopInfoPresenter> implements IMyShopInfoView {

    private final String TAG = this.getClass().getSimpleName();
    @Bind(R.id.imgbtn_goback)
    ImageButton imgbtnGoback;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.imgv_title_right)
    ImageView imgvTitleRight;
    @Bind(R.id.ultimate_recycler_view)
    UltimateRecyclerView ultimateRecyclerView;
    @Bind(R.id.ll_manager)
    LinearLayout llManager;
    @Bind(R.id.tv_manager_shop)
    TextView tvManagerShop;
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
    private BasicGridLayoutManager mGridLayoutManager;
    protected Context context;

    private int moreNum = 2;
    /**
     * The grid's column count. It is passed to both the layout manager and the spacing decoration
     * so the two agree.
     */
    private int columns = 2;
    /**
     * Stays null until a page-1 answer arrives; go2Share checks for that.
     */
    private BossShop bossShop;
    ViewHolder headViewHolder;


    /**
     * This is the list handed to the adapter in initView. Each change made here is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    List<XbossProductItem> list = new ArrayList<XbossProductItem>();
    ShopGoodsAdapter shopGoodsAdapter;

    /**
     * Holds the next page to request. onResume and pull-to-refresh reset it to 1, and it grows by
     * one only after a non-empty page has been added.
     */
    private int page = 1;
    private int pageSize = 20;
    private boolean initData = false;
    /**
     * Set from the shop id when the header loads. Until then go2GoodsManager passes this initial
     * value.
     */
    private String shopId = "";

    @Override
    protected void initExtralData() {
    }

    @Override
    protected void initView() {
        // Set before anything else, because the Glide, toast and Navigator calls made later all
        // use context.
        context = this;
        mPresenter = new IMyShopInfoPresenterImpl(this);

        initToobar();
        initData = false;
        //设置分享的按钮
        imgvTitleRight.setImageResource(R.drawable.ic_share);
        imgvTitleRight.setVisibility(View.VISIBLE);
        shopGoodsAdapter = new ShopGoodsAdapter(this, list);
        mGridLayoutManager = new BasicGridLayoutManager(this, columns, shopGoodsAdapter);
        ultimateRecyclerView.setLayoutManager(mGridLayoutManager);
        ultimateRecyclerView.setHasFixedSize(true);
        ultimateRecyclerView.setAdapter(shopGoodsAdapter);
        ultimateRecyclerView.addItemDecoration(new GridSpacingItemDecoration(columns, getResources().getDimensionPixelSize(R.dimen.dim5), true));
        ultimateRecyclerView.enableLoadmore();
        shopGoodsAdapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_progressbar, null));
        // Inflating with the recycler view as parent but not attaching gives the header the right
        // layout params. setNormalHeader then adds it once.
        View headView = getLayoutInflater().inflate(R.layout.activity_myshop_head, ultimateRecyclerView, false);
        // The holder binds the header views and sizes the banner before the header is added.
        headViewHolder = new ViewHolder(context, headView);
        ultimateRecyclerView.setNormalHeader(headView);//添加头部数据
        //下拉刷新数据
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "下拉刷新");
                // Resetting to 1 makes the answer replace the list instead of appending to it.
                page = 1;
                synsDataByNetWork(page);
            }
        });
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // 第一页由刷新加载，这里只加载后续页
                if (page != 1) {
                    synsDataByNetWork(page);
                }
            }
        });

        // Posts a CloseEvent carrying 2 and this activity's class name on RxBus's
        // "rxfinishactivity" channel, where subscribers to that channel receive it.
        RxBus.getInstance().post("rxfinishactivity", new CloseEvent(2, getLocalClassName()));


    }

    /**
     * Applies the base class's toolbar settings to this screen's own title-bar views. A value of
     * -1 means the setting was not given, so the layout's default stays in place.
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
        // btnTitleRight is a separate view from the share icon imgvTitleRight, so hiding it does
        // not hide sharing.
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

    @OnClick(R.id.imgbtn_goback)
    void go2Back() {
        finish();
    }

    @OnClick(R.id.imgv_title_right)
    void go2Share() {
        // bossShop is null until the first page-1 answer has arrived, so an early tap only shows a
        // toast.
        if (bossShop == null) {
            ToastUtils2.show(context, "小店不存在，暂不支持分享");
        } else {
            Share share = new Share();
            share.setId(String.valueOf(bossShop.getId()));
            share.setTag("xd");
            String shopName = bossShop.getName();
            String receiver = bossShop.getDesc();
            // Example: name "A" with description "B" gives "A\nB". Name "A" with an empty
            // description gives "A" plus a new line and the default slogan. An empty name with "B"
            // gives the slogan, "\n", "B". Both empty gives the slogan alone.
            String message = shopName;
            if (TextUtils.isEmpty(shopName)) {
                message = "炫BOSS商城厂家直购，校园单品火热抢购！";
            }
            if (!TextUtils.isEmpty(receiver)) {
                message += "\n" + receiver;
            } else {// 当分享简介为空时，同时小店名称不为空，则追加默认分享文字
                if (!TextUtils.isEmpty(shopName))
                    message += "\n" + "炫BOSS商城厂家直购，校园单品火热抢购！";
            }

            share.setMessage(message);//摘要
            // The same text serves as the summary, the temp value and the title.
            share.setTemp(message);
            share.setName(message);//标题
            share.setImage(bossShop.getHeadImg());//图片
            share.setShareUrl(bossShop.getShareUrl()); //分享连接到网页
            share.setMessageToUrl(bossShop.getShareUrl());//分享短信链接到网页
            Navigator.openShare(context, share);
            // The fade animation is applied after the share screen has been started.
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    }

    @OnClick(R.id.ll_manager)
    void go2GoodsManager() {
        Navigator.openStoreProducts(this, shopId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        // Reloads page 1 each time the screen returns, so changes made on screens opened from here
        // show up.
        synsDataByNetWork(page);
    }


    // 网络请求返回的小店数据
    @Override
    public void myBossShopInfo(BossShopData bossShopData) {
        try {
            OprHandler.handleOpr(this, bossShopData, true);
            if (bossShopData != null) {
                if (page == 1) {
                    bossShop = bossShopData.getBossShop();
                    initBossShopHead(bossShopData.getBossShop());
                }
                initBossShopProducts(bossShopData.getProductList(), page);
            }
            hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //net work to get data to refresh
    public synchronized void synsDataByNetWork(int reqPage) {
        if (!initData) {
            initData = true;
        }
        mPresenter.bossShopInfo(
                ParamsBuilder.buildBaseParamsJson(this),
                String.valueOf(reqPage),
                String.valueOf(pageSize),
                UserSession.getSecretKey(context));
    }

    // 初始化头部界面UI
    protected void initBossShopHead(BossShop bossShop) {
        // A null shop leaves the previous header unchanged.
        if (bossShop == null) return;
        shopId = String.valueOf(bossShop.getId());
        // An empty avatar URL skips Glide and shows the default image directly. The banner is
        // always passed to Glide, which falls back to its placeholder and error image.
        if (!TextUtils.isEmpty(bossShop.getHeadImg())) {
            Glide.with(context).load(bossShop.getHeadImg()).placeholder(R.drawable.shop_user_head).error(R.drawable.shop_user_head).into(headViewHolder.civShopHead);
        } else {
            headViewHolder.civShopHead.setImageResource(R.drawable.shop_user_head);
        }
        Glide.with(context).load(bossShop.getBackImg()).placeholder(R.drawable.ic_myshop_default).error(R.drawable.ic_myshop_default).into(headViewHolder.ivMyshopHead);
        if (!TextUtils.isEmpty(bossShop.getName())) {
            headViewHolder.tvShopName.setText(bossShop.getName());
        } else {
            headViewHolder.tvShopName.setText("小店名称");
        }
        if (!TextUtils.isEmpty(bossShop.getDesc())) {
            headViewHolder.tvShopDescription.setText(bossShop.getDesc());
        } else {
            headViewHolder.tvShopDescription.setText("小店描述");
        }
        // The listeners are set again on each page-1 load. They capture the shop passed in, so the
        // editor opens with the shop from the latest header load.
        headViewHolder.ivMyshopHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openMyShopEdit(context, bossShop);
            }
        });
        headViewHolder.tvShopCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openMyShopEdit(context, bossShop);
            }
        });
    }

    // 商品列表数据
    protected void initBossShopProducts(List<XbossProductItem> bossShopProducts, int reqPage) {
        synchronized (this) {
            if (reqPage != page) return;
            if (bossShop != null) {
                shopGoodsAdapter.setCode(bossShop.getBossShopMagicalNum());//设置巫术码
            }
            // The refresh spinner stops on every answer, including an empty one.
            ultimateRecyclerView.setRefreshing(false);//停止刷新
            if (bossShopProducts == null || bossShopProducts.size() == 0) {
                // there is no more page item
                ultimateRecyclerView.disableLoadmore();
                // first page is empty: show the empty tip
                if (reqPage == 1) {
                    list.clear();
                    shopGoodsAdapter.notifyDataSetChanged();
                    headViewHolder.llStoryTitle.setVisibility(View.VISIBLE);
                    tvShopTip.setVisibility(View.VISIBLE);
                    imgvTitleRight.setVisibility(View.GONE);
                }
                return;
            } else {
                imgvTitleRight.setVisibility(View.VISIBLE);
                headViewHolder.llStoryTitle.setVisibility(View.GONE);
                tvShopTip.setVisibility(View.GONE);
            }
            if (reqPage == 1) {
                list.clear();
                // Load-more is turned back on here because an earlier empty page may have turned
                // it off.
                ultimateRecyclerView.enableLoadmore();
            }
            list.addAll(bossShopProducts);
            shopGoodsAdapter.notifyDataSetChanged();//设置数据刷新
            // page advances only after non-empty data has been added, so an empty answer leaves
            // the next request unchanged.
            page++;
        }
    }

    // 头部视图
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

        //我的故事标题
        @Bind(R.id.ll_story_title)
        LinearLayout llStoryTitle;

        ViewHolder(Context context, View view) {
            ButterKnife.bind(this, view);
            // Keeps the banner at a 720:219 width-to-height ratio. For example, a screen width of
            // 1080 gives 1080 × 219 / 720.0 = 328.5, which truncates to 328 pixels.
            int imgvHeight = (int) (SGApplication.screenWidth * 219 / 720.0);
            // The cast relies on the banner's parent in the header layout being a RelativeLayout.
            RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) ivMyshopHead.getLayoutParams();
            ivLayoutParams.height = imgvHeight;
            ivMyshopHead.setLayoutParams(ivLayoutParams);
        }
    }


}
