/*
 * Lets the user choose a product filter and returns it to the caller as a JSON string. The
 * isShowBrand extra picks one of two modes: brands in a ListView, or the shop's categories in an
 * ExpandableListView. Each mode is seeded with an "all" entry whose id is empty and then extended
 * by a presenter request. The click listeners store the chosen brandId or cateId and show its name
 * in txtSelectBrand, and the checkbox sets discount. goFilter packs the selection and both price
 * fields into the "param" extra with RESULT_OK.
 */
package com.mirovio.xboss.module.product.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.category.CategoryGsonResult;
import com.mirovio.xboss.entity.category.CategoryItem;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.product.adapter.BrandListAdapter;
import com.mirovio.xboss.module.product.adapter.ShopCateAdapter;
import com.mirovio.xboss.module.product.persenter.IFilterProductPresenter;
import com.mirovio.xboss.module.product.persenter.IFilterProductPresenterImpl;
import com.mirovio.xboss.module.product.view.IFilterProductView;
import com.mirovio.xboss.utils.OprHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description:筛选产品信息-品牌,价格区间,是否包含优惠
 */
@ActivityFragmentInject(contentViewId = R.layout.activity_filter, toolbarTitle = R.string.filter, leftBtnVisible = true, rightBtnVisible = false)
public class FilterProductActivity extends BaseActivity<IFilterProductPresenter> implements IFilterProductView{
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
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_select_brand)
    TextView txtSelectBrand;
    @Bind(R.id.llyt_brand)
    LinearLayout llytBrand;
    @Bind(R.id.lvw_brand)
    ListView lvwBrand;
    @Bind(R.id.lvw_shopcate)
    ExpandableListView lvwShopcate;
    @Bind(R.id.llyt_listview)
    LinearLayout llytListview;
    @Bind(R.id.ext_minPrice)
    EditText extMinPrice;
    @Bind(R.id.ext_maxPrice)
    EditText extMaxPrice;
    @Bind(R.id.llyt_input)
    LinearLayout llytInput;
    @Bind(R.id.chk_discount)
    CheckBox chkDiscount;


    /**
     * 商铺id
     */
    private String id = "";

    /**
     * Sent only with the brand request; the category request uses just the shop id.
     */
    private String keyword = "";

    /**
     * Stays false when the intent has no extras, which gives category mode. If extras are present
     * but this key is absent, it defaults to true.
     */
    private boolean isShowBrand = false;

    /**
     * Loaded in initView before initData runs, and used as the name of the seed brand entry.
     */
    private String allBrand = "";

    /**
     * cateId and brandId start empty, the same id the "all" seed entries carry, so confirming
     * without choosing sends an empty id.
     */
    private String cateId = "";// 用于过滤商品

    private String brandId = "";

    private boolean isClick = false;

    /**
     * 1 while the checkbox is checked, otherwise 0; goFilter sends it as a quoted string.
     */
    private int discount = 0;

    /**
     * Backs the brand adapter. Index 0 is the seed entry, and server brands are appended after it.
     */
    private List<Item> list = new ArrayList<Item>();

    private List<CategoryItem> cateList = new ArrayList<CategoryItem>();


    /**
     * Holds the latest category response; it is read only inside getCategory.
     */
    private CategoryGsonResult cateGsonResult = null;

    private BrandListAdapter brandAdapter = null;// 品牌适配器

    private ShopCateAdapter shopAdapter = null;// 店内分类

    private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {
            // Marks the child as selected in the adapter, then reads it back for its name and id.
            // Returning false leaves the click unconsumed.
            shopAdapter.setChildSelect(groupPosition, childPosition);
            CategoryItem item = (CategoryItem) shopAdapter.getChild(groupPosition, childPosition);
            txtSelectBrand.setText(item.getName());
            cateId = item.getId();
            shopAdapter.notifyDataSetChanged();
            return false;
        }
    };

    private ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView arg0, View arg1, int groupPosition, long arg3) {
            CategoryItem item = (CategoryItem) shopAdapter.getGroup(groupPosition);
            // A group that has sub-categories cannot be selected itself. Because false is
            // returned, the list's default expand and collapse still runs for it.
            if (item.getItems() == null || item.getItems().size() <= 0) {// 没有二级分类
                shopAdapter.setGroupSelect(groupPosition);
                txtSelectBrand.setText(item.getName());
                cateId = item.getId();
                shopAdapter.notifyDataSetChanged();
            }
            return false;
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int view,
                                long arg3) {
            // The parameter named view is the row index. With the seed at 0, the first server
            // brand is row 1.
            brandAdapter.setSelect(view);
            Item item = (Item) brandAdapter.getItem(view);
            txtSelectBrand.setText(item.getName());
            brandId = item.getId();
            brandAdapter.notifyDataSetChanged();
        }
    };


    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                discount = 1;
            } else {
                discount = 0;
            }
        }
    };


    @Override
    protected void initExtralData() {
        if (getIntent().getExtras() != null) {
            // getStringExtra gives null for an absent key, so id and keyword can be null even when
            // extras exist.
            id = getIntent().getStringExtra("id");
            keyword = getIntent().getStringExtra("keyword");
            isShowBrand = getIntent().getBooleanExtra("isShowBrand", true);
        }
    }

    @Override
    protected void initView() {
        txtTitle.setText(R.string.filter);
        btnTitleRight.setVisibility(View.VISIBLE);
        btnTitleRight.setText(R.string.Ensure);
        // The presenter must be set before initData, because showBrand and showCategory send their
        // requests through it.
        mPresenter=new IFilterProductPresenterImpl(this);
        allBrand = getString(R.string.product_all_brand);
        Resources resources = this.getResources();// 获取资源
        int titleheight = resources.getDimensionPixelSize(R.dimen.title_height);
        // Example: with a title height of 96 px and a screen height of 1920, each list gets 1920 -
        // 576 = 1344 px. Both lists get this height, though only one is shown.
        int unitheight = (titleheight * 6);// 单位元素高度总额

        LinearLayout.LayoutParams brandParams = (LinearLayout.LayoutParams) lvwBrand.getLayoutParams();
        brandParams.height = SGApplication.screenHeight - unitheight;// 设置当前控件布局的高度
        lvwBrand.setLayoutParams(brandParams);

        LinearLayout.LayoutParams shopParams = (LinearLayout.LayoutParams) lvwShopcate.getLayoutParams();
        shopParams.height = SGApplication.screenHeight - unitheight;// 设置当前控件布局的高度
        lvwShopcate.setLayoutParams(shopParams);
        chkDiscount.setOnCheckedChangeListener(onCheckedChangeListener);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (isShowBrand) {
            showBrand();
        } else {
            showCategory();// 显示分类
        }
    }

    /**
     * 显示类目
     */
    private void showCategory() {
        lvwBrand.setVisibility(View.GONE);
        lvwShopcate.setVisibility(View.VISIBLE);
        txtName.setText(R.string.product_shopcate);
        txtSelectBrand.setText(R.string.product_all_shopcate);
        // The seed "all categories" entry is added before the request, so server categories land
        // after it. Unlike brand mode, no row is preselected.
        CategoryItem item = new CategoryItem();
        item.setName(getString(R.string.product_all_shopcate));
        item.setId("");
        cateList.add(item);
        shopAdapter = new ShopCateAdapter(this);
        shopAdapter.setList(cateList);
        lvwShopcate.setAdapter(shopAdapter);
        lvwShopcate.setOnChildClickListener(onChildClickListener);
        lvwShopcate.setOnGroupClickListener(onGroupClickListener);
        RequestParams params = new RequestParams();
        params.setMethod("getShopCateList");
        params.setId(id);
        JSONObject param = ParamsBuilder.buildParams(this, params);
        mPresenter.category(this,param.toString());
    }

    /**
     * 显示品牌列表
     */
    private void showBrand() {
        lvwShopcate.setVisibility(View.GONE);
        lvwBrand.setVisibility(View.VISIBLE);
        txtName.setText(R.string.product_brand);
        txtSelectBrand.setText(R.string.product_all_brand);
        Item item = new Item();
        item.setName(allBrand);
        item.setId("");
        list.add(item);
        brandAdapter = new BrandListAdapter(this);
        brandAdapter.setList(list);// 设置到适配器当中
        // Preselects row 0, the "all brands" seed, which matches the empty brandId.
        brandAdapter.setSelect(0);
        lvwBrand.setAdapter(brandAdapter);
        lvwBrand.setOnItemClickListener(onItemClickListener);
        RequestParams params = new RequestParams();
        params.setMethod("getBrandList");
        params.setId(id);
        params.setKeyword(keyword);
        JSONObject param = ParamsBuilder.buildParams(this, params);
        mPresenter.brand(this,param.toString());
    }

    @OnClick(R.id.btn_title_right)
    void goFilter() {
        Intent intent = new Intent();
        if (isShowBrand) {
            // Brand mode sends brandId under "brandId", and category mode sends cateId under
            // "cate". The prices are inserted as typed, possibly empty. For example, no brand
            // chosen, min 10, empty max and the box checked gives
            // {"brandId":"","minPrice":"10","maxPrice":"","discount":"1"}.
            intent.putExtra("param", "{\"brandId\":\"" + brandId + "\",\"minPrice\":\"" + extMinPrice.getText().toString() + "\",\"maxPrice\":\"" + extMaxPrice.getText().toString() + "\",\"discount\":\"" + discount + "\"}");
        } else {
            intent.putExtra("param", "{\"cate\":\"" + cateId + "\",\"minPrice\":\"" + extMinPrice.getText().toString() + "\",\"maxPrice\":\"" + extMaxPrice.getText().toString() + "\",\"discount\":\"" + discount + "\"}");
        }
        // The result is set before finish so the caller receives RESULT_OK together with the
        // extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        this.finish();
    }

    @OnClick(R.id.txt_select_brand)
    void selectBrand() {
        // Flips isClick, so odd taps hide both lists and even taps show the list for the current
        // mode again.
        if (!isClick) {
            isClick = true;
        } else {
            isClick = false;
        }
        if (isClick) {
            lvwBrand.setVisibility(View.GONE);
            lvwShopcate.setVisibility(View.GONE);
        } else {// 显示列表
            if (isShowBrand) {
                lvwBrand.setVisibility(View.VISIBLE);
                lvwShopcate.setVisibility(View.GONE);
            } else {
                lvwBrand.setVisibility(View.GONE);
                lvwShopcate.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getBrand(GsonResult result) {
        try {
            OprHandler.handleOpr(this, result, true);
            if (result != null
                    && result.getPage() != null
                    && result.getPage().getDatas() != null) {
                // A response without page or datas leaves the list and its visibility unchanged.
                List<Item> list_item = result.getPage().getDatas().getItems();
                if (list_item != null && list_item.size() > 0) {
                    // New brands are appended rather than replacing the list, so the "all brands"
                    // seed stays at index 0.
                    list.addAll(list_item);
                    brandAdapter.setList(list);
                    brandAdapter.notifyDataSetChanged();
                    llytListview.setVisibility(View.VISIBLE);
                } else {
                    // An empty brand response hides the whole list container, including the seed
                    // row.
                    llytListview.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void getCategory(CategoryGsonResult result) {
        try {
            OprHandler.handleOpr(this, result, true);
            cateGsonResult = result;
            if (cateGsonResult != null
                    && cateGsonResult.getPage() != null
                    && cateGsonResult.getPage().getDatas() != null) {
                List<CategoryItem> list_item = cateGsonResult.getPage().getDatas().getItems();
                if (list_item != null && list_item.size() > 0) {
                    llytListview.setVisibility(View.VISIBLE);
                    // Appended after the "all categories" seed, the same way as in getBrand.
                    cateList.addAll(list_item);// 添加到集合当中
                    shopAdapter.setList(cateList);
                    shopAdapter.notifyDataSetChanged();
                } else {
                    llytListview.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }
}
