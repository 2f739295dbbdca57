/*
 * Fetches the current user's list from the getCircles request over HTTP and shows it in a
 * ListView. onActivityCreated builds the request, wires up the views and starts loadCircles.
 * loadCircles posts the request JSON as the form field para. On reply it parses a GsonResult with
 * Gson, refills the shared circles list, and updates the loading and empty views through
 * showState. Tapping a row opens a group chat with that row's account, user name and head image,
 * and reload repeats the same request.
 */
package com.mirovio.xboss.chat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.djb.library.network.OkHttpRequest;
import com.djb.library.network.ResultCallback;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.adapter.MyCirclesAdapter;
import com.mirovio.xboss.chat.entity.gson.Data;
import com.mirovio.xboss.chat.entity.gson.GsonResult;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.chat.request.JsonParamsBuilder;
import com.mirovio.xboss.chat.request.RequestParams;
import com.mirovio.xboss.chat.request.UrlBuilder;
import com.mirovio.xboss.utils.ImageRecycler;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class MyCircleFragment extends Fragment {

    private ListView circleListView;
    private MyCirclesAdapter circleAdapter;
    private TextView emptyView;
    private LinearLayout loadingLayout;

    /**
     * Built once with the method getCircles and reused on every load; JsonParamsBuilder turns it
     * into the JSON body each time.
     */
    private RequestParams circleRequest = null;
    private JSONObject requestParams;

    /**
     * Shared with the adapter, and replies refill it in place.
     */
    private List<Data> circles = new ArrayList<Data>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chat_fragment_circle_my, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        circleRequest = new RequestParams();
        circleRequest.setMethod("getCircles");
        // The user id goes out as idKey (JsonParamsBuilder).

        initViews();
        loadCircles();
    }

    private void initViews() {
        circleListView = (ListView) getView().findViewById(R.id.lvw_mycircles);
        circleListView.setOnItemClickListener(itemClickListener);

        emptyView = (TextView) getView().findViewById(R.id.txt_null);
        loadingLayout = (LinearLayout) getView().findViewById(R.id.llyt_loading);

        circleAdapter = new MyCirclesAdapter(getActivity());
        circleAdapter.setList(circles);
        circleListView.setAdapter(circleAdapter);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                Data model = (Data) circleAdapter.getItem(position);
                // Rows without an account are ignored, and the surrounding try keeps a bad row or
                // cast from crashing the click.
                if (!TextUtils.isEmpty(model.getAccount())) {
                    ChatNavigator.openGroupChatLogin(getActivity(),model.getAccount(),model.getUserName(),model.getHeadImg());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    private void loadCircles() {
        // The loading layout shows only when nothing is listed yet, so a reload over existing rows
        // refreshes without the spinner.
        if (circles.size() > 0) {
            loadingLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        requestParams = JsonParamsBuilder.build(getActivity(), circleRequest);
        HashMap<String, String> params = new HashMap<>();
        // The whole request JSON goes out as one form field, para, next to a fixed platform field.
        params.put("para", requestParams.toString());
        params.put("mirovioPlatform", "xboss");

        String url = UrlBuilder.buildUrl(UrlBuilder.DATA_REQ_PATH);

        new OkHttpRequest.Builder().url(url).params(params).post(new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String response) {
            	try {
            		GsonResult result = new Gson().fromJson(response, GsonResult.class);
                    // OprHandler sees the result before the list is touched; a result without
                    // datas leaves the old rows.
                    OprHandler.handleOpr(getActivity(), result, true);
                    // The list is replaced whenever the reply carries data.
                    if (result.getDatas() != null) {
                        circles.clear();
                        circles.addAll(result.getDatas());
                        circleAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block also runs after parse failures, so the loading layout is
                    // hidden once any reply arrives.
                    showState("");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils2.showText(getActivity(), getString(R.string.warn_netword_timeout));
                // Passes an empty text, so showState only toggles views and the toast above is the
                // only message shown.
                showState("");
            }
        });
    }

    /**
     * Always hides the loading layout. With rows, a non-empty error becomes a toast and the empty
     * view is hidden. Without rows, the error goes into the empty view, which is then shown. An
     * empty error keeps the empty view's current text.
     */
    private void showState(String error) {
        loadingLayout.setVisibility(View.GONE);
        if (circles.size() > 0) {
            if (!TextUtils.isEmpty(error)) {
                ToastUtils2.showText(getActivity(), error);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(error)) {
                emptyView.setText(error);
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void reload() {
        loadCircles();
    }

    @Override
    public void onDestroy() {
        ImageRecycler.checkDataList(circles);
        super.onDestroy();
    }
}
