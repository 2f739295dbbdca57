/*
 * Keeps downloaded images as files in FileUtils.getRootDir() + "/images", one file per URL named
 * by FileUtils.toFileName, and treats each file's last-modified time as its last-access time.
 * getFilePath and loadBitmap call touch on a hit. cleanIfNeeded runs once when the instance is
 * built: it sorts files by that time and deletes the oldest when the directory grows past
 * CLEAN_THRESHOLD MB or free space is short. downloadToCache fetches a URL over HTTP and hands the
 * stream to saveStream, which writes through a temporary file.
 */
package com.mirovio.xboss.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.mirovio.xboss.http.HttpUtils;
import com.mirovio.xboss.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

public class DiskImageCache {
	
	private final static String IMAGE_SUBDIR = File.separator+"images";
	private final static int MIN_FREE_MB = 1;
	/**
	 * Serves two purposes: it is the directory size cap in MB (30 × 1048576 = 31457280 bytes), and
	 * it is the free-space level in MB that cleanIfNeeded reports as healthy.
	 */
	private final static int CLEAN_THRESHOLD = 30;
	
	/**
	 * Maximum file age in milliseconds, checked by deleteIfExpired against lastModified.
	 */
	private final static long EXPIRE_MS = 889032704L;
	
	private static DiskImageCache instance;
	
	private int BYTES_PER_MB = 1024 * 1024;

	public static DiskImageCache getInstance() {
		if(instance == null) {
			instance = new DiskImageCache();
		}
		return instance;
	}
	
	/**
	 * Construction trims the cache directory, so the first getInstance() call does disk I/O on the
	 * calling thread.
	 */
	public DiskImageCache() {
		//清理缓存文件
		String path = getCacheDir();
		
		cleanIfNeeded(path);
	}
	
	// 保存InputStream到本地
	public void saveStream(InputStream in, String url) throws Exception {
		// Returns silently, without closing in, when there is no stream or less than MIN_FREE_MB
		// is free. Otherwise in is closed in the finally block and any write error is rethrown to
		// the caller.
		if(in == null || MIN_FREE_MB > getFreeSpaceMb()) return; 
		
		String filename = FileUtils.toFileName(url);
		String tempfile = filename+".temp";
		File dir = new File(getCacheDir());
		File outfile = new File(dir+File.separator+tempfile);
		File resultfile = new File(dir+File.separator+filename);

		FileOutputStream out = null;
		try {
			// An empty file is first created under the final name, and the data goes to name +
			// ".temp". The temp file is renamed over the final name only after a full copy and
			// flush, so a half-written image never appears under the final name. While the copy
			// runs, the final file has length 0, which getFilePath treats as missing.
			resultfile.createNewFile();
			out = new FileOutputStream(outfile);
			byte[] buf = new byte[1024];
			int n = -1;
			while((n = in.read(buf)) != -1) { 
				out.write(buf, 0, n); 
			} 
			out.flush();
			
			outfile.renameTo(resultfile);
		} catch(Exception ex) {
			throw ex;
		} finally {
			if(out != null) {
				try {
					out.close();
				} catch(IOException ex) {
					ex.printStackTrace();
				}
			}
			if(in != null) {
				try {
					in.close();
				} catch(IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	//从ByteArrayInputStream获取数据流 缓存下载的网络图片
	public String saveBytes(byte[] data, String url){
		// Writes the whole array in one call through a buffered stream. Returns null for null data
		// or low space; write errors are logged rather than thrown.
		if(data == null || MIN_FREE_MB > getFreeSpaceMb()) return null; 
		
		String path = null;
		String filename = FileUtils.toFileName(url);
		File dir = new File(getCacheDir());
		File outfile = new File(dir+File.separator+filename);

		BufferedOutputStream out = null;

		try {
			outfile.createNewFile();
			FileOutputStream fos= new FileOutputStream(outfile);
	        out = new BufferedOutputStream(fos);
			out.write(data); 
		} catch(Exception ex) {
		    Log.d("ImageFileCache", "Exception:"+ex.toString());
		} finally {
			if(out != null) {
				try {
					out.close();
				} catch(IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		path = outfile.getPath();
		return path;
	}
	
	//根据链接获取本地的图片的Path路径
	public String getFilePath(String url){
		// Performs the same lookup as FileCache.getFilePath, plus a touch on a hit. The touch
		// marks the image as recently used, so cleanIfNeeded deletes it later than files that have
		// not been touched.
		String filename = FileUtils.toFileName(url);
		String path = getCacheDir() + File.separator + filename;
		File file = new File(path);
		if(file.exists()){
			if(file.length() >0){
				//设置图片最后访问时间,清理缓存时的用于判断文件是否访问过期
				touch(path);
				return path;
			}else{
				//文件大小为0 删除
				file.delete();
			}
		}
		return "";
	}
	
	//根据url获取图片
	public Bitmap loadBitmap(String url){
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of 4, which halves memory but drops alpha.
		options.inPreferredConfig = Bitmap.Config.RGB_565 ;
		options.inPurgeable = true;
		options.inInputShareable = true;
		
		String filename = FileUtils.toFileName(url);
		String path = getCacheDir() + File.separator + filename;
		File file = new File(path);
		if(file.exists()){
			// A file that exists but does not decode is deleted, so the next request sees a miss
			// rather than the same broken file.
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if(bitmap != null) {
				//加载成功更新文件存取时间
				touch(path);
				return bitmap;
			} else {
				//加载失败，删除文件
				file.delete();
			}
		}
		return null;
	}
	
	//清除缓存目录的图片
	private boolean cleanIfNeeded(String path) {
		boolean res = false;
		File dir = new File(path);
		
		File[] files = dir.listFiles();
		//dir 为空则退出
		if(files == null) { return true; }
		// 检测是否挂载 
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// 计算目录内全部图片占用内存
			int dirSize = 0;
			
			for (int i = 0; i < files.length; i++) {
				// dirSize is an int sum of file lengths in bytes, compared below with 31457280.
				dirSize += files[i].length();
			}

			// 超过缓存目录的大小或是SD卡空间不足时，删除部分缓存
			if(dirSize > BYTES_PER_MB * CLEAN_THRESHOLD || MIN_FREE_MB > getFreeSpaceMb()) {
	        	// 删除的文件数量
	        	int removeFactor = (int) ((0.4 * files.length) +1);
	        	// 按最后修改时间从小到大排序
	        	Arrays.sort(files, new FileTimeComparator());
	        	Log.i("ImageFileCache", "清理缓存文件");

	        	// After sorting oldest first, this deletes the oldest 40% plus one. For example,
	        	// 10 files give (int)(4.0 + 1) = 5 deletions and 1 file gives (int)1.4 = 1; the i
	        	// < files.length guard keeps the count inside the array.
	        	for (int i = 0; i < removeFactor && i < files.length; i++) {
	        		files[i].delete();
	        	}
	        }
			
			// Checked after any deletion, so the result reflects the space just freed.
			if(getFreeSpaceMb() > CLEAN_THRESHOLD) {
				res = true;
			}
		}

		return res;
	}
	
	//删除过期的文件缓存
	public void deleteIfExpired(String path, String url){
		// url is used as the child file name exactly as passed, not through toFileName. A missing
		// file has lastModified() 0, so the age test passes and delete() simply does nothing.
		File cachedFile = new File(path, url);
		  
		if ((System.currentTimeMillis() - cachedFile.lastModified()) > EXPIRE_MS) {
			Log.i("ImageFileCache", "Clear some expiredcache files ");

			cachedFile.delete();
		}
	}
	
	// 根据最后访问时间排序
    private class FileTimeComparator implements Comparator<Object> {
    	/**
    	 * Orders files by oldest last-modified time first, and the casts assume the array holds
    	 * File objects.
    	 */
    	public int compare(Object obj1, Object obj2) {
    		return compareByModified((File)obj1, (File)obj2);
    	}
    	
    	public int compareByModified(File file1, File file2) { 
    		long times1 = file1.lastModified();
    		long times2 = file2.lastModified();
    		// An explicit three-way comparison avoids subtracting two longs and casting the result
    		// to int, which could change its sign.
    		return times1 > times2 ? 1 : (times1 == times2 ? 0 : -1);
    	}
    }
	
    //设置图片最后访问时间
	public void touch(String path) {
		// Setting the modification time to now is what moves a file to the back of cleanIfNeeded's
		// deletion order.
		File file = new File(path);
		file.setLastModified(System.currentTimeMillis());
	}
	
	private int getFreeSpaceMb() {
		StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
		double sdFreeMB = ((double)sf.getAvailableBlocks() * (double)sf.getBlockSize()) / BYTES_PER_MB;
		return (int)sdFreeMB;
	}
	
	public String getCacheDir() {
		String dir = FileUtils.getRootDir()+IMAGE_SUBDIR;
		File file;
		try {
			file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dir;
	}
	
	// 判断存储卡是否已挂载
	public static boolean isStorageMounted() {
		// Performs the same check as the MEDIA_MOUNTED comparison in cleanIfNeeded. It is static,
		// so callers can test storage without getInstance() running the constructor's cleanup.
		return "mounted".equals(Environment.getExternalStorageState());
	}
	
	public void deleteImage(String url) {
        try {
            // getFilePath returns "" when nothing is cached, and new File("") does not exist, so a
            // miss deletes nothing. A hit is touched just before being deleted.
            String path = getFilePath(url);
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Log.e("删除图片失败" , e.toString());
        }
    }
	
	//下载图片文件到本地
    public boolean downloadToCache(Context context, String url) {
        Log.d("下载图片", url);

        boolean result = false;
        try {
            // A null stream is turned into an exception so it ends in the same false result as a
            // network failure. true only means that saveStream returned without throwing.
            InputStream stream = HttpUtils.getInstance(context).doGet2(url);
            if(stream == null) {
                throw new RuntimeException("stream is null");
            }
            saveStream(stream, url);
            result = true;
        } catch (Exception e) {
            Log.e("下载图片失败", e.toString());
        }
        return result;
    }
	
	
}
