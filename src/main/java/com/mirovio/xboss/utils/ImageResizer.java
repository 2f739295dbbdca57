/*
 * Downsamples images before upload. isLargeFile applies a 500 KB threshold. compressImageToTemp
 * decodes the file with a sample size taken from its bounds and writes it as JPEG at quality 80
 * into one fixed temp file. Two sample-size rules exist: calculateInSampleSize uses powers of two
 * against the target size and a pixel cap, while calculateWidthSampleSize, the one the decoder
 * uses, only caps the width at 2000. The instance fields set through the constructors are not read
 * by the static methods.
 */
package com.mirovio.xboss.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageResizer {
	@SuppressWarnings("unused")
	private static final String TAG = "ImageResizer";
	/**
	 * Set only through setSize. The static decoding path takes its own dimensions instead.
	 */
	protected int reqWidth;
	protected int reqHeight;

	public ImageResizer(Context context, int imageWidth, int imageHeight) {
		setSize(imageWidth, imageHeight);
	}

	public ImageResizer(Context context, int imageSize) {
		setSquareSize(imageSize);
	}

	/**
	 * Set width and height
	 * 
	 * @param imageWidth
	 * @param imageHeight
	 */
	public void setSize(int imageWidth, int imageHeight) {
		reqWidth = imageWidth;
		reqHeight = imageHeight;
	}

	/**
	 * Set square size
	 * 
	 * @param newSize
	 */
	public void setSquareSize(int newSize) {
		setSize(newSize, newSize);
	}

	/**
	 * resize file to bitmap
	 * 
	 * @param path
	 * @return
	 */
	private static Bitmap decodeFileSampled(String path, int reqWidth,
			int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills outWidth and outHeight without allocating pixels. The second pass
		// decodes with the computed sample size, so the two passes must stay in this order.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		options.inSampleSize = calculateWidthSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[16 * 1024];

		return BitmapFactory.decodeFile(path, options);
	}

	public static boolean isLargeFile(String filePath) {
		long length = FileUtils.getFileLength(filePath);
		return length > 500 * 1024;
	}

	/**
	 * compress image
	 * 
	 * @param filePath
	 * @return
	 */
	public static String compressImageToTemp(String filePath) {
		System.currentTimeMillis();
		// Every call writes the same temp file, named "temp", so a new result overwrites the
		// previous one. getTempFile returns null when no cache root resolves.
		String tempPath = FileUtils.getTempFile("temp").getPath();
		FileOutputStream outputStream = null;
		// 1024×768 only decides whether the width loop runs at all. The actual cap is the
		// 2000-pixel width.
		Bitmap bitmap = decodeFileSampled(filePath, 1024, 768);
		// A file that does not decode keeps its own path.
		if (bitmap == null) {
			return filePath;
		}
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		try {
			outputStream = new FileOutputStream(tempPath);
			bitmap.compress(format, 80, outputStream);
			outputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The bitmap is released here because only the file path leaves this method. If
			// writing failed, the temp path is still returned.
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		return tempPath;
	}

	/**
	 * Calculate size
	 * 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Example: a 4000×3000 image with a 1024×768 target gives halves of 2000×1500, and the
			// loop stops at 2. totalPixels is then 6,000,000 against a cap of 1,572,864. Halving
			// steps the size to 4 and then to 8, at which point 1,500,000 is under the cap.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
			long totalPixels = width * height / inSampleSize;
			final long totalReqPixelsCap = reqWidth * reqHeight * 2;

			while (totalPixels > totalReqPixelsCap) {
				totalPixels /= 2;
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	public static int calculateWidthSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			// grow the sample size until the decoded width is at most 2000
			while ((width / inSampleSize) > 2000) {
				inSampleSize++;
			}
		}

		return inSampleSize;
	}
}
