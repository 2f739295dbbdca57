/*
 * Static helpers for choosing and uploading an image. showPickerDialog offers the gallery or the
 * camera, each with or without cropping. The activity's result callback hands its request code to
 * getImagePath, which either returns a file path or starts the next crop step and returns an empty
 * string. Both crop steps share the file from FileUtils.getFile("crop"), and the camera steps read
 * the path stored under the preference "media.file.path".
 */
package com.mirovio.xboss.component.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.djb.library.widget.CustomDialog;
import com.mirovio.xboss.module.webpage.javascript.JSUploadFile;
import com.mirovio.xboss.module.webpage.javascript.JsCallBackParam;
import com.mirovio.xboss.utils.FileUtils;
import com.mirovio.xboss.utils.IntentUtils;
import com.mirovio.xboss.utils.PreferenceUtils;
import com.soundcloud.android.crop.Crop;

public class ImagePicker {
	/**
	 * The result comes back to the activity's onActivityResult, where getImagePath turns it into a
	 * path. isCrop routes the gallery choice through Crop.pickImage and is passed on to the camera
	 * call.
	 */
	public static void showPickerDialog(final Activity activity, final boolean isCrop) {
		final String[] items = { "手机相册", "手机拍照" };
		CustomDialog.Builder builder = new CustomDialog.Builder(activity);
		builder.setPositiveButton(null, null);
		builder.setNegativeButton(null, null);
		builder.setNeutralButtonText(null, null);
		builder.setList(activity, items, new CustomDialog.OnListItemClickListener() {
			@Override
			public void onListItemClick(int index, CustomDialog dialog) {
				// The index matches the items array: 0 is the gallery and 1 is the camera; the
				// dialog is dismissed after either choice.
				switch (index) {
				case 0:
					if(isCrop){
						Crop.pickImage(activity);
					}else{
						IntentUtils.pickImage(activity);
					}
					break;
				case 1:
					IntentUtils.startCamera(activity, 1, isCrop);
					break;
				}
				dialog.dismiss();
			}
		});
		CustomDialog dialog = builder.create();
		dialog.show();
	}

	public static void uploadImage(Context context, Handler handler, String callback, String filename) {
		System.out.println("图片的路径和名字–>"+filename);
		// The callback name goes into the type field and the file path into the name field;
		// JSUploadFile.upload receives the handler to report back on.
		JsCallBackParam param = new JsCallBackParam();
		param.setType(callback);
		param.setName(filename);
		JSUploadFile.upload(param, handler);
	}

	// 通过uri获取文件路径
	public static String getImagePath(Activity activity, int requestType, int resultCode, Intent data) {
		String filename = "";
		if (resultCode == Activity.RESULT_OK) {
			// Resolves the returned content Uri to a filesystem path through the MediaStore DATA
			// column.
			if (requestType == 300) {
				// 照片的原始资源地址
				if (data != null) {
					Uri originalUri = data.getData();
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = activity.getContentResolver().query(originalUri, projection, null, null, null);
					// Reads the data column of the first row as the file path; with no rows this read
					// fails instead of returning an empty string.
					cursor.moveToFirst();
					filename = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)); // 图片文件路径
				}
			} else if (requestType == 100) {
				// 拍照返回url
				filename = PreferenceUtils.getInstance(activity).getString("media.file.path", "")
						.replaceFirst("file:///", "/").trim();
			} else if (requestType == 500) { // 拍照裁剪
				// Crops the stored camera file into the shared crop file. The final path arrives
				// later, under Crop.REQUEST_CROP.
				Uri sourceUri = Uri.parse(PreferenceUtils.getInstance(activity).getString("media.file.path", ""));
				Crop.of(sourceUri, Uri.fromFile(FileUtils.getFile("crop"))).asSquare().start(activity);
			} else if (requestType == Crop.REQUEST_PICK) { // 选择相片裁剪
				// Here the picked image from data.getData() is the crop input, and the shared crop
				// file is the output.
				Uri sourceUri = Uri.fromFile(FileUtils.getFile("crop"));
				Uri destination = data.getData();
				Crop.of(destination, sourceUri).asSquare().start(activity);
			} else if (requestType == Crop.REQUEST_CROP) { // 裁剪保存
				// Both crop paths write to this same file, so its path is the result for either
				// source.
				filename = FileUtils.getFile("crop").getPath();
			}
		}
		return filename;
	}

	public static boolean isMediaDocument(Uri uri) {
		// Calling equals on the literal means a null authority gives false instead of throwing.
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}
}
