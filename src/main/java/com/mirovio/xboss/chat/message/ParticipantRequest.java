/*
 * Posts a getParticipant request to the chat data endpoint. The constructor copies optional
 * strings out of a map; requestParticipants creates a fresh RequestParams with the method set.
 * postRequest then builds the JSON body and sends it as the form parameter "para", together with
 * "mirovioPlatform", to the URL from UrlBuilder.buildUrl(DATA_REQ_PATH).
 */
package com.mirovio.xboss.chat.message;

import android.app.Activity;
import android.text.TextUtils;

import com.djb.library.network.OkHttpRequest;
import com.djb.library.network.ResultCallback;
import com.mirovio.xboss.chat.request.ApiMethods;
import com.mirovio.xboss.chat.request.UrlBuilder;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.utils.IntentUtils;
import com.mirovio.xboss.utils.UserSession;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ParticipantRequest{
    private RequestParams params;
	private JSONObject json;
	private String jid;
	private String friJid;
	private String pwd;
	private String sysError;
	private String type;
	private String suggest;
    private Activity activity;
	public ParticipantRequest(Activity activity, HashMap<String, String> map) {
		this.activity = activity;
		// Absent keys leave null fields; buildJson skips any of them that are null or empty.
		this.jid = map.get("jid");
		this.friJid = map.get("friJid");
		this.pwd = map.get("pwd");
		this.sysError = map.get("sysError");
		this.type = map.get("type");
		this.suggest = map.get("suggest");
	}
	//请求获取群成员
	public void requestParticipants(){
		// params must be set before postRequest because buildJson reads it; requestParticipants is
		// the only path to postRequest.
		params = new RequestParams();
		params.setMethod(ApiMethods.METHOD_GET_PARTICIPANT);
		
		postRequest();
	}

	private void postRequest() {
    	json = buildJson();
		
		// This local map shadows the params field; buildJson, called just above, has already read
		// the field.
		Map<String, String> params = new HashMap<String, String>();
		params.put("para", json.toString());
		params.put("mirovioPlatform", "xboss");
		
	    String uri = UrlBuilder.buildUrl(UrlBuilder.DATA_REQ_PATH);
	    
		new OkHttpRequest.Builder()
				.url(uri)//设置请求url
                .params(params)//设置请求参数
				.post(new ResultCallback() {
					@Override
					public void onError(Request request, Exception e) {}
					@Override
					public void onResponse(Object response) {
						this.handleResponse((String)response);
					}
					public void handleResponse(String json) {}
				});
			
	}

	private JSONObject buildJson() {
        JSONObject json = new JSONObject();
        try {
	
        	json.put("imei", 
        			((SGApplication)activity.getApplicationContext()).getDeviceIdentity());
			// key is taken from refreshDeviceUuid on every build, while imei comes from
			// getDeviceIdentity.
			json.put("key", 
					((SGApplication)activity.getApplicationContext()).refreshDeviceUuid());
			json.put("version", IntentUtils.getVersionName(activity));
			json.put("channel", AppConfig.defaultExtra);
			
        	json.put("system", params.getSystem());
        	// idKey is the stored user id from UserSession; unlike the map values, it is not
        	// filtered for emptiness.
        	json.put("idKey", UserSession.getUserId(activity));
			json.put("screen", params.getScreen());
			json.put("location", params.getLocation());
			json.put("method", params.getMethod());
   
			if (!TextUtils.isEmpty(jid))
				json.put("jid",jid);
			if (!TextUtils.isEmpty(friJid))
				json.put("friJid",friJid);
			if (!TextUtils.isEmpty(pwd))
				json.put("pwd",pwd);
			if (!TextUtils.isEmpty(sysError))
				json.put("sysError",sysError);
			if (!TextUtils.isEmpty(type))
				json.put("type",type);
			if (!TextUtils.isEmpty(suggest))
				json.put("suggest",suggest);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return json;
    }	

}
