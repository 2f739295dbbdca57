/*
 * Shows a shop's products in a grid, lets the user tick all of them at once through the image
 * toggle, and sends the ticked ids to the presenter's joinBossShop. accessNetWorkData asks the
 * presenter for a page of 20 items. bossShopManageProducts receives that page and splits it
 * between listData, which the grid shows, and cacheData, which is held back. The scroll callback
 * later moves the cache into view and requests the next page. currentPage, isMore, isCheck and the
 * footer's visibility carry state between these calls, and onPause resets paging to reload from
 * page one.
 */
package com.mirovio.xboss.module.shop.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.listener.ScrollLoadListener;
import com.mirovio.xboss.base.BaseFragment;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.home.XbossProductItem;
import com.mirovio.xboss.entity.store.BossShopData;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.shop.adapter.StoreListAdapter;
import com.mirovio.xboss.module.shop.presenter.IAddShopProductPresenter;
import com.mirovio.xboss.module.shop.presenter.IAddShopProductPresenterImpl;
import com.mirovio.xboss.module.shop.view.IAddShopProductView;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.OprHandler;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.fragment_store_product )
public class AddCarProductFragment extends BaseFragment<IAddShopProductPresenter> implements IAddShopProductView{
    private StoreListAdapter adapter;
    private ArrayList<XbossProductItem> listData = new ArrayList<>();//待显示数据
    private ArrayList<XbossProductItem> cacheData = new ArrayList<>();//缓存数据
    private int currentPage = 1;
    /**
     * Mirrors the select-all toggle; every adapter refresh picks setListSelect or setList by it,
     * so newly shown items follow the current mode.
     */
    private boolean isCheck = false;
    /**
     * Raised once a reply leaves items in cacheData; while it is false the scroll callback does
     * nothing.
     */
    private boolean isMore = false;
    /**
     * Replaced in initExtralData by the intent's "shopId" extra, which is null when the extra is
     * absent.
     */
    private String shopId = "";
    @Bind(R.id.gv_data)
    GridView gridView;
    @Bind(R.id.pull_to_refresh_progress)
    ProgressBar pullToRefreshProgress;
    @Bind(R.id.load_more)
    TextView loadMore;
    @Bind(R.id.txt_null)
    TextView txtNull;
    @Bind(R.id.imgv_image)
    ImageView imgvImage;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.llyt_gridview_footer)
    LinearLayout llytGridviewFooter;
    private View footerView;
    @Override
    public void initExtralData() {
        shopId =getActivity().getIntent().getStringExtra("shopId");
    }

    @Override
    protected void initView(View rootView){
        // The presenter is created only here, so accessNetWorkData is a no-op until initView has
        // run.
        mPresenter=new IAddShopProductPresenterImpl(this);
        gridView.setOnScrollListener(new ScrollLoadListener(callBack));
        // The footer's visibility doubles as the in-flight flag for next-page loads.
        footerView = llytGridviewFooter;
        imgvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCheck){
                    isCheck=false;
                    imgvImage.setImageResource(R.drawable.ic_unselect);
                    adapter.setList(listData);
                }else{
                    isCheck = true;
                    imgvImage.setImageResource(R.drawable.ic_select);
                    adapter.setListSelect(listData);
                }
                adapter.notifyDataSetChanged();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
        adapter = new StoreListAdapter(getActivity());
        adapter.setList(listData);
        gridView.setAdapter(adapter);
    }
    ScrollLoadListener.LoadMoreCallback callBack = new ScrollLoadListener.LoadMoreCallback() {

        @Override
        public void execute() {
            if(isMore) {
                // A visible footer means a request is still pending, so repeated scroll events
                // send at most one request per page.
                if (footerView.getVisibility() == View.VISIBLE) {
                    return;
                }
                if(NetworkState.isNetworkAvailable(getActivity(), true)) {
                    footerView.setVisibility(View.VISIBLE);
                    // Held-back items are shown before the request goes out, and the reply refills
                    // the emptied cache; e.g. after a first page of 20 the grid grows from 10 to
                    // 20 items while page 2 is fetched.
                    listData.addAll(cacheData);
                    cacheData.clear();
                    if (isCheck) {
                        adapter.setListSelect(listData);
                    } else {
                        adapter.setList(listData);
                    }
                    adapter.notifyDataSetChanged();
                    accessNetWorkData();
                }
            }
        }

    };
    // 加载完成
    private void loadingComplete() {
        footerView.setVisibility(View.GONE);
    }
    @Override
    public void onPause(){
        // Resets to page 1 and reloads. listData and cacheData are both cleared.
        super.onPause();
        listData.clear();
        cacheData.clear();
        // bossShopManageProducts checks currentPage == 1 to put the first ten items straight into
        // listData, so the counter must be reset before reloading.
        currentPage=1;
        accessNetWorkData();
    }
    @Override
    public void accessNetWorkData() {
        if(mPresenter!=null){
            // Requests page currentPage with 20 items per page; the last argument is fixed at "2"
            // for this screen.
            mPresenter.bossShopManageProducts(ParamsBuilder.buildBaseParamsJson(getActivity()),
                    UserSession.getUserId(getActivity()),shopId,
                    String.valueOf(currentPage),String.valueOf(20),"2");
        }
    }
    @Override
    public void requestError(){

    }
    /**
     * Sends the comma-joined ids of the ticked items with the user's secret key; with nothing
     * ticked the id string is empty.
     */
    public void add(){
        mPresenter.joinBossShop(ParamsBuilder.buildBaseParamsJson(getActivity()),UserSession.getSecretKey(getActivity()),getProductId());
    }
    //是否是空值页面
    private void isNull(String msg) {
        if (listData.size() > 0) {
            txtNull.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            if(!TextUtils.isEmpty(msg)){
                txtNull.setText(msg);
            }
            txtNull.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }
    /**
     * Joins the ids of items whose isSelect is true, in list order, e.g. ticked ids 5 and 9 give
     * "5,9"; items still in cacheData are never included.
     */
    public String getProductId(){
        String result = "";
        List<XbossProductItem> list=listData;
        for(int i=0;i<list.size();i++){
            XbossProductItem item = list.get(i);
            if(item.isSelect()){
                if(result.length()>0){
                    result+=","+item.getId();
                }else{
                    result+=item.getId();
                }
            }
        }
        return result;
    }

    @Override
    public void bossShopManageProducts(BossShopData entity) {
        try {
            OprHandler.handleOpr(getActivity(),entity, true);
            // Returning here still runs the finally block, which hides the footer and updates the
            // empty view.
            if (entity == null ||
                    entity.getProductList() == null) return;
            List<XbossProductItem> plis = entity.getProductList();
            if (plis != null && plis.size() > 0) {
                for(int i=0;i<plis.size();i++){
                    // On page 1 the first ten items go to listData and the rest to cacheData, e.g.
                    // 20 items split 10 and 10; later pages go wholly to cacheData and appear only
                    // on the next scroll.
                    if (currentPage == 1) {
                        loadingComplete();
                        if(i<10){
                            listData.add(plis.get(i));
                        }else{
                            cacheData.add(plis.get(i));
                        }
                    } else {
                        cacheData.add(plis.get(i));
                        footerView.setVisibility(View.GONE);
                    }
                }
                if (isCheck) {
                    adapter.setListSelect(listData);
                } else {
                    adapter.setList(listData);
                }
                adapter.notifyDataSetChanged();
                // isMore is raised only here; a reply that leaves the cache empty, such as a first
                // page of ten or fewer, keeps its previous value.
                if(cacheData.size()>0){
                    isMore=true;
                }
                // The counter advances only when a reply carried items.
                currentPage++;
            } else {
                if (currentPage == 1) {
                    loadingComplete();
                }
                // An empty page stops paging until a later reply raises isMore again.
                isMore = false;
            }
        } catch (Exception e) {
            // Failures while handling the reply are only printed; the finally block still runs.
            e.printStackTrace();
        } finally {
            loadingComplete();
            isNull("没有相关数据！");
        }
    }

    @Override
    public void joinBossShop(BaseData entity) {
        OprHandler.handleOpr(getActivity(),entity, true);
        // Only a state equal to "success" counts; a null entity or any other state shows the
        // failure toast and leaves the screen open.
        if (entity != null && "success".equals(entity.getState())) {
            ToastUtils2.show(getActivity(), "添加商品成功");
            getActivity().finish();
        } else {
            ToastUtils2.show(getActivity(), "添加商品失败");
        }
    }
}
