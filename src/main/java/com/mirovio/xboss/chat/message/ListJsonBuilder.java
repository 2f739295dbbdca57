/*
 * Builds the JSON body for a paged list request from a ListRequestParams, adding device identity,
 * app version and the signed-in user's id. page, size and method are always written; entId, roomId
 * and account are written only when non-empty.
 */
package com.mirovio.xboss.chat.message;

import android.content.Context;
import android.text.TextUtils;

import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.utils.IntentUtils;
import com.mirovio.xboss.utils.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class ListJsonBuilder {
	private final static String KEY_IMEI = "imei";
	private final static String KEY_VERSION = "version";
	private final static String KEY_PAGE = "page";
	private final static String KEY_SIZE = "size";
	private final static String KEY_METHOD = "method";
	private final static String KEY_LEAGUER_ID = "leaguerId";
	private final static String KEY_ENT_ID = "entId";
	private final static String KEY_ROOM_ID = "roomID";
	private final static String KEY_ACCOUNT = "account";
	public static JSONObject build(Context context,ListRequestParams params) {
	        JSONObject json = new JSONObject();
	        try {
	            // The application context must be an SGApplication, otherwise the cast throws.
	            json.put(KEY_IMEI, ((SGApplication)context.getApplicationContext()).getDeviceIdentity());
	            json.put(KEY_VERSION, IntentUtils.getVersionName(context));
	            json.put(KEY_PAGE, params.getPage());
	            json.put(KEY_SIZE, params.getSize());
	            json.put(KEY_METHOD, params.getMethod());
	             
	            // leaguerId comes from UserSession, not from params.getLeaguerId(), and is omitted
	            // when no user id is stored.
	            if(!TextUtils.isEmpty(UserSession.getUserId(context)))
	            	json.put(KEY_LEAGUER_ID, UserSession.getUserId(context));
	            
	            // These equals("") checks need non-null values; the constructor's empty defaults
	            // meet that, but a setter given null makes this throw.
	            if (!params.getEntId().equals("")) {
	            	json.put(KEY_ENT_ID, params.getEntId());
				}
	            if (!params.getRoomId().equals("")) {
	            	json.put(KEY_ROOM_ID, params.getRoomId());
				}
	            if (!params.getAccount().equals("")) {
	            	json.put(KEY_ACCOUNT, params.getAccount());
				}
	        } catch (JSONException e) {
	            // JSONException is rethrown unchecked, so callers do not have to declare it.
	            throw new RuntimeException(e);
	        }

	        return json;
	    }
}
