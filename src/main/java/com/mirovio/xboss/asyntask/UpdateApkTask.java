/*
 * Downloads an APK from the URL passed to execute, keeps it only if its signing certificates match
 * the running app's, then copies a preferences file aside, resets two UserInfo preferences and
 * opens the package installer. doInBackground runs downloadApk off the main thread, and its
 * returned path reaches installApk through onPostExecute on the main thread. Any failure yields an
 * empty path, which makes installApk do nothing.
 */
package com.mirovio.xboss.asyntask;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.mirovio.xboss.activity.ActivityStackManager;
import com.mirovio.xboss.http.HttpUtils;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class UpdateApkTask extends AsyncTask<String, Void, String> {

    private Context context;
    private String apkUrl;

    public UpdateApkTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPostExecute(String s) {
        installApk(s);
    }

    @Override
    protected String doInBackground(String... strings) {
        return downloadApk(strings);
    }

    /**
     * The certificate copy and preference reset have their own try block, so an exception there is
     * only printed and the installer still launches.
     */
    protected void installApk(String apkPath) {
        if (!TextUtils.isEmpty(apkPath)) {
            try {
                // Copies shared_prefs/certification.xml into the files directory under the name
                // package name plus certification.xml.
                File srcFile = new File("data/data/"
                        + context.getPackageName()
                        + "/shared_prefs/certification.xml");
                File destFile = new File(context.getFilesDir(),
                        context.getPackageName() + "certification.xml");
                FileUtils.copyFile(srcFile, destFile);
                PreferenceUtils preferenceUtils = new PreferenceUtils(context,
                        "UserInfo");
                preferenceUtils.putInt2("count", 0);
                preferenceUtils.putBoolean2("isGuide", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            File apkFile = new File(apkPath);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            context.startActivity(intent);
            // Asks ActivityStackManager to finish its activities after the installer activity has
            // been requested.
            ActivityStackManager.getInstance().finishAll();
        }
    }

    protected String downloadApk(String... urls) {
        String apkPath = "";
        // A null array, no arguments or an empty first URL returns the empty path straight away.
        if (urls == null || urls.length == 0 || TextUtils.isEmpty(urls[0])) {
            return apkPath;
        }
        Log.e("updateMsg", "下载更新");
        apkUrl = urls[0];
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = HttpUtils.getInstance(context).doGet2(apkUrl);
            if (inputStream != null) {
                // Without mounted external storage nothing is written and the path stays empty.
                if (Environment.getExternalStorageDirectory() != null
                        && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    File file = new File(Environment.getExternalStorageDirectory(),
                            "miroVio.apk");
                    // Any earlier miroVio.apk is removed and recreated, so the write starts from
                    // an empty file.
                    if (file.exists()) {
                        file.delete();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    outputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // Copies in 1024-byte chunks until read returns -1. The path is set only after
                    // the whole body is written, so an exception mid-copy leaves it empty.
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    apkPath = file.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            // a failed download yields an empty path
        } finally {
            // Both streams are closed before the signature check reads the file, and any close
            // error is ignored.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {

            }
        }
        // A downloaded file whose signatures differ from the installed app's is deleted and
        // reported as an empty path.
        if (!TextUtils.isEmpty(apkPath) && !hasSameSignature(apkPath)) {
            new File(apkPath).delete();
            apkPath = "";
        }
        return apkPath;
    }

    /**
     * Returns true only when the archive parses, has at least one signature, and its signature
     * array equals the installed package's array element by element. Any exception, such as a
     * failed package lookup, counts as a mismatch.
     */
    private boolean hasSameSignature(String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }
}
