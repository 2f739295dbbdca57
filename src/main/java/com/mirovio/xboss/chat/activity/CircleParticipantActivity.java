/*
 * Fetches the participants of one circle from the server, sorts them by letter and lists them next
 * to a letter sidebar for jumping. initData builds a getParticipant request for the account passed
 * in the intent, then loadParticipants sends it. The callback fills the participants list that the
 * adapter was built over. Tapping a row opens a page keyed by the current user id and that
 * participant's account. The success and error paths both end in showResultMessage, which hides
 * progress and chooses between the list and the empty view.
 */
package com.mirovio.xboss.chat.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.djb.library.network.OkHttpRequest;
import com.djb.library.network.ResultCallback;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.message.LetterComparator;
import com.mirovio.xboss.chat.entity.gson.Data;
import com.mirovio.xboss.chat.entity.gson.GsonResult;
import com.mirovio.xboss.chat.request.JsonParamsBuilder;
import com.mirovio.xboss.chat.request.RequestParams;
import com.mirovio.xboss.chat.request.UrlBuilder;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.sort.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * PackageName : com.mirovio.xboss.chat.activity
 */
public class CircleParticipantActivity extends ChatBaseActivity{
    private ListView listView;
    private TextView emptyView;
    private SideBar sideBar;
    private TextView letterDialog;

    private com.mirovio.xboss.chat.adapter.ChatListAdapter adapter;
    private RequestParams request = null;

    private List<Data> participants = new ArrayList<Data>();

    private LetterComparator comparator;
    /**
     * Holds the JSON from the latest load; it is rebuilt from request on every loadParticipants
     * call.
     */
    private JSONObject params;

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.chat_activity_circle_participant, null, false);
    }

    @Override
    public void initData(){
        String account = getIntent().getExtras().getString("account");
        request = new RequestParams();
        request.setMethod("getParticipant");
        // Only the part before the first '@' is sent, so name@server becomes name; a value with no
        // '@' is sent whole.
        request.setAccount(account.split("@")[0]);

        initListView();
        loadParticipants();
    }

    private void initListView(){
        setTitle(R.string.chat_circlepartic_title);
        comparator = new LetterComparator();
        emptyView = (TextView) this.findViewById(R.id.txt_null);
        listView = (ListView) this.findViewById(R.id.listView);

        sideBar = (SideBar) this.findViewById(R.id.sidrbar);
        letterDialog = (TextView) this.findViewById(R.id.txt_dialog);
        sideBar.setTextView(letterDialog);

        adapter = new com.mirovio.xboss.chat.adapter.ChatListAdapter(this,participants);
        listView.setAdapter(adapter);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String str) {
                // With no participants loaded there is nothing to scroll to, so touches on the
                // sidebar are ignored.
                if (participants == null || participants.size() <= 0){
                    return;
                }
                // Only the first character of the touched letter is used. A result of -1 means no
                // row matches it, so the list stays where it is.
                int pos = adapter.getPositionForSection(str.charAt(0));
                if (pos != -1) {
                    listView.setSelection(pos);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any failure while reading the row or opening the page is only printed, so a
                // failed tap leaves the screen as it was.
                try {
                    final Data bean = (Data) adapter.getItem(position);// 获取对应的数据集合data
                    Navigator.openUrl(CircleParticipantActivity.this, UrlBuilder.buildUrl(UrlBuilder.buildFriLeaguerUrl(currentUserId, bean.getAccount())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void loadParticipants(){
        showProgress();

        // The request goes out as a form POST: the JSON params as a string under para, plus a
        // fixed mirovioPlatform field.
        params = JsonParamsBuilder.build(this, request);
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("para", params.toString());
        paramsMap.put("mirovioPlatform", "xboss");
        String url = UrlBuilder.buildUrl(UrlBuilder.DATA_REQ_PATH);
        new OkHttpRequest.Builder().url(url).params(paramsMap).post(new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                this.parseResponse((String) response);
            }

            public void parseResponse(String response) {
                try {
                    Gson gson = new Gson();
                    GsonResult result = gson.fromJson(response, GsonResult.class);
                    // The result passes through OprHandler before the data is read. A missing or
                    // empty datas list leaves the previous participants in place.
                    OprHandler.handleOpr(CircleParticipantActivity.this, result, true);
                    if (result.getDatas() != null && result.getDatas().size() > 0) {
                        participants.clear();
                        participants.addAll(result.getDatas());
                        // Sorted with LetterComparator after the contents are replaced and before
                        // the adapter is told to redraw.
                        Collections.sort(participants, comparator);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Runs even when parsing throws, so progress is always hidden and the empty
                    // view matches whatever list is held.
                    showResultMessage("");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request shows a timeout toast and keeps any participants already on
                // screen.
                ToastUtils2.show(CircleParticipantActivity.this, getString(R.string.warn_netword_timeout));
                showResultMessage("");
            }
        });
    }

    /**
     * A non-empty msg is shown as a toast when rows exist, or becomes the empty-view text when
     * none do; progress is hidden in both cases.
     */
    private void showResultMessage(String msg) {
        hideProgress();
        if (participants.size() > 0) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils2.show(CircleParticipantActivity.this, msg);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                emptyView.setText(msg);
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
    }

    @Override
    public void onDestroy() {
        // The participant list is handed to ImageRecycler before the base class teardown runs.
        ImageRecycler.checkDataList(participants);
        super.onDestroy();
    }
}
