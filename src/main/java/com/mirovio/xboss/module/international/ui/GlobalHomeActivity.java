/*
 * Shows the global-shopping home screen: a category list with an ad banner header, a cart badge on
 * the title bar and shortcut tiles. initView builds the request parameters, badge, header and
 * adapter, then asks the presenter for page 1. The presenter answers through gloalHome, which
 * appends the returned items to the shared list and advances currentPage. While more pages remain,
 * it arms the load-more listener, whose callback calls startThread again with the new page number.
 * After every response, isNull shows or hides the empty-state label.
 */
package com.mirovio.xboss.module.international.ui;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.adapter.ItemListAdapter;
import com.mirovio.xboss.adapter.shop.GlobalAdapter;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.component.AdvertBanner;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.module.international.entity.SgintGsonResult;
import com.mirovio.xboss.module.international.entity.SgintPage;
import com.mirovio.xboss.module.international.persenter.IGlobalHomePresenter;
import com.mirovio.xboss.module.international.persenter.IGlobalHomePresenterImpl;
import com.mirovio.xboss.module.international.view.IGlobalHomeView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.widget.BadgeView;
import com.mirovio.xboss.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ActivityFragmentInject(contentViewId =R.layout.activity_global)
public class GlobalHomeActivity extends BaseActivity<IGlobalHomePresenter> implements IGlobalHomeView{
	/**
	 * These fields are package-private so the binder in the same package can assign them directly;
	 * making them private would break binding.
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
	@Bind(R.id.imgv_all)
	ImageView imgvAll;
	@Bind(R.id.txt_all)
	TextView txtAll;
	@Bind(R.id.llyt_all)
	LinearLayout llytAll;
	@Bind(R.id.imgv_brand)
	ImageView imgvBrand;
	@Bind(R.id.txt_brand)
	TextView txtBrand;
	@Bind(R.id.llyt_brand)
	LinearLayout llytBrand;
	@Bind(R.id.imgv_service)
	ImageView imgvService;
	@Bind(R.id.txt_service)
	TextView txtService;
	@Bind(R.id.llyt_service)
	LinearLayout llytService;
	@Bind(R.id.lv_category)
	com.mirovio.xboss.widget.CustomListView lvCategory;
	@Bind(R.id.txt_null)
    TextView txtNull;
	
	@Bind(R.id.imgv_suspendHome)
	ImageView imgvSuspendHome;
	
	private AdvertBanner galleryComp;// 广告轮播
	
	/**
	 * Shared with the adapter. Each page's items are appended and the list is never cleared, so it
	 * holds every page loaded so far.
	 */
	private ArrayList<Item> list = null;
	private ItemListAdapter adapter;
	private RequestParams param = null;
	private JSONObject jsonObject = null;
	/**
	 * Next page to request. It starts at 1 and advances only when a response carries items.
	 */
	private int currentPage = 1;
	/**
	 * Set from the server's total item count on each response, rounded up to whole pages of
	 * param's size.
	 */
	private int totalPage = 0;
	/**
	 * Stays null until initShopBuyCar runs, which is why showShopCarNum checks for null.
	 */
	private BadgeView buyNumSuspendView;
	
	@Override
	protected void initExtralData() {
		
	}

	@Override
	protected void initView() {
		txtTitle.setText(R.string.globalHome);
		// The presenter must exist before startThread runs at the end of initView, since that is
		// where it is used.
		mPresenter = new IGlobalHomePresenterImpl(this);
		list=new ArrayList<Item>();
		param=new RequestParams();
		param.setMethod("getSgintHome");
		// The page size of 500 also drives the page-count arithmetic and the short-page test in
		// gloalHome.
		param.setSize(500);
		imgvTitleRight.setImageResource(R.drawable.ic_title_shopcar);
        imgvTitleRight.setVisibility(View.VISIBLE);
        initShopBuyCar(imgvTitleRight);
        
        View view = LayoutInflater.from(this).inflate(R.layout.include_ads, null);
        lvCategory.addHeaderView(view, null, true);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;// 获取屏幕宽度
		// The banner takes the screen width divided by 2.5; for example, a 1080 px screen gives
		// (int) 432.0 = 432.
		int width = (int) (displayWidth / 2.5);
		galleryComp = new AdvertBanner(this, width);
		setSuspendHomeMargin(getResources().getDimensionPixelSize(R.dimen.dim15),getResources().getDimensionPixelSize(R.dimen.dim70));
        adapter = new GlobalAdapter(this);
		adapter.setList(list);
		lvCategory.setAdapter(adapter);
		// Requests page 1. No load-more listener is attached until a response shows more pages
		// exist.
		startThread();
	}
	
	private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            startThread();
        }
    };
    /**
     * Writes the current page into param and rebuilds the JSON body on each call, so every request
     * reflects the latest currentPage.
     */
    private void startThread(){
    	param.setPage(currentPage);
		jsonObject = ParamsBuilder.buildListParams(this,param);
    	mPresenter.globalHome(this, jsonObject.toString());
    }

    protected void setSuspendHomeMargin(int marginRight,int marginBottom){
    	// This cast requires the floating home image's parent to be a RelativeLayout. Only the
    	// right and bottom margins are set; left and top become 0.
    	RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)this.imgvSuspendHome.getLayoutParams();
		layoutParams.setMargins(0, 0, marginRight , marginBottom);
		this.imgvSuspendHome.setLayoutParams(layoutParams);
    }
    private void initShopBuyCar(View anchor){
        buyNumSuspendView=new BadgeView(this, anchor);
        buyNumSuspendView.setBadgePosition(2);
        buyNumSuspendView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        buyNumSuspendView.setGravity(Gravity.CENTER);
        buyNumSuspendView.setTextColor(getResources().getColor(R.color.color_3d3d3d));
        buyNumSuspendView.setBackgroundResource(R.drawable.bg_round_white);
        showShopCarNum(UserSession.getShopcarNum(this));
    }
    /**
     * A count of 0 or below hides the badge. Counts from 1 to 99 show the number, so 5 shows "5",
     * and anything above 99 shows "N".
     */
    protected void showShopCarNum(int item_sequence_no) {
		if(buyNumSuspendView==null){
            return;
        }
        if(item_sequence_no <= 0){
            buyNumSuspendView.hide();
        }else{
            if(item_sequence_no > 99){
                buyNumSuspendView.setText("N");
            }else{
                buyNumSuspendView.setText("" + item_sequence_no);
            }
            buyNumSuspendView.show();
        }
	}

    @Override
    protected void updateShopCarNumber(String number){
		// Null and empty strings are skipped. " 12 " is trimmed, then stored and shown as 12. Text
		// like "abc" throws a NumberFormatException, which is swallowed and leaves the badge
		// unchanged.
		if(!TextUtils.isEmpty(number)){
            try{
            	UserSession.setShopcarNum(this, Integer.valueOf(number.trim()));
                showShopCarNum(Integer.valueOf(number.trim()));
            }catch(Exception e){
            	// 非数字时忽略
            }
        }
    }

    @OnClick(R.id.imgv_title_right)
    void go2BuyCar() {
    	// Logged-out users are sent to login instead of the cart.
    	if(UserSession.isLoggedIn(this)){
            Navigator.openShopCart(this);
    	}else{
    		Navigator.openLogin(this);	
    	}
    }
    
    @OnClick(R.id.imgv_suspendHome)
    void go2Home(){
    	// Opens home first, then finishes this screen so it does not stay on the back stack.
    	Navigator.restartHome(this);
    	finish();
    }
    
    @OnClick(R.id.imgbtn_goback)
    void goBack(){
    	finish();
    }
    @OnClick(R.id.llyt_all)
    void go2AllProduct(){
		// Opens the product list with a fixed item whose type, name and id act as the search
		// criteria for all global products.
		Item item = new Item();
		item.setType("shop_seach");
		item.setName("全球购");
		item.setId("31-0");
        Navigator.openProductList(this, item, false);
    }
    @OnClick(R.id.llyt_brand)
    void go2AllBrand(){
        Navigator.openAllBrands(this);
    }
    @OnClick(R.id.llyt_service)
    void go2Service(){
    	Navigator.openUrl(this, AppConfig.getApiBaseUrl() + "/mirovio/rest/product/serviceGuarantee");
    }
    /**
     * When the list has items, a non-empty msg becomes a toast and the label is hidden. When the
     * list is empty, a non-empty msg replaces the label text and the label is shown. With "", only
     * the visibility changes and the label keeps its previous text.
     */
    private void isNull(String msg) {
        if (list.size() > 0) {
        	if (!TextUtils.isEmpty(msg)) {
        		ToastUtils2.show(this, msg);
        	}
        	txtNull.setVisibility(View.GONE);
        } else {
        	if (!TextUtils.isEmpty(msg)) {
        		txtNull.setText(msg);
            }
        	txtNull.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void onDestroy() {
    	// Images are recycled before super.onDestroy, while lvCategory and list are still
    	// reachable.
    	ImageRecycler.recycleImages(lvCategory, list);
        super.onDestroy();
    }

	@Override
	public void gloalHome(SgintGsonResult result) {
		try{
			OprHandler.handleOpr(this, result,true);
        	if(result!=null && result.getPage()!=null){
        		SgintPage bean = result.getPage();
        		if(bean.getAdList()!=null){
        			galleryComp.updateData(bean.getAdList());
        		}
        		if(bean.getCategorys()!=null){
        			// Ceiling division: 1201 items with size 500 gives (1201 + 499) / 500 = 3
        			// pages, and 0 items gives 499 / 500 = 0.
        			totalPage =(bean.getCategorys().getTotalSize()+param.getSize()-1)/param.getSize();  
        			List<com.mirovio.xboss.entity.Item> temp=bean.getCategorys().getItems();
        			if (temp != null && temp.size() > 0 ) {
        				// currentPage moves on before the checks below. After page 1 of 3, it
        				// becomes 2.
        				currentPage++;
	                    // 每次加载数据刷新界面
	                    list.addAll(temp);
	                    adapter.setList(list);
	                    adapter.notifyDataSetChanged();
        				// Loading stops once currentPage passes totalPage or a page comes back
        				// short. For 1201 items, page 3 returns 201 items, which is under 500, so
        				// the list stops.
        				if (currentPage > totalPage || temp.size() < param.getSize()) {
            				lvCategory.setCanLoadMore(false);
            			} else {
            				lvCategory.setOnLoadListener(onLoadMoreListener);
            				lvCategory.setCanLoadMore(true);
            			}
        				
        			} else {
        				// An empty or missing item list also turns off load-more, so an empty page
        				// cannot trigger endless requests.
        				lvCategory.setCanLoadMore(false);
        			}
        		}
			}
		}catch (Exception e) {
            e.printStackTrace();
        }finally{
        	// Runs even after an exception, so the empty label always matches the list's current
        	// size.
        	this.isNull("");
        }
	}
}
