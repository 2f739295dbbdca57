/*
 * Shows images in SGImageView widgets, with the view's tag holding the image URL. display answers
 * at once from the in-memory BitmapCache, and otherwise queues the view in pendingViews.
 * loadPendingViews hands each live queued view to a pool of six threads; there a LoadTask runs
 * loadBitmap and posts the result to a DisplayHandler. The handler sets the bitmap only if the
 * view still exists and still carries the tag it had when the load was submitted.
 * setEnabled(false) lets requests pile up until resumeLoading drains them.
 */
package com.mirovio.xboss.utils.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mirovio.xboss.chat.message.RosterManager;
import com.mirovio.xboss.utils.BitmapUtils;
import com.mirovio.xboss.utils.ScalingUtilities;
import com.mirovio.xboss.widget.SGImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	
	private ExecutorService executor;
	private BitmapCache memoryCache;
	/**
	 * Keyed by the view's hashCode as a string, so a view requested twice before loading keeps
	 * only its latest entry. The weak references let discarded views be collected while they wait.
	 */
	private Map<String, WeakReference<SGImageView>> pendingViews;
	private boolean enabled = true;
	
	private static ImageLoader instance;
	
	private ImageLoader() {
		executor = Executors.newFixedThreadPool(6);
		memoryCache = new BitmapCache();	
		pendingViews = new HashMap<String, WeakReference<SGImageView>>();
	}
	
	public static ImageLoader getInstance() {
		if(instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}
	
	public void display(SGImageView imageView) {
		// The tag must be set before calling, because a null tag throws here.
		String url = imageView.getTag().toString();
		// 检查内存缓存是否有图片
		Bitmap memBitmap = memoryCache.get(url); 
		if(memBitmap != null) {
			imageView.setImageBitmap(memBitmap);
		} else {
			// 加入异步加载队列
			synchronized (pendingViews) {
				pendingViews.put(Integer.toString(imageView.hashCode()), new WeakReference<SGImageView>(imageView));
				// While loading is disabled the view just waits in the map, and resumeLoading
				// sends it later.
				if(enabled) {
					loadPendingViews();
				}
			}
		}
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void resumeLoading() {
		loadPendingViews();
	}
	
	// 加载队列的图片, 清空阻塞队列
	private void loadPendingViews() {
		
		synchronized (pendingViews) {
			for(WeakReference<SGImageView> view : pendingViews.values()) {
				// Collected views and views without a tag are dropped, because LoadTask and
				// DisplayHandler both read the tag in their constructors.
				if(view != null && view.get() != null && view.get().getTag() != null) {
					submitLoad(view);
				}
			}
			// Clearing after the loop means every entry was either submitted or discarded, and
			// none stays queued.
			pendingViews.clear();
		}
		
	}
	
	private void submitLoad(WeakReference<SGImageView> view) {
		try  { 
	    	// DisplayHandler is created here on the calling thread and binds to that thread's
	    	// Looper. display and resumeLoading must therefore run on a thread with a Looper,
	    	// normally the main thread, for results to reach the view.
	    	executor.submit(new LoadTask(new DisplayHandler(view), view)); 
	    }   catch(OutOfMemoryError e){ 
	    	memoryCache.clear(); 
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * Runs on a pool thread. With storage mounted, it tries the disk cache, then
	 * RosterManager.loadAvatarPath, and decodes the file scaled to the view's layout width and
	 * height. Without storage, it takes RosterManager.loadAvatar and scales that to the view's
	 * measured size. Returns null when the view is gone or no image is found.
	 */
	private Bitmap loadBitmap(String url, WeakReference<SGImageView> view) {		
		Bitmap bitmap = null;
		
		if(view == null || view.get() == null) return null;
		
		// 判断存储空间是否已挂载，挂载的情况下读取SDCard
		if (DiskImageCache.isStorageMounted()) {
			String path = DiskImageCache.getInstance().getFilePath(url);	
			// 磁盘缓存中没有时取头像路径
			if(TextUtils.isEmpty(path)){
				path = RosterManager.loadAvatarPath(url);
			}

			if(!TextUtils.isEmpty(path))
				bitmap = ScalingUtilities.decodeFileScaled(path, view.get().getLayoutParams().width, view.get().getLayoutParams().height, ScalingUtilities.ScalingLogic.FIT);
			
		} else {
			//获取缓存头像并且进行缩放
			bitmap = RosterManager.loadAvatar(url);
			if(bitmap!=null)
				bitmap = BitmapUtils.scaleToFit(bitmap,view.get().getWidth(), view.get().getHeight());
		}
		
		// 裁剪圆角
		if(bitmap != null) {
			// Rounding happens before caching, so the memory cache holds the finished bitmap for
			// this URL.
			if(view.get().getIsRoundCorner()) {
				bitmap = BitmapUtils.toRoundedCorners(bitmap, view.get().getRoundCorner());
			}  
			// 缓存到内存
			memoryCache.put(url, bitmap);
		}
		
		return bitmap;
	}
	
	@SuppressLint("HandlerLeak")
	private class DisplayHandler extends Handler {
		
		private WeakReference<SGImageView> viewRef;
		/**
		 * The tag is captured when the load is submitted, to be compared with the view's tag when
		 * the result arrives.
		 */
		private String tag;
	
		public DisplayHandler(WeakReference<SGImageView> view) {
			viewRef = view;
			tag = viewRef.get().getTag().toString();
		}
		
		public void handleMessage(Message msg) {
			if(viewRef == null || viewRef.get() == null)
			{
				return;
			}

			// A reused view that now shows another URL ignores this stale result instead of
			// showing the wrong image.
			if(!viewRef.get().getTag().equals(tag)) {
				return;
			}

			if(msg.obj != null) {
				Bitmap BitmpaScale800=(Bitmap)msg.obj;
	   			viewRef.get().setImageBitmap(BitmpaScale800);
	   			  
			} else {
				// A null result means nothing was found or decoded, so the view shows its
				// placeholder from getNopic.
				viewRef.get().setImageResource(viewRef.get().getNopic());
			}
		
		 
       
		}
	}
	
	private class LoadTask implements Callable<Object> {
		
		private Handler handler;
		private WeakReference<SGImageView> viewRef;
		private String url;
		
		public LoadTask(Handler h, WeakReference<SGImageView> v) {
			handler = h;
			viewRef = v;
			// The URL is fixed at construction, so a later tag change does not alter what this
			// task loads.
			url = viewRef.get().getTag().toString();
		}
		
		public String loadAndSend() throws Exception {
			
			Message msg = new Message();
			
			// 裁剪
			msg.obj = loadBitmap(url, viewRef);
			handler.sendMessage(msg);
			
			return url;
		}

		@Override
		public Object call() throws Exception {
			return loadAndSend();
		}
	}

	/**
	 * 清除图片内存缓存
	 */
	public void clearMemoryCache() {
		memoryCache.clear();
	}
	
	/**
	 * 清除缓存的图片
	 * @param url  图片网路地址
	 */
	public void removeCachedImage(String url) {
		memoryCache.remove(url);
		DiskImageCache.getInstance().deleteImage(url);
	}
	
	/**
	 * 从内存缓存中移除
	 * @param url  图片网路地址
	 */
	public void evict(String url) {
		memoryCache.remove(url);
	}
	
	/**
	 * 从内存中移除缓存
	 * @param url  图片网络地址
	 */
	public void recycleBitmap(String url) {
		Bitmap bitmap = memoryCache.get(url);
		
		if(bitmap != null) {
			memoryCache.remove(url);
			if(!bitmap.isRecycled()) {
				// Callers must make sure no view still draws this bitmap, since a recycled bitmap
				// cannot be drawn.
				bitmap.recycle();
			}
		}
	}
}
