/*
 * Starts system screens for dialing, picking a gallery image and capturing a photo or video, and
 * forwards version queries to DeviceInfo. The request codes are what the calling Activity's
 * onActivityResult must match. startCamera also records the output URI in the settings
 * preferences, so the file can be found after the camera returns.
 */
package com.mirovio.xboss.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 系统界面调用(拨号、相册、相机)及版本信息
 */
public class IntentUtils {

    /** 相册选图, ImagePicker.getImagePath 按此请求码取路径 */
    public static final int REQUEST_PICK_IMAGE = 300;
    /** 拍照 */
    public static final int REQUEST_CAMERA = 100;
    /** 拍照后裁剪 */
    public static final int REQUEST_CAMERA_CROP = 500;

    public static void callPhone(Activity activity, String phone) {
        Navigator.dialPhone(activity, phone);
    }

    public static int getVersionCode(Context context) {
        return DeviceInfo.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return DeviceInfo.getVersionName(context);
    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Without an app that can handle the intent the call does nothing, and no result ever
        // arrives.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * 拍照; 输出文件地址存于 "media.file.path"
     *
     * @param type 1 图片, 2 视频
     */
    public static void startCamera(Activity activity, int type, boolean isCrop) {
        Uri uri;
        try {
            // Any failure here, for example no writable storage, shows a toast and returns before
            // anything is saved or launched.
            uri = FileUtils.getOutputMediaUri(type);
        } catch (Exception e) {
            // no storage for the picture
            ToastUtils2.show(activity, "无法保存照片");
            return;
        }
        // Written with commit, so the path is persisted before the camera app takes over.
        PreferenceUtils.getInstance(activity).putString2("media.file.path", uri.toString());
        // Any type other than 2 captures a still image.
        Intent intent = new Intent(type == 2 ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // isCrop only changes the request code; any cropping is left to whoever handles
            // REQUEST_CAMERA_CROP.
            activity.startActivityForResult(intent, isCrop ? REQUEST_CAMERA_CROP : REQUEST_CAMERA);
        }
    }
}
