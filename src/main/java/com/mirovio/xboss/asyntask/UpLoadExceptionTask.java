/*
 * Uploads crash log files that have not been sent yet to the log host's exception endpoint, then
 * records them as sent. On a worker thread, uploadExceptions scans the storage log directory and
 * skips names found in AppStateStore's comma-separated uploaded list. It builds one ExceptionLog
 * for each remaining file, with level "1", the last-modified time and the file text. onPostExecute
 * marks every collected name as uploaded only when the result is "success". It shares the
 * directory and the uploaded list with UpLoadActivityTask, so files marked by one task are skipped
 * by the other.
 */
package com.mirovio.xboss.asyntask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.log.ExceptionLog;
import com.mirovio.xboss.http.HostType;
import com.mirovio.xboss.http.manager.RetrofitManager;
import com.mirovio.xboss.utils.DeviceInfo;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.crash.LogFileWriter;
import com.mirovio.xboss.utils.prefs.AppStateStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class UpLoadExceptionTask extends AsyncTask<Void, String, String> {
    private Context context;
    /**
     * Names of the files placed in this batch; onUploadResult marks them as uploaded after a
     * successful send.
     */
    private ArrayList<String> pendingFiles = new ArrayList<String>();

    @Override
    protected String doInBackground(Void... params) {
        String result = uploadExceptions(params);
        return result;
    }

    @Override
    protected void onPostExecute(final String result) {
        onUploadResult(result);
    }

    public UpLoadExceptionTask(Context context) {
        this.context = context;
    }

    /**
     * Any result other than "success" leaves the list untouched, so the same files are tried again
     * on the next run.
     */
    protected void onUploadResult(String result) {
        if (result.equals("success")) {
            if (pendingFiles != null && pendingFiles.size() > 0) {
                for (String filename : pendingFiles) {
                    AppStateStore.addUploadedLog(filename);
                }
            }
        }
    }

    protected String uploadExceptions(Void... params) {
        String result = "error";
        Log.e("logmsg", "上传日志");
        ArrayList<ExceptionLog> logs = new ArrayList<ExceptionLog>();
        String dir = FileUtils.getStoragePath(context) + LogFileWriter.logDir;
        String workedStrs = AppStateStore.getUploadedLogs();
        try {
            File fileDir = new File(dir);
            if (fileDir != null && fileDir.isDirectory()) {
                File[] files = fileDir.listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files) {

                        String filename = f.getName();

                        // 跳过已上传过的日志文件
                        if (workedStrs.contains(filename + ",") || workedStrs.contains("," + filename)) {
                            continue;
                        }

                        pendingFiles.add(filename);
                        ExceptionLog exceptionLog = new ExceptionLog();
                        exceptionLog.setLv("1");
                        // lastModified gives 0 when the file time cannot be read, and 0 then
                        // formats as the epoch in the default time zone.
                        long timestamp = f.lastModified();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date();
                        date.setTime(timestamp);
                        exceptionLog.setDt(sdf.format(date));
                        // A file that cannot be opened gives a null message but still counts as
                        // pending.
                        String str = readFile(f);
                        exceptionLog.setMsg(str);
                        logs.add(exceptionLog);
                    }
                }
            }
        } catch (Exception e) {
            // A scan failure is logged with its stack trace and stops the task before anything is
            // sent.
            Log.e("logmsg", "logerror", e);
            return "error";
        }
        if (logs != null && logs.size() != 0) {
            Log.e("logmsg", "上传日志ing....");
            Call<Void> call = RetrofitManager.builder(HostType.LOG_HOST)
                    .uploadExceptionLog(DeviceInfo.getDeviceModel(),
                            SGApplication.channel,
                            "android" + DeviceInfo.getOsVersion(),
                            "xboss",
                            DeviceInfo.getAppVersion(context),
                            DeviceInfo.getDeviceId(context),
                            new Gson().toJson(logs));
            // A network or conversion exception is caught without logging, and result keeps its
            // initial "error".
            try {
                Response<Void> response = call.execute();
                // isSuccessful is true for any 2xx status.
                if (response.isSuccessful()) {
                    Log.i("logmsg", "上传成功" + response.body());
                    result = "success";
                }else{
                    result = "error";
                }
            } catch (Exception e) {
            }
        } else {
            Log.e("logmsg", "没有上传日志");
            // An empty batch reports "error", so no names are marked.
            result = "error";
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
     * 读取文件
     */
    public static String readFile(File file) {

        String instr = null;
        FileInputStream ins = null;
        try {
            ins = new FileInputStream(file);

        } catch (Exception e) {

        }
        // ins is null when opening failed above, and readStream then returns null.
        instr = readStream(ins);
        return instr;
    }

    /**
     * 读取流数据
     *
     * @param inStream
     * @return 流中的文本，流为空时返回null
     **/
    public static String readStream(InputStream inStream) {
        String instr = null;

        if (inStream != null) {
            StringBuilder builder = null;
            try {
                // Reads with the platform default charset and adds "\n" after every line, so a
                // last line without a newline gains one.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inStream));
                builder = new StringBuilder();
                String str = null;

                while ((str = bufferedReader.readLine()) != null) {
                    builder.append(str + "\n");
                }
            } catch (Exception e) {

            } finally {
                // Closing in finally releases the file even when a read fails; any text read
                // before the failure is still returned.
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (Exception e) {

                    }
                }
            }
            if (builder != null) {
                instr = builder.toString();
            }
        }
        return instr;
    }

}
