/*
 * Holds file and path helpers: copying streams into files, guessing MIME types from extensions,
 * downsampling and re-encoding images, formatting sizes, Base64 conversion and hashing keys into
 * file names. It also resolves the cache, temp, share and chat directories. getCacheDir and
 * getAppCacheDir resolve a cache root under external storage and store it in
 * SGApplication.cachePath, so the first successful call fixes the root for every later call.
 * getTempDir, getTempFile, createMediaFile, copyToChatDir and LogFilter build their subpaths on
 * that root. Several methods swallow exceptions and report failure through a false, empty or
 * unchanged-path result.
 */
package com.mirovio.xboss.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.mirovio.xboss.constants.SGApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
	/**
	 * getShareDir appends this to the app cache dir, and the leading separator makes it a
	 * subdirectory.
	 */
	public static final String SHARE_DIR = File.separator + "share";

	/**
	 * 拷贝文件
	 * 
	 * @param s
	 *            source file
	 * @param d
	 *            destination file
	 * @return
	 */
	public static boolean copyFile(File s, File d) {
		// If opening the source fails, in stays null. The close in finally then throws, the empty
		// catch absorbs it, and result stays false.
		InputStream in = null;
		boolean result = false;

		try {
			in = new FileInputStream(s);
			result = FileUtils.writeStreamToFile(in, d);
		} catch (Exception e) {
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}

		return result;
	}

	/**
	 * 写文件
	 * 
	 * @param in
	 * @param dest
	 * @return
	 */
	public static boolean writeStreamToFile(InputStream in, File dest) {
		boolean result = false;
		OutputStream out = null;
		try {
			// An existing destination is removed first, so the file ends up holding only the
			// stream's bytes.
			if (dest.exists()) {
				dest.delete();
			}
			out = new FileOutputStream(dest);
			byte[] buffer = new byte[4096];
			int len = 0;
			// read returns -1 at end of stream, which ends the loop. A read of 0 bytes writes
			// nothing and the loop continues.
			while ((len = in.read(buffer)) >= 0) {
				out.write(buffer, 0, len);
			}
			// Only reached when every read and write succeeded. The input stream is not closed
			// here; whoever opened it closes it.
			result = true;
		} catch (Exception e) {
		} finally {
			try {
				out.close();
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * 判断mine type
	 * 
	 * @param file
	 * @param isIncludeWildCard
	 * @return
	 */
	public static String getMimeTypeOfFile(File file, boolean isIncludeWildCard) {
		return getMimeType(file.getName(), isIncludeWildCard);
	}

	/**
	 * 获取MIME
	 * 
	 * @param filename
	 * @param isIncludeWildCard
	 * @return
	 */
	public static String getMimeType(String filename, boolean isIncludeWildCard) {
		String mimeType = "";
		// The extension is the text after the last dot, lowercased. With no dot, lastIndexOf gives
		// -1, so the whole name is used. For example, "Photo.JPG" gives "jpg".
		String end = filename.substring(filename.lastIndexOf(".") + 1,
				filename.length()).toLowerCase();

		if (isIncludeWildCard) {
			if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
					|| end.equals("xmf") || end.equals("ogg")
					|| end.equals("wav"))
				mimeType = "audio";
			else if (end.equals("3gp") || end.equals("mp4"))
				mimeType = "video";
			else if (end.equals("jpg") || end.equals("gif")
					|| end.equals("png") || end.equals("jpeg")
					|| end.equals("bmp"))
				mimeType = "image";
			else
				mimeType = "*";
			mimeType += "/*";
		} else {
			if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
					|| end.equals("xmf") || end.equals("ogg")
					|| end.equals("wav"))
				mimeType = "audio";
			else if (end.equals("3gp") || end.equals("mp4"))
				mimeType = "video";
			else if (end.equals("jpg") || end.equals("gif")
					|| end.equals("png") || end.equals("jpeg")
					|| end.equals("bmp"))
				mimeType = "image";
			else if (end.equals("apk"))
				mimeType = "apk";
		}

		return mimeType;
	}

	/**
	 * 压缩比例
	 * 
	 * @return
	 */
	public static Bitmap decodeSampledBitmap(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		// The sample size is chosen from the byte length alone. Files under 50 KB decode at full
		// size, under 300 KB at 2, under 800 KB at 6, under 1 MB at 8, and anything larger at 16.
		// For example, a 400 KB file gets inSampleSize 6.
		if (file.length() < 20 * 1024) {
			options.inSampleSize = 1;
		} else if (file.length() < 50 * 1024) {
			options.inSampleSize = 1;
		} else if (file.length() < 300 * 1024) {
			options.inSampleSize = 2;
		} else if (file.length() < 800 * 1024) {
			options.inSampleSize = 6;
		} else if (file.length() < 1024 * 1024) {
			options.inSampleSize = 8;
		} else
			options.inSampleSize = 16;

		// decodeFile returns null when the file cannot be decoded as an image.
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/**
	 * get file size
	 * 
	 * @param file
	 * @return
	 */
	public static String getFileSizeText(File file) {
		String strUnit = "";
		String strAf = "";

		// A missing path or a directory yields "".
		if (file.isFile()) {
			long size = file.length();

			if (size >= 1024 * 1024 * 1024) {
				strUnit = "GB";
				// The value is truncated, not rounded, to two decimals. For example, 1,572,864
				// bytes is 1.5 MB: "1.5" + "000" has the dot at index 1, and substring(0, 4) gives
				// "1.50", so the result is "1.50MB".
				float result = ((float) size) / (1024 * 1024 * 1024);
				strAf = String.valueOf(result);
				int index = strAf.indexOf(".");
				strAf = (strAf + "000").substring(0, index + 3);

			} else if (size >= 1024 * 1024) {
				strUnit = "MB";
				float result = ((float) size) / (1024 * 1024);
				strAf = String.valueOf(result);
				int index = strAf.indexOf(".");
				strAf = (strAf + "000").substring(0, index + 3);

			} else if (size >= 1024) {
				strUnit = "KB";
				float result = ((float) size) / (1024);
				strAf = String.valueOf(result);
				int index = strAf.indexOf(".");
				strAf = (strAf + "000").substring(0, index + 3);
			} else if (size < 1024) {
				strUnit = "B";
				// Byte counts have no decimals, for example "512B".
				strAf = String.valueOf(size);
			}
		}

		return strAf + strUnit;
	}

	public static boolean isPathSafe(String path) {
		// True when the path contains no backslash. isValidPath applies the same single test.
		return path.indexOf("\\") == -1;
	}

	public static boolean isValidPath(String path) {
		return isPathSafe(path);
	}

	/**
	 * 删除文件
	 * 
	 * @param file
	 */
	public static void deleteRecursively(File file) {
		// A file is deleted directly. A directory has its children deleted depth-first and is then
		// removed by the final delete. For a plain file that final delete finds nothing left.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
			}

			file.delete();
		}
	}

	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 压缩图片
	 * 
	 * @param picPath
	 * @param destDir
	 * @param maxFileSize
	 * @return
	 */
	public static String compressImageIfLarger(String picPath, String destDir,
			int maxFileSize) {
		File file = new File(picPath);
		Bitmap compressImage = null;
		FileOutputStream outPutStream = null;
		try {
			// maxFileSize is in KB; for example, 200 means anything over 204,800 bytes is
			// re-encoded. Smaller files come back with their own path, untouched.
			if (file.length() > maxFileSize * 1024) {
				compressImage = FileUtils.decodeSampledBitmap(file);
				if (compressImage == null) {
					return file.getPath();
				}
				// The name is destDir + millis + original name with no separator in between, so
				// destDir must end with one.
				File outPutFile = new File(destDir + System.currentTimeMillis()
						+ file.getName());
				outPutStream = new FileOutputStream(outPutFile);
				// Files whose name ends in .png stay PNG and everything else becomes JPEG, both at
				// quality 100. The smaller size comes from the sample size, not from the quality.
				if (isPngFile(outPutFile.getPath())) {
					compressImage.compress(Bitmap.CompressFormat.PNG, 100,
							outPutStream);
				} else {
					compressImage.compress(Bitmap.CompressFormat.JPEG, 100,
							outPutStream);
				}

				// The source is deleted once the copy is written, so callers must switch to the
				// returned path.
				file.delete();
				outPutStream.close();
				return outPutFile.getPath();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return file.getPath();
	}

	/**
	 * 判断图片的类型
	 * 
	 * @param picPath
	 * @return
	 */
	public static boolean isPngFile(String picPath) {
		// The path must contain a dot, since substring(-1) throws StringIndexOutOfBoundsException.
		String subTfix = picPath.substring(picPath.lastIndexOf("."));
		return subTfix.equalsIgnoreCase(".png");
	}

	/**
	 * 将字节保存成文件
	 * 
	 * @param filedir
	 * @param filename
	 * @param bytes
	 * @return
	 * @throws Exception
	 */
	public static String saveBytesToFile(String filedir, String filename,
			byte[] bytes) throws Exception {
		File f = null;
		FileOutputStream fos = null;
		String filepath = "";
		// Null bytes return "" without touching the disk. Otherwise the directory is created if
		// needed, any old file is replaced, and I/O exceptions propagate to the caller.
		if (null == bytes) {
			return "";
		} else {
			File filedirectory = new File(filedir);
			if (!filedirectory.exists()) {
				filedirectory.mkdirs();
			}
			f = new File(filedirectory, filename);
			if (f.exists()) {
				f.delete();
			}
			fos = new FileOutputStream(f);
			fos.write(bytes, 0, bytes.length);
			fos.flush();
			fos.close();
			filepath = f.getPath();
		}
		return filepath;
	}

	public static String getExternalStorageDir() {
		File sdCardDir = null;
		// Returns "" when external storage is not mounted.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdCardDir = Environment.getExternalStorageDirectory();// 获取根目录
		}

		String result = "";
		if (sdCardDir != null) {
			result = sdCardDir.toString();
		}

		return result;
	}

	/**
	 * 获取缓存文件
	 * 
	 * @param subDir
	 * @return
	 */
	public static String getCacheSubDir(String subDir) {
		// subDir is concatenated directly onto the cache root, so it should start with a
		// separator.
		String path = FileUtils.getCacheDir() + subDir;

		try {
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return path;
	}

	public static String generateJpgFileName() {
		// Two calls in the same millisecond produce the same name.
		return System.currentTimeMillis() + ".jpg";
	}

	public static String getPathFromUri(Uri PortraitUri) {
		try {
			String[] s = PortraitUri.toString().split("///");
			return s[1];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static byte[] bitmapToBytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Always encodes as JPEG at quality 100, whatever the source format.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] byteArray = baos.toByteArray();
		return byteArray;
	}

	/**
	 * 将图片压缩成Base64
	 * 
	 * @param imgPath
	 * @return Base64字符串
	 */
	public static String encodeImageToBase64(String imgPath) {
		byte[] jpgBytes = null;
		File file = new File(imgPath);
		// Files over 300 KB are downsampled and re-encoded as JPEG. Smaller files are read raw,
		// with available() giving the buffer size for the whole file.
		if (file.length() > 300 * 1024) {
			Bitmap bitmap = FileUtils.decodeSampledBitmap(file);
			jpgBytes = bitmapToBytes(bitmap);
		} else {
			InputStream isPicFile = null;
			try {
				isPicFile = new FileInputStream(imgPath);
				jpgBytes = new byte[isPicFile.available()];
				isPicFile.read(jpgBytes);
				isPicFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Base64Codec base64Codec = new Base64Codec();
		String imgString = Base64Codec.encode(jpgBytes);
		return imgString;
	}

	/**
	 * base64转化成文件存储
	 * 
	 * @param base64
	 * @param path
	 * @return
	 */
	public static boolean decodeBase64ToFile(String base64, String path) {
		boolean isSuccess = false;
		if (base64 != null) {
			Base64Codec base64Codec = new Base64Codec();
			try {
				byte[] bit = Base64Codec.decode(base64);
				for (int i = 0, len = bit.length; i < len; ++i) {
					if (bit[i] < 0) {
						bit[i] += 256;
					}
				}
				OutputStream out = new FileOutputStream(path);
				out.write(bit);
				out.flush();
				out.close();
				isSuccess = true;
			} catch (Exception e) {
				return false;
			}
		}
		return isSuccess;
	}

	/**
	 * 获取缓存目录
	 * 
	 * @return
	 */
	public static String getCacheDir() {
		// A non-empty cachePath is returned at once. Otherwise the method builds <external
		// storage>/Android/data/com.mirovio.xboss/cache and creates it. The path is stored only if
		// it exists or mkdirs succeeds, so a failed attempt leaves cachePath unchanged and the
		// next call tries again.
		String dir = SGApplication.cachePath;
		if (TextUtils.isEmpty(dir)) {
			File path = Environment.getExternalStorageDirectory();
			File packageFile = null;
			if (path != null) {
				packageFile = new File(path.getAbsolutePath() + File.separator
						+ "Android" + File.separator + "data"
						+ File.separator + "com.mirovio.xboss");
			}

			if (packageFile != null) {
				File cacheFile = new File(packageFile.getAbsolutePath()
						+ File.separator + "cache");
				boolean result = true;
				if (!cacheFile.exists()) {
					result = cacheFile.mkdirs();
				}
				if (result) {
					dir = cacheFile.getPath();
					SGApplication.cachePath = dir;
				}
			}
		}

		return dir;
	}

	/**
	 * 获取分享目录
	 * 
	 * @param context
	 * @return
	 */
	public static String getShareDir(Context context) {
		String dir = getAppCacheDir(context) + SHARE_DIR;
		try {
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dir;
	}

	public static String getAppCacheDir(Context context) {
		// Works the same as getCacheDir but takes the package name from DeviceInfo. Both write the
		// same cachePath, so whichever succeeds first decides the root for both.
		String dir = SGApplication.cachePath;
		if (TextUtils.isEmpty(dir)) {
			File path = Environment.getExternalStorageDirectory();
			File packageFile = null;
			if (path != null) {
				packageFile = new File(path.getAbsolutePath() + File.separator
						+ "Android" + File.separator + "data"
						+ File.separator + DeviceInfo.getAppPackageName(context));
			}

			if (packageFile != null) {
				File cacheFile = new File(packageFile.getAbsolutePath()
						+ File.separator + "cache");
				boolean result = true;
				if (!cacheFile.exists()) {
					result = cacheFile.mkdirs();
				}
				if (result) {
					dir = cacheFile.getPath();
					SGApplication.cachePath = dir;
				}
			}
		}

		return dir;
	}

	/**
	 * 判断文件目录是否存在，若不存在则创建目录
	 * 
	 * @return 路径存在或者创建成功
	 */
	public static String getTempDir() {
		// Resolves <cache root>/file/temp, creating it when missing. Returns "" when there is no
		// cache root.
		String tempPath = "";
		String cacheDir = getCacheDir();
		if (!TextUtils.isEmpty(cacheDir)) {
			File temp = new File(cacheDir + File.separator + "file"
					+ File.separator + "temp");
			if (!temp.exists()) {
				temp.mkdirs();
			}
			tempPath = temp.getPath();
		}

		return tempPath;
	}

	/**
	 * 获取缓存目录下的file
	 * 
	 * @param name
	 * @return
	 */
	public static File getTempFile(String name) {
		String tempDir = getTempDir();
		if (!TextUtils.isEmpty(tempDir)) {
			return new File(tempDir, name);
		}
		// Returns null rather than a file relative to an empty directory.
		return null;
	}

	public static Uri getOutputMediaUri(int type) {
		// type must be 1 or 2 and a temp dir must resolve; otherwise createMediaFile returns null
		// and is handed to Uri.fromFile.
		return Uri.fromFile(createMediaFile(type));
	}

	/**
	 * @param type
	 *            1 for an image file, 2 for a video file
	 * @return
	 */
	private static File createMediaFile(int type) {
		File dir = null;
		String dirPath = getTempDir();
		if (!TextUtils.isEmpty(dirPath)) {
			// The timestamp has one-second resolution, so two captures in the same second map to
			// the same file.
			String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());

			if (type == 1) {
				dir = new File(dirPath + File.separator + "IMG_" + timestamp
						+ ".jpg");
			} else if (type == 2) {
				dir = new File(dirPath + File.separator + "VID_" + timestamp
						+ ".mp4");
			}
		}

		return dir;
	}

	public static long getFileLength(String filePath) {
		// Returns -1 for an empty path, a missing file or a directory, so a result of 0 means a
		// real empty file.
		long length = -1;

		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				length = file.length();
			}
		}

		return length;
	}

	public static String copyToChatDir(String sourceFile) {
		// The chat directory is not created here, and the copy's boolean result is not checked.
		// The returned path is the intended destination either way.
		String chatPath = FileUtils.getCacheDir() + File.separator + "file"
				+ File.separator + "chat";
		File dirFile = new File(chatPath);
		chatPath = dirFile + File.separator + generateJpgFileName();
		File destFile = new File(chatPath);
		FileUtils.copyFile(new File(sourceFile), destFile);

		return chatPath;
	}

	public static String getMd5(String s) {
		String md5 = null;
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset. If MD5 is unavailable, the decimal
			// hashCode is used instead, which gives a different name format.
			digest.update(s.getBytes());
			md5 = bytesToHex(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			md5 = String.valueOf(s.hashCode());
		}

		return md5;
	}

	/**
	 * Converts bytes to a lowercase hex string
	 * 
	 * @param b
	 * @return
	 */
	private static String bytesToHex(byte[] b) {
		StringBuilder hexString = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xFF maps a signed byte to 0–255, and single digits get a leading zero.
			// For example, -1 becomes "ff" and 10 becomes "0a", so each byte always yields two
			// characters.
			String hex = Integer.toHexString(0xFF & b[i]);
			if (hex.length() == 1) {
				hexString.append('0');
			}
			hexString.append(hex);
		}

		return hexString.toString();
	}

	/**
	 * 缓存根目录
	 */
	public static String getRootDir() {
		return getCacheDir();
	}

	/**
	 * 应用存储目录, 日志文件也放在这里
	 */
	public static String getStoragePath(Context context) {
		return getAppCacheDir(context);
	}

	/**
	 * 分享图片等的保存目录
	 */
	public static String getSaveDir(Context context) {
		return getShareDir(context);
	}

	/**
	 * 临时目录下的文件(拍照、裁剪)
	 */
	public static File getFile(String name) {
		return new File(getTempDir(), name);
	}

	public static File getCropFile(String name) {
		return getFile(name);
	}

	public static void deleteDir(File dir) {
		if (dir != null) {
			deleteRecursively(dir);
		}
	}

	/**
	 * 缓存文件名: 地址或键的MD5
	 */
	public static String toFileName(String key) {
		// Null is hashed as "", so null and "" keys map to the same file name.
		return getMd5(key == null ? "" : key);
	}

	/**
	 * 与磁盘图片缓存的文件名一致
	 */
	public static String getFileNameFromUrl(String url) {
		return toFileName(url);
	}

	/**
	 * 去掉 file:// 前缀和重复的分隔符
	 */
	public static String normalizePath(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		String result = path.trim();
		if (result.startsWith("file://")) {
			result = result.substring("file://".length());
		}
		return result.replaceAll("/{2,}", "/");
	}

	/**
	 * 上传用路径: 大图先压缩到临时文件
	 */
	public static String toUploadPath(String path) {
		// Files over 500 KB are replaced by a downsampled JPEG in the shared temp file. Smaller or
		// missing files keep their path.
		if (ImageResizer.isLargeFile(path)) {
			return ImageResizer.compressImageToTemp(path);
		}
		return path;
	}
}
