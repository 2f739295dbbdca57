/*
 * Uploads one share event to the log host on a worker thread. The share's title, url, content and
 * image url come from static fields, so they must be set before execute and are shared by every
 * ShareTask. upload wraps them in a single ShareLog, serializes a one-element list with Gson and
 * sends it with device and app details. The outcome reaches onShareResult as "success" or "error".
 */
package com.mirovio.xboss.asyntask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.utils.DeviceInfo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ShareTask extends AsyncTask<Void, String, String> {

    private Context context;

    /**
     * Static, so a later assignment changes what any task that has not yet run will send.
     */
    public static String title;
    public static String url;
    public static String content;
    public static String imageUrl;

    @Override
    protected String doInBackground(Void... params) {
        String result = upload(params);
        return result;
    }

    @Override
    protected void onPostExecute(final String result) {
        onShareResult(result);
    }

    public ShareTask(Context context) {
        this.context = context;
    }

    protected void onShareResult(String result) {
        // No action is taken for either result in this class; subclasses can override this to
        // react.
        if (result.equals("success")) {

        }
    }

    protected String upload(Void... params) {
        // Stays "error" unless the server answers with a 2xx status.
        String result = "error";
        ShareLog shareLog = new ShareLog(title, url, content, imageUrl);
        ArrayList<ShareLog> list = new ArrayList<>();
        list.add(shareLog);
        Call<Void> call = RetrofitManager.builder(HostType.LOG_HOST)
                .uploadShareLog(DeviceInfo.getDeviceModel(),
                        SGApplication.channel,
                        "android" + DeviceInfo.getOsVersion(),
                        "xboss",
                        DeviceInfo.getAppVersion(context),
                        DeviceInfo.getDeviceId(context),
                        new Gson().toJson(list));
        try {
            // execute blocks, which is why upload runs inside doInBackground and not on the main
            // thread.
            Response<Void> response = call.execute();
            if (response.isSuccessful()) {
                result = "success";
            }
        } catch (Exception e) {
            // Network or conversion failures report "error" instead of throwing out of the task.
            return "error";
        }
        return result;
    }

    public boolean isNotEmpty(String txt) {
        if (txt != null && !txt.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Gson serializes these four fields by name into each entry of the uploaded JSON array.
     */
    static class ShareLog {
        private String title;
        private String url;
        private String content;
        private String imageUrl;

        public ShareLog() {
        }

        public ShareLog(String title, String url, String content, String imageUrl) {
            this.title = title;
            this.url = url;
            this.content = content;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }


}
