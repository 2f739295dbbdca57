/*
 * Builds Sina Weibo SDK message parts: a text object, an image object and a webpage object. Images
 * are never downloaded. Both image methods look the URL up in the Universal Image Loader disk
 * cache and decode a scaled bitmap only when the cached file exists.
 */
package com.mirovio.xboss.component.share.sina;

import android.graphics.Bitmap;

import com.mirovio.xboss.utils.ScalingUtilities;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;

public class SinaWeiboUtil {

	/**
	 * 创建文本消息对象。
	 * 
	 * @return 文本消息对象。
	 */
	public static TextObject getTextObj(String infoString) {
		TextObject textObject = new TextObject();
		textObject.text = infoString;
		return textObject;
	}

	/**
	 * 创建图片消息对象。
	 * 
	 * @return 图片消息对象。
	 */
	public static ImageObject getImageObj(String imgUrl) {
		ImageObject imageObject = new ImageObject();
		// A missing cache entry, an absent file or a failed decode still returns the ImageObject,
		// just without a bitmap.
		File file = DiskCacheUtils.findInCache(imgUrl, ImageLoader.getInstance().getDiskCache());
		if (file != null && file.exists()) {
			// ScalingUtilities is asked for a bitmap fitted within 480 by 800 using FIT logic.
			Bitmap bitmap = ScalingUtilities.decodeFileScaled(file.getPath(), 480, 800, ScalingUtilities.ScalingLogic.FIT);
			if (bitmap != null) {
				imageObject.setImageObject(bitmap);
			}
		}
		return imageObject; 
	}

	/**
	 * 创建多媒体（网页）消息对象。
	 * 
	 * @return 多媒体（网页）消息对象。
	 */
	public static WebpageObject getWebpageObj(String imgName, String url, String imgPath) {
		WebpageObject mediaObject = new WebpageObject();
		// A fresh GUID is generated on each call, so every webpage object gets its own identifier.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = imgName;
		mediaObject.description = url;

		File file = DiskCacheUtils.findInCache(imgPath, ImageLoader.getInstance().getDiskCache());
		if (file != null && file.exists()) {
			// The thumbnail is requested at 150 by 150 with FIT; no thumb is set when the file is
			// absent or decoding returns null.
			Bitmap bitmap = ScalingUtilities.decodeFileScaled(file.getPath(), 150, 150, ScalingUtilities.ScalingLogic.FIT);
			if (bitmap != null) {
				mediaObject.setThumbImage(bitmap);
			}
		}
		mediaObject.actionUrl = url;
		// The same fixed default text is used for every webpage object.
		mediaObject.defaultText = "Webpage 默认文案";
		return mediaObject;
	}
}
