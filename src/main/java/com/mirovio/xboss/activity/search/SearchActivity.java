/*
 * Search screen for goods or stores. The Intent supplies the search type and an optional keyword.
 * History for each type is loaded from SharedPreferences as newline-joined strings, shown in the
 * list, and written back in onDestroy. Typing sends a suggestions request, and a non-empty answer
 * replaces the history in the same list, which displayMode records. A search from the keyboard,
 * the cancel/search button or a list tap moves the key to the front of the history, opens the
 * results screen when the network is up, and then finishes this activity. The popup's handler
 * changes searchType and shows that type's history.
 */
package com.mirovio.xboss.activity.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.NetworkChecker;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.adapter.search.SearchResultAdapter;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.widget.popupwindow.SearchPopupwindow;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "SearchActivity";

    //搜索框标题按钮
    private Button btnTitle;
    //取消和搜索按钮
    private Button btnCancel;
    //清除搜索框内关键字的按钮
    private Button btnClear;
    //清除查询历史
    private Button btnClearHistory;
    //搜索框
    private EditText edtWord;
    /**
     * This one list shows either the history through an ArrayAdapter or the suggestions through
     * mAdapter; displayMode says which.
     */
    private ListView lvResult;
    private TextView msgNoResult;

    /**
     * Rebuilt on each requestSuggestions call and handed to the loader by fetchResults.
     */
    private JSONObject requestParams;

    /**
     * Both history adapters are recreated on every showHistory call and wrap the current history
     * lists directly.
     */
    private ArrayAdapter<String> historyAdapterGoods;
    private ArrayAdapter<String> historyAdapterStore;

    /**
     * Created at the end of handlerCreate, after initFromIntent, whose setText already fires the
     * text watchers.
     */
    private SearchResultAdapter mAdapter;

    //储存历史记录
    public static final String HISTORY_PREFS_NAME = "SearchHistory";
    //全部历史记录的KEY
    public static final String GOODS_HISTORY_KEY = "SearchGoodsHistory";
    public static final String STORE_HISTORY_KEY = "SearchStoreHistory";
    //历史记录列表
    private ArrayList<String> historyGoods;
    private ArrayList<String> historyStore;

    private final int DISPLAY_MODE_SEARCH_RESULT = 4;
    private final int DISPLAY_MODE_HISTORY = 5;

    /**
     * onItemClick uses this to decide whether a position indexes lstItem or a history list.
     */
    private int displayMode = DISPLAY_MODE_HISTORY;

    //查询传递下来的查询关键字
    public static final String KEYWORD_EXTRA = "key";
    //从查询传递下来的查询类型
    public static final String TYPE_EXTRA = "type";
    /**
     * Entries are joined and split on this, so a keyword that contains a newline comes back as
     * separate entries after a reload.
     */
    public static final String LINE_SEPARATOR = "\n";
    public String keyword = "";

    /**
     * While false, afterTextChanged sends no suggestions request; onItemClick clears it only
     * around its performSearch call.
     */
    private boolean autoSearchEnabled = true;
    //搜索类型
    private int searchType = ApiConstants.SEARCH_TYPE_GOODS;

    private RequestParams searchParams;

    private Context context;

    private HttpRequest loader;

    /**
     * Holds the items of the last non-empty suggestions response; clicks in result mode index into
     * it.
     */
    private ArrayList<Item> lstItem = new ArrayList<Item>();

    @Override
    public View initContentView() {
        // context is kept for inflation and SharedPreferences access, and loader is reused by
        // every suggestions request.
        context = this;
        loader = new HttpRequest();
        return LayoutInflater.from(SearchActivity.this).inflate(R.layout.activity_search, null, false);
    }

    @Override
    public void handlerCreate() {
        btnTitle = (Button) findViewById(R.id.btn_search_title);
        btnTitle.setOnClickListener(this);

        btnCancel = (Button) findViewById(R.id.btn_search_cancel);
        btnCancel.setOnClickListener(this);

        btnClear = (Button) findViewById(R.id.btn_content_clear);
        btnClear.setOnClickListener(this);

        edtWord = ((EditText) findViewById(R.id.edt_search_content));
        msgNoResult = ((TextView) findViewById(R.id.txt_msg_no_result));
        addSearchTextWatcher();
        setEditorActionListener();

        lvResult = ((ListView) findViewById(R.id.lv_search_result));
        // Inflating with lvResult as parent but not attaching gives the footer list layout
        // parameters before addFooterView adds it.
        View footerView = LayoutInflater.from(context).inflate(R.layout.sg_clear_button, lvResult, false);
        btnClearHistory = (Button) footerView.findViewById(R.id.btn_clear_search_result);
        btnClearHistory.setOnClickListener(this);
        lvResult.addFooterView(footerView);
        lvResult.setOnItemClickListener(this);

        // Must come after the views above are found, since it sets the edit text and shows history
        // through loadHistory.
        initFromIntent();

        mAdapter = new SearchResultAdapter(context, true);
    }

    private void initFromIntent() {
        // getInt yields 0 when TYPE_EXTRA is absent, and getExtras() is null when the Intent has
        // no extras at all.
        int type = getIntent().getExtras().getInt(TYPE_EXTRA);
        String search = getIntent().getStringExtra(KEYWORD_EXTRA);

        // Any type other than goods gets the store title, but searchType takes the raw value in
        // both branches.
        if (type == ApiConstants.SEARCH_TYPE_GOODS) {
            btnTitle.setText(getString(R.string.goods));
            searchType = type;
        } else {
            btnTitle.setText(getString(R.string.store));
            searchType = type;
        }

        if (search != null && !"".equals(search)) {
            // setText fires the text watchers, so a passed keyword can send a suggestions request
            // right away; the selection then puts the cursor at the end.
            edtWord.setText(search);
            Selection.setSelection(edtWord.getText(), search.length());
        }

        loadHistory();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // This button doubles as the search button; the text watcher switches its label
            // between Cancel and Search.
            case R.id.btn_search_cancel:
                //如果搜索框内容为空，取消按钮执行，直接退出当前Activity
                if (TextUtils.isEmpty(edtWord.getText().toString())) {
                    finish();
                } else {
                    performSearch(edtWord.getText().toString().trim());
                }
                break;
            case R.id.btn_content_clear:
                edtWord.setText("");
                // A searchType of 0 selects the goods hint, and any other value selects the store
                // hint.
                if (searchType == 0) {
                    edtWord.setHint(getString(R.string.edt_search_goods));
                } else {
                    edtWord.setHint(getString(R.string.edt_search_store));
                }
                showHistory(searchType);
                btnCancel.setText(getString(R.string.Cancel));
                break;
            case R.id.btn_clear_search_result:
                // clearHistory only writes an empty string to preferences; loadHistory then
                // rebuilds both in-memory lists from what is stored, which empties the visible
                // list.
                clearHistory();
                loadHistory();
                break;
            default:
                break;
        }
    }

    /**
     * An empty key does nothing. Otherwise the history is updated and the results screen opened
     * only when the network check passes, and the activity finishes in either case.
     */
    private void performSearch(String key) {
        if (!TextUtils.isEmpty(key)) {
            Log.i(TAG, "search method key:" + key);
            if (NetworkChecker.isNetworkAvailable(SearchActivity.this, true)) {
                // The key is added before showHistory, so the list already shows it at the top.
                addToHistory(searchType, key);
                showHistory(searchType);
                if (searchType == ApiConstants.SEARCH_TYPE_GOODS) {
                    NavigationUtils.searchGoods(SearchActivity.this, searchType, key);
                } else {
                    NavigationUtils.searchStores(SearchActivity.this, searchType, key);
                }
            }
            // Runs even when the network is unavailable, so the screen then closes without
            // navigating.
            finish();
        }
    }

    /**
     * Moves the key to the front without making a duplicate: with [a, b, c], adding b gives [b, a,
     * c], and adding d gives [d, a, b, c]. The list has no size limit.
     */
    private void addToHistory(int type, String key) {
        if (key == null || "".equals(key)) {
            return;
        }
        if (type == ApiConstants.SEARCH_TYPE_GOODS) {
            if (historyGoods.contains(key)) {
                historyGoods.remove(historyGoods.indexOf(key));
            }
            historyGoods.add(0, key);
        } else {
            if (historyStore.contains(key)) {
                historyStore.remove(historyStore.indexOf(key));
            }
            historyStore.add(0, key);
        }
    }

    /**
     * New list objects replace the old ones, so adapters made earlier would still point at the old
     * lists; the showHistory call at the end rebuilds them.
     */
    private void loadHistory() {
        historyGoods = new ArrayList<String>();
        historyStore = new ArrayList<String>();

        SharedPreferences settings = context.getSharedPreferences(HISTORY_PREFS_NAME, 0);
        String goodsHistory = settings.getString(GOODS_HISTORY_KEY, "");
        if (!TextUtils.isEmpty(goodsHistory)) {
            // split drops the trailing empty piece, and the check below skips inner empties, so
            // "a\n\nb\n" gives [a, b].
            String[] words = goodsHistory.split(LINE_SEPARATOR);
            if (words != null && words.length > 0) {
                for (int i = 0; i < words.length; i++) {
                    if (words[i] != null && !"".equals(words[i])) {
                        historyGoods.add(words[i]);
                    }
                }
            }
        }

        String storeHistory = settings.getString(STORE_HISTORY_KEY, "");
        if (!TextUtils.isEmpty(storeHistory)) {
            String[] words = storeHistory.split(LINE_SEPARATOR);
            if (words != null && words.length > 0) {
                for (int i = 0; i < words.length; i++) {
                    if (words[i] != null && !"".equals(words[i])) {
                        historyStore.add(words[i]);
                    }
                }
            }
        }

        showHistory(searchType);
    }

    /**
     * Each entry is followed by the separator, so [b, a] is stored as "b\na\n", which loadHistory
     * reads back as [b, a].
     */
    private void persistHistory() {
        String goodsHistory = "";
        for (int i = 0; i < historyGoods.size(); i++) {
            if (historyGoods.get(i) != null && !historyGoods.get(i).equals("")) {
                goodsHistory += historyGoods.get(i) + LINE_SEPARATOR;
            }
        }

        String storeHistory = "";
        for (int i = 0; i < historyStore.size(); i++) {
            if (historyStore.get(i) != null && !historyStore.get(i).equals("")) {
                storeHistory += historyStore.get(i) + LINE_SEPARATOR;
            }
        }

        SharedPreferences settings = context.getSharedPreferences(HISTORY_PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        Log.i(TAG, "SaveSearchHistory method,goodsHistory:" + goodsHistory);
        Log.i(TAG, "SaveSearchHistory method,storeHistory:" + storeHistory);
        editor.putString(GOODS_HISTORY_KEY, goodsHistory);
        editor.putString(STORE_HISTORY_KEY, storeHistory);
        // commit writes synchronously, before onDestroy returns.
        editor.commit();
    }


    private void clearHistory() {
        SharedPreferences settings = context.getSharedPreferences(HISTORY_PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        //清除商品搜索记录
        if (searchType == ApiConstants.SEARCH_TYPE_GOODS) {
            editor.putString(GOODS_HISTORY_KEY, "");
        } else {    //清除店铺搜索记录
            editor.putString(STORE_HISTORY_KEY, "");
        }
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves this session's changes, including the entry that performSearch adds just before
        // finish().
        persistHistory();
    }

    private void addSearchTextWatcher() {
        edtWord.addTextChangedListener(new TextWatcher() {
            // Keeps the sequence passed to beforeTextChanged for the emptiness check in
            // afterTextChanged.
            private CharSequence s;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.s = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The untrimmed text decides here, so a field holding only spaces already shows
                // the Search label and the clear button.
                if (TextUtils.isEmpty(edtWord.getText().toString())) {
                    btnCancel.setText(getString(R.string.Cancel));
                    btnClear.setVisibility(View.GONE);
                } else {
                    btnCancel.setText(getString(R.string.button_search));
                    btnClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = edtWord.getText().toString();
                if (autoSearchEnabled && !TextUtils.isEmpty(word)) {
                    // While autoSearchEnabled is true, every non-empty edit sends a new
                    // suggestions request of type "autoKeyword".
                    requestSuggestions(word, "autoKeyword", 4, false);
                }
                // History comes back only when the field is empty after the change.
                if (this.s.length() == 0 && "".equals(word)) {
                    showHistory(searchType);
                }
            }
        });
    }

    /**
     * Builds fresh request parameters for page 1, with the current searchType as the target type,
     * adds the URL-encoded keyword and starts the request.
     */
    protected void requestSuggestions(String keyword, String searchtype, int limit, boolean cacheAll) {
        searchParams = new RequestParams();
        searchParams.setSearchType(searchtype);
        searchParams.setTargetType(String.valueOf(searchType));
        searchParams.setPage(1);//默认第一页

        //json请求参数
        requestParams = RequestBuilder.build(context, searchParams);

        putEncodedKeyword(requestParams, keyword);

        fetchResults();
    }

    /**
     * The response is parsed with Gson. Only a non-empty item list switches the screen to result
     * mode, while an empty or null result, a timeout or a failure leaves the current list as it
     * is.
     */
    private void fetchResults() {
        loader.setParams(requestParams);
        loader.request(1, new JsonCallback() {
            @Override
            public void callBackJson(String result) {
                //显示列表
                GsonResult data = new Gson().fromJson(result, GsonResult.class);

                if (data != null && data.getPage() != null && data.getPage().getDatas() != null) {
                    List<Item> itemList = data.getPage().getDatas().getItems();
                    if (itemList != null && itemList.size() > 0) {
                        msgNoResult.setVisibility(View.GONE);
                        lvResult.setVisibility(View.VISIBLE);

                        displayMode = DISPLAY_MODE_SEARCH_RESULT;

                        lstItem.clear();
                        lstItem.addAll(itemList);
                        mAdapter.setItems(lstItem);
                        // Setting the adapter again replaces the history adapter that showHistory
                        // put on the list.
                        lvResult.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void timeOut(Object info) {
            }

            @Override
            public void fail(String text) {
            }
        });
    }

    /**
     * The keyword is stored URL-encoded as UTF-8, so "red shoe" becomes "red+shoe". If encoding
     * throws, the exception is swallowed and the request goes without a keyword.
     */
    private void putEncodedKeyword(JSONObject requestPrams, String keyword) {
        try {
            requestPrams.put("keyword", URLEncoder.encode(keyword, "UTF-8"));
        } catch (Exception e) {
        }
    }

    private void setEditorActionListener() {
        edtWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                // The keyboard's search action clears a visible soft-input state and searches the
                // trimmed text. Returning false lets the default editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    adjustSoftInput();
                    String key = edtWord.getText().toString().trim();
                    performSearch(key);
                }
                return false;
            }
        });
    }

    /**
     * The whole softInputMode is compared, so a mode that also carries adjust flags does not equal
     * STATE_VISIBLE and is left unchanged.
     */
    private void adjustSoftInput() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int mode = params.softInputMode;
        // 若软键盘被设置为显示状态，则改为隐藏
        if (mode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, " into onActivityResult");
    }

    @Override
    protected void customOnClick(View v) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed first, so whitespace alone counts as empty here.
        String word = edtWord.getText().toString().trim();
        if (word.length() > 0) {
            btnCancel.setText(getString(R.string.button_search));
            btnClear.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setText(getString(R.string.Cancel));
            btnClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // In history mode, a searchType that is neither goods nor store leaves key empty, and
        // performSearch then does nothing.
        String key = "";
        if (displayMode == DISPLAY_MODE_SEARCH_RESULT) {
            key = lstItem.get(position).getKeyword();
        } else {
            if (searchType == ApiConstants.SEARCH_TYPE_GOODS) {
                key = historyGoods.get(position);
            } else if (searchType == ApiConstants.SEARCH_TYPE_STORE) {
                key = historyStore.get(position);
            }
        }
        autoSearchEnabled = false;
        performSearch(key);
        autoSearchEnabled = true;
    }

    /**
     * The parameter shadows the field and decides only which adapter, hint and empty message are
     * shown; it always switches to history mode.
     */
    public void showHistory(int searchType) {
        displayMode = DISPLAY_MODE_HISTORY;
        historyAdapterGoods = new ArrayAdapter<String>(this,
                R.layout.search_record_list_item,
                R.id.tv_item_msg,
                historyGoods);
        historyAdapterStore = new ArrayAdapter<String>(this,
                R.layout.search_record_list_item,
                R.id.tv_item_msg,
                historyStore);
        if (searchType == ApiConstants.SEARCH_TYPE_GOODS) {
            lvResult.setAdapter(historyAdapterGoods);
            edtWord.setHint(R.string.edt_search_goods);
        } else {
            lvResult.setAdapter(historyAdapterStore);
            edtWord.setHint(R.string.edt_search_store);
        }

        // For example, goods with no saved history shows the no-record message and hides the whole
        // list, footer included.
        if (historyGoods.size() == 0 && searchType == ApiConstants.SEARCH_TYPE_GOODS) {
            msgNoResult.setText(R.string.msg_no_search_goods_record);
            msgNoResult.setVisibility(View.VISIBLE);
            lvResult.setVisibility(View.GONE);
        } else if (historyStore.size() == 0 && searchType == ApiConstants.SEARCH_TYPE_STORE) {
            msgNoResult.setText(R.string.msg_no_search_store_record);
            msgNoResult.setVisibility(View.VISIBLE);
            lvResult.setVisibility(View.GONE);
        } else {
            lvResult.setVisibility(View.VISIBLE);
            msgNoResult.setVisibility(View.GONE);
        }

    }

    /**
     * The popup gets searchHandler and btnTitle, and a selection comes back as a message to that
     * handler.
     */
    private void showSearchPopup(View parent) {
        SearchPopupwindow popupwindow = new SearchPopupwindow(this, searchHandler, btnTitle);
        popupwindow.initPopuptWindow(parent);
    }

    public Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case R.id.search_title_select:
                    // msg.obj is expected to hold a numeric string; anything else makes parseInt
                    // throw NumberFormatException.
                    searchType = Integer.parseInt(msg.obj.toString());
                    showHistory(searchType);
                    break;
            }
        }
    };
}
