/*
 * Shows all brands in a grid with sticky letter headers, a search box and a side letter bar.
 * handlerCreate wires the views and then calls loadBrands. loadBrands shows a non-empty cached
 * list, or else requests getSgintBrand from the server and caches the result. showBrands adds
 * recommended copies under "☆" and stores the list. refreshSections sorts a list and rebuilds the
 * shared letter maps before handing the list to the adapter. filterBrands and the side bar both
 * depend on those maps, so the maps describe whichever list was last refreshed.
 */
package com.mirovio.xboss.sgint.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.sgint.adapter.BrandAdapter;
import com.mirovio.xboss.sgint.comparator.BrandComparator;
import com.mirovio.xboss.utils.CommonUtil;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.utils.cache.DataCache;
import com.mirovio.xboss.widget.ClearEditText;
import com.mirovio.xboss.widget.sort.CharacterParser;
import com.mirovio.xboss.widget.sort.SideBar;
import com.mirovio.xboss.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONObject;

public class AllBrandActivity extends BaseActivity {

    private static final String TAG = AllBrandActivity.class.getSimpleName();

    private StickyGridHeadersGridView gridView;

    private BrandComparator comparator;
    private CharacterParser characterParser;

    private SideBar sideBar;
    private TextView dialogText;

    private BrandAdapter adapter;
    private List<Item> brands = new ArrayList<>();
    /**
     * letterPositions, letterCounts and letters are rebuilt together by refreshSections. They hold
     * the first item index for each letter, the item count for each letter, and the letters in
     * sorted order.
     */
    private Map<String, Integer> letterPositions = new HashMap<>();
    private Map<String, Integer> letterCounts = new HashMap<>();
    private List<String> letters = new ArrayList<>();
    private ClearEditText filterEdit;
    private TextView hintText;
    private TextView emptyView = null;

    private RequestParams request = null;
    private JSONObject responseJson = null;
    private HttpRequest httpRequest = null;
    private DataCache cache = null;

    /**
     * The grid, the adapter and the side-bar row arithmetic all use this same column count.
     */
    private int columnCount = 4;

    @Override
    public View initContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_sgint_allbrand, null, false);
    }

    @Override
    public void handlerCreate() {
        initViews();
        loadBrands();
    }

    private void initViews() {
        setTitle(R.string.sgint_all_brand);
        characterParser = CharacterParser.getInstance();
        comparator = new BrandComparator();

        emptyView = (TextView) findViewById(R.id.txt_null);
        gridView = (StickyGridHeadersGridView) findViewById(R.id.gvw_brand);
        gridView.setNumColumns(columnCount);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.txt_dialog);
        sideBar.setTextView(dialogText);

        filterEdit = (ClearEditText) findViewById(R.id.edit_filter);
        hintText = (TextView) findViewById(R.id.txt_hint);

        adapter = new BrandAdapter(this, columnCount);
        adapter.setData((Object) brands);
        gridView.setAdapter(adapter);

        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值发生变化的时候调用的方法
                filterBrands(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (brands == null || brands.size() <= 0) {
                    return;
                }

                // 该字母首次出现的位置
                Integer position = letterPositions.get(s);
                // A letter with no items in the current list has no entry, so touching it is
                // ignored.
                if (position == null || position == -1) {
                    return;
                }

                // 每个分组的标题占一行，按行数换算出网格中的位置
                int sectionIndex = letters.indexOf(s);
                int totalRowCount = 0;
                for (int i = 0; i < sectionIndex; i++) {
                    String letter = letters.get(i);
                    // Rounds up, so a partly filled last row still counts as a row.
                    int rowCount = (letterCounts.get(letter) + columnCount - 1) / columnCount;
                    totalRowCount += rowCount;
                }
                // The code counts each header as one full row of columnCount cells. Example with 4
                // columns and letters A (5 items), B (3 items) and C: touching C gives
                // sectionIndex 2, with A taking (5+3)/4=2 rows and B taking (3+3)/4=1 row. That
                // makes 3 item rows, so position is (3+2)*4=20, the first cell of the C header
                // row.
                position = (totalRowCount + sectionIndex) * columnCount;

                gridView.requestFocus();
                gridView.setSelection(position);
            }
        });
    }

    private void loadBrands() {
        request = new RequestParams();
        request.setMethod("getSgintBrand");

        httpRequest = new HttpRequest();
        cache = new DataCache("temp");

        // The cache key is the class's simple name inside the "temp" DataCache. A non-empty cached
        // list skips the network entirely.
        Object object = cache.get(TAG);
        if (object != null) {
            List<Item> brands = (ArrayList<Item>) object;
            if (brands != null && brands.size() > 0) {
                showBrands(brands);
            } else {
                requestBrands();
            }
        } else {
            requestBrands();
        }
    }

    private void showBrands(List<Item> items) {
        List<Item> recommendItems = new ArrayList<>();
        ListIterator<Item> iterator = items.listIterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            // Items with isRecommend 3 are copied with letter ☆, so they appear twice: once in
            // their own letter group and once in the ☆ group. Copies that copyItem returns as null
            // are dropped. Inserting at index 0 reverses their order, but refreshSections sorts
            // the list again anyway.
            if (3 == item.getIsRecommend()) {
                Item newItem = CommonUtil.copyItem(item);
                if (newItem != null) {
                    newItem.setLetter("☆");
                    recommendItems.add(0, newItem);
                }
            }
        }
        if (!recommendItems.isEmpty()) {
            // The passed list itself is modified and then becomes brands.
            items.addAll(0, recommendItems);
        }
        brands = items;
        refreshSections(items);
    }

    private void requestBrands() {
        showProgress();
        responseJson = RequestBuilder.build(this, request);
        httpRequest.setJson(responseJson);
        httpRequest.send(1, new JsonCallback() {
            @Override
            public void callBackJson(String result) {
                try {
                    Gson gson = new Gson();
                    GsonResult gsonResult = gson.fromJson(result, GsonResult.class);
                    // The null checks at each level mean a malformed or empty response leaves
                    // brands unchanged and caches nothing.
                    if (gsonResult != null && gsonResult.getPage() != null && gsonResult.getPage().getDatas() != null) {
                        List<Item> items = gsonResult.getPage().getDatas().getItems();
                        if (items != null && items.size() > 0) {
                            cache.put(TAG, items);
                            showBrands(items);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after success and after a parse failure alike. It dismisses the progress
                // and shows the empty view only while brands is still empty.
                showEmptyMessage("");
            }

            @Override
            public void fail(String error) {
                // The error text becomes a toast when brands are already shown, and becomes the
                // empty view's text otherwise.
                showEmptyMessage(error);
            }

            @Override
            public void timeOut(Object error) {
                showEmptyMessage(getString(R.string.msg_network_error));
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     */
    private void filterBrands(String filterStr) {
        List<Item> filterBrands = new ArrayList<>();
        // An empty filter reuses brands itself, so refreshSections sorts the full list in place
        // and the hint is shown again.
        if (TextUtils.isEmpty(filterStr)) {
            filterBrands = brands;
            hintText.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.GONE);
            filterBrands.clear();
            for (Item brand : brands) {
                String name = brand.getName();
                // An item matches when its name contains the filter text or when getSelling(name)
                // starts with it, both compared in upper case. For example, filter "ab" matches
                // any name containing "AB".
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 ||
                        characterParser.getSelling(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
                    filterBrands.add(brand);
                }
            }
        }

        // The letter maps are rebuilt for the filtered list, so side-bar jumps follow the visible
        // items, while the side bar's empty check still looks at the full brands list.
        refreshSections(filterBrands);
    }

    private void refreshSections(List<Item> items) {
        // 根据a-z进行排序源数据
        Collections.sort(items, comparator);

        // The grouping loop below relies on the comparator placing equal letters next to each
        // other, because letterCount resets only when a letter is seen for the first time.
        letterPositions.clear();
        letters.clear();
        letterCounts.clear();
        int firstIndex = 0;
        int letterCount = 0;
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            String letter = item.getLetter();
            // Each item's section is the index of its letter's first item. For example, sorted
            // letters A, A, B give sections 0, 0, 2 and counts A=2, B=1.
            if (!letterPositions.containsKey(letter)) {
                firstIndex = i;
                letterCount = 1;
                item.setSection(firstIndex);
                letterPositions.put(letter, firstIndex);
                letters.add(letter);
            } else {
                letterCount += 1;
                firstIndex = letterPositions.get(letter);
                item.setSection(firstIndex);
            }
            // Written for every item, so the last write for a letter holds that letter's full
            // count.
            letterCounts.put(letter, letterCount);
        }

        adapter.setItems(items);
    }

    private void showEmptyMessage(final String err) {
        dismissProgress();
        if (brands.size() > 0) {
            if (!TextUtils.isEmpty(err)) {
                ToastUtil.showText(this, err);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(err)) {
                emptyView.setText(err);
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void customOnClick(View paramView) {

    }
}
