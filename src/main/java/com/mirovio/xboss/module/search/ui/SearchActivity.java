/*
 * Runs a search input screen that switches between past searches and live keyword suggestions for
 * either goods or stores. initView reads the type and any starting keyword from the intent, loads
 * both history lists from SharedPreferences and shows the list for the current type. Each edit
 * with non-empty text sends an auto-keyword request through the presenter, and searchList swaps
 * the list to the suggestions it returns. Submitting a keyword (keyboard search key, the search
 * button or a tapped row) moves it to the front of the in-memory history, opens the result screen
 * and finishes. The history lists are written back to SharedPreferences only in onDestroy, so that
 * write depends on the activity reaching destruction.
 */
package com.mirovio.xboss.module.search.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseActivity;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.common.GsonResult;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.search.adapter.SearchAutoAdapter;
import com.mirovio.xboss.module.search.persenter.ISearchListPresenter;
import com.mirovio.xboss.module.search.persenter.ISearchPresenterImpl;
import com.mirovio.xboss.module.search.view.ISearchListView;
import com.mirovio.xboss.request.ParamsBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 搜索页面
 */
@ActivityFragmentInject(contentViewId = R.layout.activity_search)
public class SearchActivity extends BaseActivity<ISearchListPresenter>  implements TextWatcher, View.OnClickListener,
	AdapterView.OnItemClickListener, ISearchListView {

	/**
	 * Preference key for stores; the file SearchHistory holds this entry and SearchGoodsHistory.
	 */
	public static final String SearchStoreHistory = "SearchStoreHistory";

	public static final String SearchGoodsHistory = "SearchGoodsHistory";

	/**
	 * Extra names for the search type and the starting keyword; setTitle reads the same strings as
	 * literals.
	 */
	public static final String type = "type";

	public static final String key = "key";

	public static final String SearchHistory = "SearchHistory";

	/**
	 * Separator for stored history: SaveSearchHistory appends it after every entry and
	 * initHistoryData splits on it.
	 */
	public static final String SPLIT = "\n";

	private static final String tag = "SearchActivity";

	/**
	 * Values of currentPage: AutoKeyWord means the list shows listAuto suggestions, PageHistory
	 * means it shows the history for currentType; onItemClick uses this to pick which list a
	 * position indexes.
	 */
	private final int AutoKeyWord = 4;
	private final int PageHistory = 5;

	@Bind(R.id.btn_search_cancel)
	Button btn_search_cancel;

	@Bind(R.id.btn_content_clear)
	ImageView btnContentClear;

	@Bind(R.id.edt_search_content)
	EditText edtSearchContent;

	@Bind(R.id.lv_search_result)
	ListView lvSearchResult;

	@Bind(R.id.btn_search_title)
	Button btnSearchTitle;

	@Bind(R.id.ryt_title)
	RelativeLayout rytTitle;

	/** 无搜索记录提示 **/
	@Bind(R.id.txt_msg_no_result)
	TextView txtMsgNoResult;

	private ArrayList<String> mGoodsHistory;
	private ArrayList<String> mStoreHistory;

	private ArrayAdapter<String> goodsHistoryAdapter;
	private ArrayAdapter<String> storeHistoryAdapter;
	private JSONObject jsonObject;
	private RequestParams param;
	private SearchAutoAdapter autoAdapter;

	private int currentPage = PageHistory;

	private SearchHandler handler;

	public String keyword = "";

	/**
	 * Set to false only around the search call in onItemClick; while false, afterTextChanged sends
	 * no suggestion request.
	 */
	private boolean isInput = true;

	private Button btn_clear_record;

	/**
	 * Either AppConfig.MODE_ONE (goods) or whatever type the intent or handler message supplies;
	 * any value other than MODE_ONE is treated as stores in most branches.
	 */
	private int currentType = AppConfig.MODE_ONE;

	private Context context;

	@Override
	protected void initExtralData() {}

	private ArrayList<Item> listAuto = new ArrayList<>();

	@Override
	protected void initView() {
		// The presenter and context must be set before setTitle, because setting the starting
		// keyword fires the text watcher, which calls doPostSearch and uses both.
		mPresenter = new ISearchPresenterImpl(this);
		handler = new SearchHandler(this);
		context = this;
		// Inflated with the list as parent but not attached, so it gets list layout params; it is
		// then added as the footer holding the clear-history button.
		View view = LayoutInflater.from(context).inflate(R.layout.sg_clear_button, lvSearchResult, false);
		btn_clear_record = (Button) view.findViewById(R.id.btn_clear_search_result);
		btn_clear_record.setOnClickListener(this);

		btnSearchTitle.setVisibility(View.GONE);
		// The footer is added before setTitle sets the first adapter, which places it below every
		// adapter the list later shows, suggestions included.
		lvSearchResult.addFooterView(view);
		lvSearchResult.setOnItemClickListener(this);
		setEditerListent();
		setEditerActionListent();
		setTitle();

		autoAdapter = new SearchAutoAdapter(context, true);
	}

	/**
	 * 设置Title 信息初始化获取提示输入历史记录
	 */
	private void setTitle() {
		Bundle extras = getIntent().getExtras();
		// getExtras must be non-null or this throws; a missing "type" reads as 0 and a missing
		// "key" as null, which skips prefilling.
		int type = extras.getInt("type");
		String key = getIntent().getStringExtra("key");
		if (type == AppConfig.MODE_ONE) {// 商品
			btnSearchTitle.setText(getString(R.string.goods));
			currentType = type;
		} else {// 店铺
			btnSearchTitle.setText(getString(R.string.store));
			currentType = type;
		}

		if (key != null && !"".equals(key)) {
			edtSearchContent.setText(key);
			// Places the cursor after the prefilled keyword, e.g. after position 5 for "shoes".
			Selection.setSelection(edtSearchContent.getText(), key.length());
		}
		initHistoryData();
	}

	/**
	 * 初始化搜索历史列表数据
	 */
	private void initHistoryData() {
		mGoodsHistory = new ArrayList<String>();
		mStoreHistory = new ArrayList<String>();

		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences mSharedPreferences = context.getSharedPreferences(SearchHistory, 0);
		String goodsHistory = mSharedPreferences.getString(SearchGoodsHistory, "");
		if (!TextUtils.isEmpty(goodsHistory)) {
			// Stored text such as "a\nb\n" splits to ["a","b"]; String.split drops trailing empty
			// pieces, and the trim check below also skips blank ones, so "a\n \nb" yields just "a"
			// and "b".
			String[] goodsStr = goodsHistory.split(SPLIT);
			String tmp = "";
			if (goodsStr != null && goodsStr.length > 0) {
				for (int i = 0; i < goodsStr.length; i++) {
					tmp = goodsStr[i];
					if (!TextUtils.isEmpty(tmp.trim()))
						mGoodsHistory.add(tmp);
				}
			}
		}

		String storHistory = mSharedPreferences.getString(SearchStoreHistory, "");
		if (!TextUtils.isEmpty(storHistory)) {
			String[] storeStr = storHistory.split(SPLIT);
			String tmp = "";
			if (storeStr != null && storeStr.length > 0) {
				for (int i = 0; i < storeStr.length; i++) {
					tmp = storeStr[i];
					if (!TextUtils.isEmpty(tmp.trim()))
						mStoreHistory.add(tmp);
				}
			}
		}

		// Both lists are rebuilt from storage here, so entries added in memory but not yet saved
		// are replaced by what is stored.
		initHistoryAdapter(currentType);
	}

	/**
	 * 输入框文本变化监听器
	 */
	private void setEditerListent() {
		edtSearchContent.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// The cancel button doubles as the search button: its label reads Cancel while the
				// box is empty and Search otherwise, matching the two branches in searchCancel.
				if (TextUtils.isEmpty(edtSearchContent.getText().toString())) {
					btn_search_cancel.setText(getString(R.string.Cancel));
					btnContentClear.setVisibility(View.GONE);
				} else {
					btn_search_cancel.setText(getString(R.string.button_search));
					btnContentClear.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// temp keeps the text passed in before the change, read in afterTextChanged to
				// detect a transition to empty.
				temp = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
				String key = edtSearchContent.getText().toString();
				if (isInput && !TextUtils.isEmpty(key)) {
					// Every edit with non-empty text sends a new suggestion request for the whole
					// current text, so typing "abc" sends three requests.
					doPostSearch(key, "autoKeyword", 4, false);
				}

				// Goes back to the history list only when the earlier text and the current text
				// are both empty, which also resets currentPage to PageHistory.
				if (temp.length() == 0 && "".equals(key)) {
					initHistoryAdapter(currentType);
				}
			}
		});
	}

	/**
	 * 软键盘搜索事件监听
	 */
	private void setEditerActionListent() {
		edtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(final TextView v, final int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 软键盘上的搜索键
					hideSoftInput();
					String content = edtSearchContent.getText().toString().trim();
					search(content);
				}
				// Returning false lets the default editor action handling continue after the
				// search.
				return false;
			}

		});
	}

	/**
	 * 搜索结果
	 * @param key
	 */
	private void search(String key) {
		// An empty or whitespace-only keyword does nothing, leaving the screen open.
		if (!TextUtils.isEmpty(key)) {
			Log.i(tag, "search method key:" + key);
			// Without a network the keyword is neither recorded nor searched, yet the screen still
			// finishes below.
			if (NetworkState.isNetworkAvailable(this, true)) {
				addSearchRecord(currentType, key);
				initHistoryAdapter(currentType);
				if (currentType == AppConfig.MODE_ONE) {// 搜索的是商品
					Navigator.openSearchGoodsResult(this, currentType, key);
				} else {// 搜索的是店铺
					Navigator.openSearchStoreResult(this, currentType, key);
				}
			}
			// Finishing leads to onDestroy, which is where the updated history is written to
			// preferences.
			finish();
		}
	}

	// 修改软键盘默认弹起状态
	private void hideSoftInput() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Only acts when the window was set to show the keyboard, changing both the window and
		// this local copy of its attributes to hidden.
		if (attrs.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			attrs.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
		}
	}

	/**
	 * 添加搜索记录
	 * 
	 * @param type
	 *            历史记录类型（商品或店铺）
	 * @param key
	 *            搜索关键字
	 */
	private void addSearchRecord(int type, String key) {
		if (key == null || "".equals(key))
			return;
		if (type == AppConfig.MODE_ONE) {
			// Removing an existing copy before inserting at index 0 keeps entries unique, most
			// recent first: ["b","a"] plus "a" becomes ["a","b"].
			if (mGoodsHistory.contains(key)) {
				mGoodsHistory.remove(mGoodsHistory.indexOf(key));
			}
			mGoodsHistory.add(0, key);
		} else {
			if (mStoreHistory.contains(key)) {
				mStoreHistory.remove(mStoreHistory.indexOf(key));
			}
			mStoreHistory.add(0, key);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(tag, " into onActivityResult");
	}

	/**
	 * 加载各个页面历史搜索记录数据适配器
	 * 
	 * @param type
	 */
	public void initHistoryAdapter(int type) {
		// Both adapters are rebuilt over the live lists on every call, but only the one for type
		// is attached.
		currentPage = PageHistory;
		goodsHistoryAdapter = new ArrayAdapter<String>(this, R.layout.search_record_list_item,R.id.tv_item_msg, mGoodsHistory);
		storeHistoryAdapter = new ArrayAdapter<String>(this, R.layout.search_record_list_item,R.id.tv_item_msg,mStoreHistory);

		if (type == AppConfig.MODE_ONE) {
			lvSearchResult.setAdapter(goodsHistoryAdapter);
			edtSearchContent.setHint(R.string.edt_search_goods);
		} else {
			lvSearchResult.setAdapter(storeHistoryAdapter);
			edtSearchContent.setHint(R.string.edt_search_store);
		}

		// The empty message shows when the goods list is empty for MODE_ONE or the store list is
		// empty for MODE_TWO; any other type falls through to showing the list.
		if (mGoodsHistory.size() == 0 && type == AppConfig.MODE_ONE) {
			txtMsgNoResult.setText(R.string.msg_no_search_goods_record);
			txtMsgNoResult.setVisibility(View.VISIBLE);
			lvSearchResult.setVisibility(View.GONE);
		} else if (mStoreHistory.size() == 0 && type == AppConfig.MODE_TWO) {
			txtMsgNoResult.setText(R.string.msg_no_search_store_record);
			txtMsgNoResult.setVisibility(View.VISIBLE);
			lvSearchResult.setVisibility(View.GONE);
		} else {
			lvSearchResult.setVisibility(View.VISIBLE);
			txtMsgNoResult.setVisibility(View.GONE);
		}
	}

	/**
	 * 执行查询
	 * 
	 * @param key
	 */
	protected void doPostSearch(String key, String method, int reqCode, boolean canClick) {
		// Asks for page 1 of the given method with the current type; the keyword is added to the
		// built JSON after ParamsBuilder runs, so it is not part of param.
		param = new RequestParams();
		param.setMethod(method);
		param.setType(String.valueOf(currentType));
		param.setPage(1);
		jsonObject = ParamsBuilder.buildListParams(context, param);
		setParams(jsonObject, key);
		mPresenter.searchList(this, jsonObject.toString());
	}

	private void setParams(JSONObject json, String key) {
		try {
			// The keyword is URL-encoded as UTF-8, e.g. a space becomes "+"; if this throws, the
			// request is still sent without a keyword field.
			json.put("keyword", URLEncoder.encode(key, "UTF-8"));
		} catch (Exception e) {
		}
	}

	/**
	 * 搜索按钮
	 * 
	 */
	@OnClick(R.id.btn_search_cancel)
	void searchCancel() {
		// With an empty box the button acts as Cancel: it hides the keyboard and closes without
		// searching.
		if (TextUtils.isEmpty(edtSearchContent.getText().toString())) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edtSearchContent.getWindowToken(), 0);
			finish();
		} else {// 点击搜索按钮
			String keyStr = edtSearchContent.getText().toString().trim();
			search(keyStr);
		}
	}

	/**
	 * 清空文本内容
	 */
	@OnClick(R.id.btn_content_clear)
	void contentClear() {
		// Setting empty text fires the watcher, which may not reload history because the text
		// before the change was not empty, so initHistoryAdapter is called here directly.
		edtSearchContent.setText("");
		if (currentType == 0) {
			edtSearchContent.setHint(getString(R.string.edt_search_goods));
		} else {
			edtSearchContent.setHint(getString(R.string.edt_search_store));
		}
		initHistoryAdapter(currentType);
		btn_search_cancel.setText(getString(R.string.Cancel));
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		String key = "";

		// currentPage decides which list the position refers to, since the same ListView shows
		// either suggestions or history.
		if(currentPage == AutoKeyWord){
			key = listAuto.get(position).getKeyword();
		}else{
			if (currentType == AppConfig.MODE_ONE) {
				key = mGoodsHistory.get(position);
			} else if (currentType == AppConfig.MODE_TWO) {
				key = mStoreHistory.get(position);
			}
		}

		isInput = false;
		search(key);
		isInput = true;

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// Label follows the trimmed text, so whitespace-only input reads as Cancel.
		if (edtSearchContent.getText().toString().trim().length() > 0) {
			btn_search_cancel.setText(getString(R.string.button_search));
			btnContentClear.setVisibility(View.VISIBLE);
		} else {
			btn_search_cancel.setText(getString(R.string.Cancel));
			btnContentClear.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Saves after super.onDestroy, using the lists as they stand at destruction; pending
		// handler messages are then dropped so none reach the finished activity.
		SaveSearchHistory();
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 清空搜索记录
	 */
	private void clearSearchHistory() {
		SharedPreferences mSharedPreferences = context.getSharedPreferences(SearchHistory, 0);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		// Only the current type's stored entry is blanked; the other type's stored history is left
		// as it was.
		if (currentType == AppConfig.MODE_ONE) {
			editor.putString(SearchGoodsHistory, "");
		} else {
			editor.putString(SearchStoreHistory, "");
		}
		editor.commit();
	}

	/**
	 * 保存搜索记录到本地
	 */
	private void SaveSearchHistory() {
		String goodsHistory = "";
		String storeHistory = "";
		for (int i = 0; i < mGoodsHistory.size(); i++) {
			// Blank entries are skipped and every kept entry gets a trailing separator, so ["a","
			// ","b"] is saved as "a\nb\n".
			goodsHistory += (mGoodsHistory.get(i) != null && !mGoodsHistory.get(i).trim().equals("")) ? (mGoodsHistory
				.get(i) + SPLIT) : "";
		}

		for (int i = 0; i < mStoreHistory.size(); i++) {
			storeHistory += (mStoreHistory.get(i) != null && !mStoreHistory.get(i).trim().equals("")) ? (mStoreHistory
				.get(i) + SPLIT) : "";
		}
		SharedPreferences mSharedPreferences = context.getSharedPreferences(SearchHistory, 0);
		SharedPreferences.Editor editor = mSharedPreferences.edit();

		Log.i(tag, "SaveSearchHistory method,goodsHistory:" + goodsHistory);
		Log.i(tag, "SaveSearchHistory method,storeHistory:" + storeHistory);
		editor.putString(SearchGoodsHistory, goodsHistory);
		editor.putString(SearchStoreHistory, storeHistory);
		editor.commit();
	}


	@Override
	public void searchList(GsonResult result) {
		try {
			// OprHandler runs before the null checks, so result must be something it accepts even
			// when no suggestions follow.
			OprHandler.handleOpr(this, result, true);
			if (result != null && result.getPage() != null && result.getPage().getDatas() != null) {
				List<Item> lis = result.getPage().getDatas().getItems();
				// An empty or missing item list leaves whatever the list already shows, history or
				// earlier suggestions, in place.
				if (lis != null && lis.size() > 0) {
					txtMsgNoResult.setVisibility(View.GONE);
					lvSearchResult.setVisibility(View.VISIBLE);
					currentPage = AutoKeyWord;
					listAuto.clear();
					listAuto.addAll(lis);
					// listAuto is cleared and refilled rather than replaced, so the adapter and
					// onItemClick read the same list object.
					autoAdapter.setList(listAuto);
					lvSearchResult.setAdapter(autoAdapter);
					autoAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static class SearchHandler extends Handler {

		/**
		 * A weak reference so a queued message does not keep the activity alive; messages arriving
		 * after it is collected are ignored.
		 */
		WeakReference<SearchActivity> mActivity;

		public SearchHandler(SearchActivity activity) {
			mActivity = new WeakReference<SearchActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SearchActivity act = mActivity.get();
			if (act != null) {
				switch (msg.what) {
					case R.id.search_title_select:
						// msg.obj must print as an integer; the new type then switches the shown
						// history list and the hint.
						act.currentType = Integer.parseInt(msg.obj.toString());
						act.initHistoryAdapter(act.currentType);
						break;

					default:
						break;
				}

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Clearing blanks the stored history for the current type, then initHistoryData
			// rereads both lists so the shown list becomes empty.
			case R.id.btn_clear_search_result:
				clearSearchHistory();
				initHistoryData();
				break;
			default:
				break;
		}
	}
}
