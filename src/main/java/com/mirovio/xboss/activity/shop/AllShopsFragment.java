/*
 * Fragment that fetches every shop for the Item passed to its host activity, sorts them with
 * PinyinComparator and lists them beside a letter side bar for jumping. onActivityCreated reads
 * the item, wires the views and then starts the request; loadShops builds the request once and
 * requestShops sends it. Each response path, whether success, failure or timeout, ends in
 * updateEmptyView, which dismisses the host's progress dialog and shows the empty text when no
 * shops were loaded. The host must be a BaseActivity, because the progress calls cast to it.
 */
package com.mirovio.xboss.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.shop.AllShopAdapter;
import com.mirovio.xboss.listener.BrandItemClickListener;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.entity.common.Page;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.widget.sort.PinyinComparator;
import com.mirovio.xboss.widget.sort.SideBar;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class AllShopsFragment extends Fragment {

    private TextView emptyView;
    private ListView listView;
    /**
     * 右侧栏
     */
    private SideBar sideBar;
    /**
     * 右侧栏首字母
     */
    private TextView dialogText;

    private AllShopAdapter adapter;
    private Item item;
    /**
     * Null until the first response with shops; the adapter is created at the same moment, so the
     * side bar listener checks this list before touching the adapter.
     */
    private List<Item> items;
    /**
     * 排序
     */
    private PinyinComparator comparator;

    /**
     * Built once in loadShops and reused by requestShops for the send.
     */
    private RequestParams requestParams = null;
    private JSONObject requestJson = null;
    private HttpRequest requestSender = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_shops_all, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle extras = getActivity().getIntent().getExtras();
        // The item comes from the host activity's intent extras under "item.key", not from
        // fragment arguments; loadShops needs its id and name.
        item = (Item) extras.getSerializable("item.key");

        initViews();
        loadShops();
    }

    private void initViews() {
        comparator = new PinyinComparator();

        emptyView = (TextView) getView().findViewById(R.id.txt_null);
        listView = (ListView) getView().findViewById(R.id.lvw_shops);
        sideBar = (SideBar) getView().findViewById(R.id.sidrbar);
        dialogText = (TextView) getView().findViewById(R.id.txt_dialog);
        // The side bar shows the letter being touched in dialogText.
        sideBar.setTextView(dialogText);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (items == null || items.size() <= 0) return;
                // The adapter maps the letter's first character to the first row of that section;
                // -1 means no shop starts with it, so the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        // Set before any data arrives; requestShops replaces it with a BrandItemClickListener once
        // shops are loaded.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //这里要利用adapter.getItem(position)来获取当前position所对应的对象
                Toast.makeText(getActivity(), ((Item) adapter.getItem(i)).getName(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载全部店铺
     */
    private void loadShops() {
        requestParams = new RequestParams();
        requestParams.setMethod("getAllShops");
        requestParams.setItemId(item.getId());
        requestParams.setItemName(item.getName());
        requestJson = RequestBuilder.buildRequest(getActivity(), requestParams);
        requestSender = new HttpRequest();
        ((BaseActivity) getActivity()).showProgress();
        requestShops();
    }

    private void updateEmptyView(String tip) {
        // The callback can arrive after the host is gone, so it returns without touching views
        // when there is no activity or it is finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        ((BaseActivity) getActivity()).dismissProgress();
        // With shops present a non-empty tip is toasted and the empty view hidden; with none, a
        // given tip becomes the empty text. Every caller here passes "", so the layout's own empty
        // text is what shows.
        if (items != null && items.size() > 0) {
            if (!TextUtils.isEmpty(tip)) {
                ToastUtil.show(getActivity(), tip);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(tip)) {
                emptyView.setText(tip);
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void requestShops() {
        requestSender.setRequestJson(requestJson);
        requestSender.send(1, new JsonCallback() {
            @Override
            public void callBackJson(String jsonString) {
                try {
                    GsonResult entity = new Gson().fromJson(jsonString, GsonResult.class);
                    // A missing page or datas level, or an empty item list, leaves the list
                    // untouched; parse errors are printed and still fall through to
                    // updateEmptyView.
                    if (entity != null && entity.getPage() != null && entity.getPage().getDatas() != null) {
                        Page page = entity.getPage();
                        items = page.getDatas().getItems();
                        if (items != null && items.size() > 0) {
                            // 根据a-z进行排序源数据
                            try {
                                // If the comparator throws, the error is printed and the shops are
                                // shown in the order the server sent them.
                                Collections.sort(items, comparator);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Each response builds a fresh adapter rather than updating an
                            // existing one.
                            adapter = new AllShopAdapter(getActivity(), items);
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new BrandItemClickListener(getActivity(), items));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateEmptyView("");
            }

            @Override
            public void fail(String str) {
                updateEmptyView("");
            }

            @Override
            public void timeOut(Object obj) {
                updateEmptyView("");
            }
        });
    }

}
