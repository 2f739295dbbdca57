/*
 * Shows remote or file images through several libraries: Picasso for plain and resized loads,
 * Glide for rounded corners, Universal Image Loader for option-driven loads and the app's
 * ImageLoader for chat images. Each loader stores a non-empty path in the view tag and sets isLoad
 * false on an empty one. onDraw uses the tag to reload an image whose bitmap was recycled, picking
 * the chat path or plain Picasso by loadType. recycle tries to free the shown bitmap only while
 * isLoad is true.
 */
package com.mirovio.xboss.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.target.SquaringDrawable;
import com.djb.library.image.RoundedCornersTransformation;
import com.djb.library.log.KLog;
import com.mirovio.xboss.R;
import com.mirovio.xboss.utils.image.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.picasso.Picasso;

import java.io.File;

public class SGImageView extends ImageView {
	public Context context;
	/**
	 * Starts true and is set false by any load given an empty path; no loader sets it back, so it
	 * stays false until setIsLoad is called.
	 */
	private boolean isLoad = true;
	private boolean isRoundCorner = false;
	private int roundCorner = 45;
	/**
	 * Placeholder for chat loads; replaced on each LoadChatImage call and reused when onDraw
	 * reloads a chat image.
	 */
	private int nopic = R.drawable.nopic;
	public enum LoadType {
		DEFAULT,
		CHAT
	}
	/**
	 * Chooses the reload path in onDraw; only LoadChatImage switches it to CHAT and no loader
	 * switches it back.
	 */
	private LoadType loadType = LoadType.DEFAULT;
	public SGImageView(Context context) {
		super(context);
		this.context = context;
	}

	public SGImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public SGImageView(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		//数据isclear，但drawable不是null,调用setimagebitmap(null)就不报错了
		try {
			// Drawing a recycled bitmap makes Canvas throw, so the bitmap is cleared, reloaded
			// from the tag path, and this frame is skipped; with no tag the view is only cleared.
			if (getDrawable() instanceof BitmapDrawable) {
				BitmapDrawable bd = (BitmapDrawable) getDrawable();
				if (bd != null && bd.getBitmap() != null
						&& bd.getBitmap().isRecycled()) {
					Log.d("SGImageView",
							"onDraw~============图片被回收了，需要重新加载。");
					this.setImageBitmap(null);
					if (getTag() != null) {
						if(this.loadType == LoadType.CHAT){
							LoadChatImage(getTag().toString(), this.nopic);
						}else{
							LoadImage(getTag().toString());
						}
					}
					return;
				}
			}
		} catch (Exception e) {
			// Any failure in the check is printed and drawing still goes ahead.
			e.printStackTrace();
		}
		super.onDraw(canvas);
	}
	//载入图片
	public void LoadImage(String path) {
		if (TextUtils.isEmpty(path)) {
			isLoad = false;
			return;
		}
		// The tag keeps the path so onDraw can reload it after the bitmap is recycled.
		this.setTag(path);

		Picasso.with(context).load(path).error(R.drawable.nopic_big)
				.placeholder(R.drawable.nopic_big).into(this);
	}
    //载入图片
	public void LoadFileImage(String path) {
		if (TextUtils.isEmpty(path)) {
			isLoad = false;
			return;
		}
		this.setTag(path);
		Picasso.with(context).load(new File(path)).into(this);
	}
    //载入图片
	public void LoadImage(String path, int w, int h) {
		if (TextUtils.isEmpty(path)) {
			isLoad = false;
			return;
		}
		this.setTag(path);
		// Picasso rejects negative sizes and a size of 0 by 0.
		Picasso.with(context).load(path).resize(w, h).error(R.drawable.nopic_big)
				.placeholder(R.drawable.nopic_big).into(this);
	}
	//设置圆角
	public void LoadRoundCornerImage(String path, int radius) {
		if (TextUtils.isEmpty(path)) {
			isLoad = false;
			return;
		}
		this.setTag(path);
		// DiskCacheStrategy.ALL keeps both the downloaded source and the rounded result on disk,
		// so a repeat load with the same radius can skip the transformation.
		Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
				.error(R.drawable.nopic_big).placeholder(R.drawable.nopic_big)
				.bitmapTransform(new RoundedCornersTransformation(context, radius, 0)) // 应用转换，也可以不用bitmapTransform
				.into(this);
	}
    //载入图片
	public void LoadImage(String path, int nopics) {
		if(TextUtils.isEmpty(path)) {
			isLoad = false;
			return;
		}
		this.setTag(path);
		Picasso.with(context).load(path).error(nopics)
				.placeholder(nopics).into(this);
	}

	public void LoadChatImage(String path, int nopics){
		this.nopic = nopics;
		this.loadType = LoadType.CHAT;
		if(!TextUtils.isEmpty(path)) {
			// The placeholder is shown at once, and the tag is set before display(this), which is
			// passed only the view.
			this.setImageResource(nopic);
			this.setTag(path);
			ImageLoader.getInstance().display(this);
		}else{
			isLoad = false;
			// Unlike the other loaders, an empty path still shows the placeholder instead of
			// leaving the old image.
			this.setImageResource(nopic);
		}
	}

	//载入图片
	public void LoadImage(String path, int nopics, int w, int h) {
		if(TextUtils.isEmpty(path)) {
			isLoad = false;
			return;
		}
		this.setTag(path);
		Picasso.with(context).load(path).resize(w, h).error(nopics)
				.placeholder(nopics).into(this);
	}
	
	public void LoadRoundCornerImage(String path, int nopics, int radius) {
		if (TextUtils.isEmpty(path)) {
			isLoad = false;
			return;
		}
		this.setTag(path);
		Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
				.error(nopics).placeholder(nopics)
				.bitmapTransform(new RoundedCornersTransformation(context, radius, 0)) // 应用转换，也可以不用bitmapTransform
				.into(this);
	}
	
	public void LoadRoundCornerImage(String path, int nopics, int radius, int w, int h) {
		if (TextUtils.isEmpty(path)) {
			isLoad = false;
			return;
		}
		this.setTag(path);
		// override fixes the target size at w by h instead of the view's measured size.
		Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
				.override(w, h)
				.error(nopics).placeholder(nopics)
				.bitmapTransform(new RoundedCornersTransformation(context, radius, 0)) // 应用转换，也可以不用bitmapTransform
				.into(this);
	}

	//载入图片(Universal Image Loader 参数, 见 utils.image.ImageOptions)
	public void LoadImage(String path, DisplayImageOptions options) {
		LoadImage(path, options, null);
	}

	public void LoadImage(String path, DisplayImageOptions options, ImageLoadingListener listener) {
		if (TextUtils.isEmpty(path)) {
			isLoad = false;
			return;
		}
		this.setTag(path);
		com.nostra13.universalimageloader.core.ImageLoader uil = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// Universal Image Loader is set up on first use with its default configuration from the
		// application context, so these overloads work even if it was never initialised elsewhere.
		if (!uil.isInited()) {
			uil.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		uil.displayImage(path, this, options, listener);
	}

	/**
	 * Clears the view, then recycles a bitmap according to the type of drawable it then holds, and
	 * only while isLoad is true.
	 */
	public void recycle(){
		//回收当前显示的图片，包括Glide载入的Drawable
		KLog.e("SGImageView ----recycle（）isLoad："+isLoad+" instanceof :"+(this.getDrawable() instanceof SquaringDrawable));
		this.setImageBitmap(null);

		if(isLoad && this.getDrawable() instanceof BitmapDrawable){
			KLog.e("SGImageView ----图片被回收了");
			BitmapDrawable bd = (BitmapDrawable) getDrawable();
			this.setImageBitmap(null);
			if(bd != null && bd.getBitmap() != null && !bd.getBitmap().isRecycled()) {
				bd.getBitmap().recycle();
			}
		}else if(isLoad && this.getDrawable() instanceof SquaringDrawable ) {
			KLog.e("SquaringDrawable 图片被回收了");
			((GlideBitmapDrawable)((SquaringDrawable)this.getDrawable()).getCurrent()).getBitmap().recycle();
		} else if(isLoad && this.getDrawable() instanceof TransitionDrawable ) {
			KLog.e("TransitionDrawable 图片被回收了");
			this.drawableToBitamp((TransitionDrawable) this.getDrawable()).recycle();//回收图片
		}
	}
	/**
	 * Renders the drawable at its intrinsic size into a new bitmap, using RGB_565 (2 bytes per
	 * pixel) when it reports OPAQUE and ARGB_8888 (4 bytes) otherwise; a drawable with no
	 * intrinsic size reports -1, which createBitmap rejects.
	 */
	private Bitmap drawableToBitamp(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		System.out.println("Drawable转Bitmap");
		Bitmap.Config config = 
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(w, h, config);
		//注意，下面三行代码要用到，否则在View或者SurfaceView里的canvas.drawBitmap会看不到图
		Canvas canvas = new Canvas(bitmap);
		// setBounds is needed because a drawable draws only within its bounds, which start empty.
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	public boolean getIsRoundCorner() { return isRoundCorner; }
	public void setIsRoundCorner(boolean isRoundCorner) { this.isRoundCorner = isRoundCorner; }
	public int getRoundCorner() { return roundCorner; }
	/**
	 * Setting a radius also turns the round-corner flag on.
	 */
	public void setRoundCorner(int roundCorner) { this.isRoundCorner = true;this.roundCorner = roundCorner; }

	public int getNopic() {	return nopic; }
	public void setNopic(int nopic) { this.nopic = nopic; }
	public LoadType getLoadType() {	return loadType; }
	public void setLoadType(LoadType loadType) { this.loadType = loadType; }
	public boolean getIsLoad() {	return isLoad; }
	public void setIsLoad(boolean isLoad) { this.isLoad = isLoad; }
}
