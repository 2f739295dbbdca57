/*
 * Shows a list of brands fetched from the server, sorted by the pinyin of their names, with a side
 * letter bar that jumps to the first brand under a letter. handlerCreate builds the views first
 * and then starts the request. The JSON callback fills the shared items list and the adapter,
 * which the side bar and click listeners read afterwards. Success, failure and timeout all end in
 * showEmptyState, which hides the progress and shows the empty view when no brands were loaded.
 * The category button switches to the category tab and closes this page.
 */
package com.mirovio.xboss.activity.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.shop.LetterAdapter;
import com.mirovio.xboss.listener.BrandItemClickListener;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.common.Page;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.widget.sort.PinyinComparator;
import com.mirovio.xboss.widget.sort.SideBar;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * <p/>
 * 描述：品牌列表页
 * <p/>
 *
 */
public class BrandActivity extends BaseActivity{


    private Button categoryButton;
    private Button brandButton;
    private LinearLayout bottomLayout;

    private ListView listView;
    private List<Item> items;
    private LetterAdapter adapter;
    private TextView emptyView;

    private RequestParams requestParams = null;
    private JSONObject requestJson = null;
    private HttpRequest httpRequest = null;

    private Context context;
    private SideBar sideBar;
    private TextView dialogText;
    private PinyinComparator comparator;


    @Override
    public View initContentView() {
        context = this;
        hasSuspendShopCar = true;
        return LayoutInflater.from(this).inflate(R.layout.activity_category_brand, null, false);
    }

    @Override
    public void handlerCreate() {
        initViews();
        loadBrands();

    }

    @Override
    protected void customOnClick(View v) {

        if (v.getId() == R.id.btn_category) {
            Navigator.openCategoryTab(context);
            finish();
        }


    }

    /**
     * 初始化控件
     */
    private void initViews() {

        comparator = new PinyinComparator();

        //显示加载数据
        emptyView = (TextView) findViewById(R.id.txt_null);
        listView = (ListView) findViewById(R.id.lvw_shops);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.txt_dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters touched before the response arrives, or after an empty response, are
                // ignored. The adapter is only created once items is non-empty.
                if (items != null && items.size() > 0) {
                    //该字母首次出现的位置
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });

        // This listener only shows the brand name as a toast. It is replaced by
        // BrandItemClickListener once the data has loaded.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Toast.makeText(BrandActivity.this.context, ((Item) adapter.getItem(position)).getName(), Toast.LENGTH_SHORT).show();

            }
        });

        //底部显示菜单
        categoryButton = (Button) findViewById(R.id.btn_category);
        brandButton = (Button) findViewById(R.id.btn_brand);

        categoryButton.setOnClickListener(this);
        brandButton.setOnClickListener(this);

        // The brand button is drawn as the current tab, filled red with white text. The category
        // button is drawn as the other tab, with red text and a red border.
        categoryButton.setTextColor(getResources().getColor(R.color.category_red));
        categoryButton.setBackgroundResource(R.drawable.border_c21d1e);

        brandButton.setTextColor(getResources().getColor(R.color.white));
        brandButton.setBackgroundColor(getResources().getColor(R.color.category_red));

        bottomLayout = (LinearLayout) findViewById(R.id.llyt_btn);
        // The bottom category/brand switch bar is shown on this page.
        bottomLayout.setVisibility(View.VISIBLE);

    }


    //************************ 数据加载 *****************************

    /**
     * 加载品牌数据
     */
    private void loadBrands() {
        requestParams = new RequestParams();
        requestParams.setMethod("getBrandStore");
        // The request JSON is built once here, and requestBrands sends this same requestJson.
        requestJson = RequestBuilder.build(context, requestParams);
        httpRequest = new HttpRequest();
        showProgress();
        requestBrands();
    }


    /**
     * 显示空视图
     */
    private void showEmptyState(String tip) {
        // The empty view is shown only when no brands are loaded. When brands are present, a
        // non-empty tip goes to a toast instead. With the "" the callers pass, only the visibility
        // changes.
        dismissProgress();
        if (items != null && items.size() > 0) {
            if (!TextUtils.isEmpty(tip)) {
                ToastUtils2.show(context, tip);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(tip)) {
                emptyView.setText(tip);
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    private void requestBrands () {
        httpRequest.setParams(requestJson);
        httpRequest.send(1, new JsonCallback() {

            @Override
            public void callBackJson(String json) {

                try {
                    Gson gson = new Gson();
                    GsonResult gsonResult = gson.fromJson(json, GsonResult.class);
                    // Any missing level of the result leaves items as it was (null on the first
                    // load), and only the empty-state check runs.
                    if (gsonResult != null && gsonResult.getPage() != null && gsonResult.getPage().getDatas() != null) {
                        Page p = gsonResult.getPage();
                        items = p.getDatas().getItems();
                        if (items != null && items.size() > 0) {
                            //对列表进行首字母排序
                            try {
                                // If sorting throws, the error is logged and the list is still
                                // shown in server order.
                                Collections.sort(items, comparator);
                            } catch (Exception e) {
                               e.printStackTrace();
                            }
                            adapter = new LetterAdapter(context, items);
                            listView.setAdapter(adapter);
                            // Replaces the toast-only listener set in initViews with one built
                            // over the loaded items.
                            listView.setOnItemClickListener(new BrandItemClickListener(context, items));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both a successful parse and a caught exception, so the progress is
                // always dismissed.
                showEmptyState("");
            }

            @Override
            public void fail(String result) {

                showEmptyState("");
            }

            @Override
            public void timeOut(Object result) {
                showEmptyState("");
            }

        });

    }



}
