/*
 * Shows the full brand list in a four-column grid grouped under letter headers, with a text filter
 * and a letter side bar for jumping. initView wires the widgets and then calls initData. initData
 * shows a cached brand list from FileCache if it has items; otherwise it asks the presenter for
 * getSgintBrand, and the reply arrives in allBrand, where it is cached and displayed. Every list
 * that is shown passes through updateListView, which sorts it and rebuilds sectionMap, letterMap
 * and letterList. The side bar reads those three to compute the grid position to scroll to, so
 * they describe the list last shown.
 */
package com.mirovio.xboss.module.international.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.module.international.adapter.AllBrandAdapter;
import com.mirovio.xboss.module.international.component.BrandPinyinComparator;
import com.mirovio.xboss.module.international.persenter.IAllBrandPresenter;
import com.mirovio.xboss.module.international.persenter.IAllBrandPresenterImpl;
import com.mirovio.xboss.module.international.view.IAllBrandView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.CommonUtils;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.filecache.FileCache;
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

/**
 * 国际商品品牌列表
 *
 */
@ActivityFragmentInject(
        contentViewId = R.layout.activity_sgint_allbrand)
public class AllBrandActivity extends BaseActivity<IAllBrandPresenter>
        implements IAllBrandView {

    /**
     * Key under which the brand list is saved to and loaded from FileCache.
     */
    private static final String TAG = AllBrandActivity.class.getSimpleName();

    /**
     * These fields are filled by AllBrandActivity$$ViewBinder.bind and nulled by its unbind; each
     * id must exist in activity_sgint_allbrand.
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
    @Bind(R.id.edit_filter)
    ClearEditText editFilter;
    @Bind(R.id.txt_hint)
    TextView txtHint;
    @Bind(R.id.gvw_brand)
    StickyGridHeadersGridView gvwBrand;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    @Bind(R.id.txt_null)
    TextView txtNull;
    @Bind(R.id.txt_dialog)
    TextView txtDialog;

    /**
     * Full brand list including recommended copies; only sortData replaces it, and filtering
     * builds its results from it.
     */
    private List<Item> list = new ArrayList<>();
    private AllBrandAdapter adapter;
    private CharacterParser characterParser;
    private BrandPinyinComparator pinyinComparator;
    /**
     * Index of the first item of each letter group in the list last passed to updateListView.
     */
    private Map<String, Integer> sectionMap = new HashMap<>();
    /**
     * Number of items under each letter in that same list.
     */
    private Map<String, Integer> letterMap = new HashMap<>();
    /**
     * Letters in the order their groups appear after sorting; a letter's index equals the number
     * of header rows before its group.
     */
    private List<String> letterList = new ArrayList<>();

    /**
     * Set in initData before startThread reads it.
     */
    private RequestParams param = null;
    private JSONObject jsonObject = null;

    private FileCache fileCache;
    /**
     * Shared by the grid, the adapter and the side bar's row math; changing it in only one place
     * would make jumps land on the wrong row.
     */
    private int numColumns = 4;

    @Override
    protected void initExtralData() {

    }

    @Override
    protected void initView() {
        // The presenter must exist before initData, which may send a request through it.
        mPresenter = new IAllBrandPresenterImpl(this);
        txtTitle.setText(R.string.sgint_all_brand);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new BrandPinyinComparator();

        gvwBrand.setNumColumns(numColumns);

        sidrbar.setTextView(txtDialog);

        adapter = new AllBrandAdapter(this, numColumns);
        adapter.setList(list);
        gvwBrand.setAdapter(adapter);

        editFilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every edit re-filters from the full list, so the side bar maps then follow the
                // filtered view.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 设置右侧罗马字母SideBar的触摸事件监听
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String letter) {
                // 该字母首次出现的位置
                if (list != null && list.size() > 0) {
                    // The guard above checks the full list, but this lookup uses the maps of the
                    // displayed list; a letter absent from it gives null and nothing scrolls.
                    Integer section = sectionMap.get(letter);
                    if (section != null && section != -1) {
                        int pos = letterList.indexOf(letter);
                        int sum = 0;
                        for (int i = 0; i < pos; i++) {
                            String key = letterList.get(i);
                            Integer count = letterMap.get(key);
                            // Rounds up to whole rows: 5 items in 4 columns take 2 rows.
                            int rowCount = (count + numColumns - 1) / numColumns;
                            sum += rowCount;
                        }
                        // Each earlier group also adds one header row. For example, with A holding
                        // 5 items and B holding 3, touching C gives pos 2 and sum 2+1=3, so
                        // position (3+2)*4=20.
                        int position = (sum + pos) * numColumns;
                        gvwBrand.requestFocus();
                        gvwBrand.setSelection(position);
                    }
                }
            }
        });

        // Runs last, after the adapter and listeners are set up, because a cached list is
        // displayed at once.
        initData();
    }

    private void initData() {
        param = new RequestParams();
        param.setMethod("getSgintBrand");

        // A non-empty cached list is shown without any request; the cast expects the
        // ArrayList<Item> that allBrand saves.
        fileCache = new FileCache("temp");
        Object obj = fileCache.loadObject(TAG);
        if (obj != null) {
            List<Item> datas = (ArrayList<Item>) obj;
            if (datas != null && datas.size() > 0) {
                sortData(datas);
            } else {
                // Both an empty and a missing cache fall through to a network request.
                startThread();
            }
        } else {
            startThread();
        }
    }

    private void startThread() {
        // Builds the request from param, so initData must have set the method first.
        jsonObject = ParamsBuilder.buildParams(this, param);
        String json = jsonObject.toString();
        mPresenter.allBrand(this, json);
    }

    /**
     * 处理数据
     *
     * @param datas
     */
    private void sortData(List<Item> datas) {
        // Items with isRecommend 3 get a deep copy lettered "☆", so each one appears both in its
        // own letter group and in the ☆ group while the original keeps its letter. Inserting at
        // index 0 reverses their order, and updateListView re-sorts everything later anyway.
        List<Item> recommendBrands = new ArrayList<>();
        ListIterator<Item> li = datas.listIterator();
        while (li.hasNext()) {
            Item item = li.next();
            int isRecommend = item.getIsRecommend();
            if (3 == isRecommend) {
                Item itemNew = CommonUtils.deepCopy(item);
                // If deepCopy returns null, that item is simply not duplicated.
                if (itemNew != null) {
                    itemNew.setLetter("☆");
                    recommendBrands.add(0, itemNew);
                }
            }
        }
        if (!recommendBrands.isEmpty()) {
            datas.addAll(0, recommendBrands);
        }
        // The passed list itself becomes the full list and is changed in place, both here and by
        // the sort.
        list = datas;
        updateListView(datas);
    }

    /**
     * 根据输入框中的值来过滤数据并更新listview
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<Item> filterDateList = new ArrayList<>();
        // An empty filter reuses the full list object, so updateListView re-sorts it in place; the
        // hint shows only in this case.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
            txtHint.setVisibility(View.VISIBLE);
        } else {
            txtHint.setVisibility(View.GONE);
            filterDateList.clear();
            for (Item item : list) {
                String name = item.getName();
                // An item matches if its name contains the filter, ignoring case, or if
                // getSelling(name) starts with it. For example, "ab" matches "Cabo" by
                // containment.
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || characterParser.getSelling(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(item);
                }
            }
        }
        // 根据a-z进行排序
        updateListView(filterDateList);
    }

    private void updateListView(List<Item> list) {
        // Equal letters must sit next to each other for the counting below; otherwise a group's
        // count in letterMap would be wrong.
        Collections.sort(list, pinyinComparator);
        //计数
        sectionMap.clear();
        letterList.clear();
        letterMap.clear();

        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            String letter = item.getLetter();//拼音首字母
            // With letters A, A, B this gives sectionMap {A:0, B:2}, letterMap {A:2, B:1} and
            // letterList [A, B], and each item's section points to its group's first index.
            if (!sectionMap.containsKey(letter)) {
                position = 1;
                item.setSection(i);
                sectionMap.put(letter, i);
                letterList.add(letter);
            } else {
                position++;
                item.setSection(sectionMap.get(letter));
            }
            letterMap.put(letter, position);
        }
        // The adapter receives the same list object, now sorted and with sections set.
        adapter.updateListView(list);
    }


    @Override
    public void allBrand(GsonResult result) {
        try {
            // The result goes to OprHandler.handleOpr before any of its content is checked.
            OprHandler.handleOpr(AllBrandActivity.this, result, true);
            if (result != null) {
                // A missing or empty item list leaves the shown list and the cache as they were.
                if (result.getPage() != null && result.getPage().getDatas() != null) {
                    List<Item> datas = result.getPage().getDatas().getItems();
                    if (datas != null && datas.size() > 0) {
                        // saveObject is called before sortData adds the recommended copies and
                        // sorts the list.
                        fileCache.saveObject(TAG, datas);
                        sortData(datas);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and dropped, so the screen keeps whatever it showed before.
            e.printStackTrace();
        } finally {
            // Runs even after a failure; with an empty message it only sets txtNull's visibility
            // from the full list.
            isNull("");
        }
    }

    /**
     * If the list has items, a non-empty msg is shown as a toast and txtNull is hidden; if the
     * list is empty, a non-empty msg becomes txtNull's text and txtNull is shown.
     */
    private void isNull(String msg) {
        if (list.size() > 0) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils2.show(AllBrandActivity.this, msg);
            }
            txtNull.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                txtNull.setText(msg);
            }
            txtNull.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.imgbtn_goback)
    void goBack() {
        // Closes this screen when the back button is clicked, through the binder's listener.
        this.finish();
    }
}
