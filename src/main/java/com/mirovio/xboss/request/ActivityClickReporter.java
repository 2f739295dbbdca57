/*
 * Sends a one-off click report for one item id. report() fills a fresh RequestParams with the id
 * and MY_ACTIVITY_CLICK, and send() turns it into the common JSON body through
 * ParamsBuilder.buildParams and posts that body as a string through RetrofitManager.
 */
package com.mirovio.xboss.request;

import android.content.Context;

import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RetrofitManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityClickReporter {
	private Context context;
	private JSONObject payload;

	private String itemId = "";
	private RequestParams request;

	public ActivityClickReporter(Context context, String id) {
		this.context = context;
		itemId = id;
	}

	public void report() {
		request = new RequestParams();
		request.setId(itemId);
		request.setMethod(ApiMethods.MY_ACTIVITY_CLICK);
		send();
	}

	private void send() {
		payload = ParamsBuilder.buildParams(context, request);
		// enqueue runs the call asynchronously and both callbacks ignore the outcome, so a failed
		// report is dropped without any signal to the caller.
		RetrofitManager.builder(HostType.HTTP_HOST).myActivityClick(payload.toString()).enqueue(
				new Callback<BaseData>() {
					@Override
					public void onResponse(Call<BaseData> call, Response<BaseData> response) {
						// DO NOTHING HERE
					}

					@Override
					public void onFailure(Call<BaseData> call, Throwable t) {
						// DO NOTHING HERE
					}
				}
		);
	}
}
