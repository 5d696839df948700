/*
 * Static bitmap helpers: decoding from a path or Base64 text, JPEG compression down to a size
 * limit, rotation, EXIF copying, a box blur, media scans and background downloads. Several public
 * methods are further names that forward to one implementation. Downloads run one at a time on one
 * shared background thread; each is followed by a media scan and then a callback on the main
 * thread. scanFile uses App.getContext(), so App.init must have run first.
 */
package com.mia.commons.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.mia.commons.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bitmap 的解码, 压缩, 旋转, 模糊, 保存和下载
 */
public class BitmapUtils {

	/**
	 * 复制 EXIF 时保留的信息; 方向不复制, 因为图片已按方向旋转过
	 */
	private static final String[] EXIF_TAGS = {
			ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
			ExifInterface.TAG_FLASH, ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_WHITE_BALANCE,
			ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
			ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
			ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
			ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP};

	/**
	 * A single thread, so queued downloads run one after another in submission order.
	 */
	private static final ExecutorService DOWNLOADER = Executors.newSingleThreadExecutor();

	/**
	 * Protected rather than private so that BlurUtil and ImageFileUtils can extend this class and
	 * expose the same statics.
	 */
	protected BitmapUtils() {
	}

	/**
	 * 解码图片文件, 失败时返回 null
	 */
	public static Bitmap decodeFile(String path) {
		return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
	}

	public static Bitmap decode(String path) {
		return decodeFile(path);
	}

	public static Bitmap loadBitmap(String path) {
		return decodeFile(path);
	}

	/**
	 * 解码图片: 存在的文件按路径解码, 否则按 Base64 数据 (可带 "data:image/...;base64," 前缀) 解码
	 */
	public static Bitmap decodeBitmap(String pathOrBase64) {
		if (TextUtils.isEmpty(pathOrBase64)) {
			return null;
		}
		// The file check comes first, so a string that names an existing file is never decoded as
		// Base64.
		if (new File(pathOrBase64).isFile()) {
			return decodeFile(pathOrBase64);
		}
		String data = pathOrBase64;
		int comma = data.indexOf(',');
		// A data URI such as "data:image/png;base64,AAAA" is cut down to "AAAA"; plain Base64
		// without the prefix is passed through unchanged.
		if (data.startsWith("data:") && comma > 0) {
			data = data.substring(comma + 1);
		}
		try {
			// Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
			// returns null for bytes that are not an image; both cases give null.
			byte[] bytes = Base64.decode(data, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * 压缩为 JPEG, 质量从 100 起每次降 10, 直到不超过 maxBytes 或质量降到 10
	 */
	public static byte[] compressToBytes(Bitmap bitmap, int maxBytes) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// For example, with maxBytes 50000 and sizes of 200000 at 100, 120000 at 90, 60000 at 80
		// and 45000 at 70, the loop stops at 70. At quality 10 it stops even if the data is still
		// over the limit.
		while (out.size() > maxBytes && quality > 10) {
			quality -= 10;
			// The buffer is cleared before each pass, so it holds only the latest encoding.
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out.toByteArray();
	}

	/**
	 * 顺时针旋转; 角度为 0 时返回原图
	 */
	public static Bitmap rotate(Bitmap bitmap, float degree) {
		// 0, 360 and -360 all return the same object, not a copy, so a caller must not recycle the
		// input expecting a new bitmap.
		if (bitmap == null || degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Returns a new bitmap and leaves the input unchanged; at 90 or 270 degrees width and
		// height swap.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
		return rotate(bitmap, degree);
	}

	/**
	 * 把原图的 EXIF 信息 (时间, 机型, 位置等) 写到压缩后的图片
	 */
	public static void copyExif(String fromPath, String toPath) {
		if (TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(toPath)) {
			return;
		}
		try {
			ExifInterface from = new ExifInterface(fromPath);
			ExifInterface to = new ExifInterface(toPath);
			for (String tag : EXIF_TAGS) {
				String value = from.getAttribute(tag);
				if (value != null) {
					to.setAttribute(tag, value);
				}
			}
			// Rewrites the tags into the file at toPath; a failure is only printed and that file
			// keeps its old tags.
			to.saveAttributes();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void copyImageInfo(String fromPath, String toPath) {
		copyExif(fromPath, toPath);
	}

	/**
	 * 模糊 (先缩小 1/8, 再做半径 4 的均值模糊), 返回新图
	 */
	public static Bitmap blur(Bitmap source) {
		if (source == null) {
			return null;
		}
		// Working on a bitmap an eighth of the size cuts the work: 1080x1920 becomes 135x240, and
		// Math.max keeps very small images at least 1 px wide and high.
		int width = Math.max(1, source.getWidth() / 8);
		int height = Math.max(1, source.getHeight() / 8);
		Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
		int[] pixels = new int[width * height];
		small.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] blurred = new int[pixels.length];
		int radius = 4;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Each output pixel averages a 9x9 window, (2*4+1)^2 = 81 samples.
				int a = 0, r = 0, g = 0, b = 0, count = 0;
				for (int dy = -radius; dy <= radius; dy++) {
					// Coordinates are clamped, so edge pixels are repeated and count is always 81,
					// even near the borders.
					int yy = Math.min(height - 1, Math.max(0, y + dy));
					for (int dx = -radius; dx <= radius; dx++) {
						int xx = Math.min(width - 1, Math.max(0, x + dx));
						int c = pixels[yy * width + xx];
						// Alpha uses an unsigned shift because an ARGB int with a high alpha is
						// negative; the other channels are masked to 0..255.
						a += c >>> 24;
						r += (c >> 16) & 0xFF;
						g += (c >> 8) & 0xFF;
						b += c & 0xFF;
						count++;
					}
				}
				// Integer division floors each channel average.
				blurred[y * width + x] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
			}
		}
		// The result keeps the reduced size (width/8 x height/8), not the size of the source.
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(blurred, 0, width, 0, 0, width, height);
		return result;
	}

	/**
	 * 通知媒体库扫描新文件, 使其出现在相册中
	 */
	public static void scanFile(String path) {
		if (!TextUtils.isEmpty(path)) {
			MediaScannerConnection.scanFile(App.getContext(), new String[]{path}, null, null);
		}
	}

	public static void refresh(String path) {
		scanFile(path);
	}

	/**
	 * 在后台下载图片到文件, 完成后通知媒体库, 并在主线程回调 listener (可为 null); 失败时不回调
	 */
	public static void downloadToFile(final String url, final String path, final ImageResultListener listener) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
			return;
		}
		DOWNLOADER.execute(new Runnable() {
			@Override
			public void run() {
				// A failed download ends here: no media scan and no callback.
				if (!download(url, new File(path))) {
					return;
				}
				scanFile(path);
				if (listener != null) {
					// The listener is posted to the main looper, so it runs on the UI thread even
					// though the download ran on DOWNLOADER.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							listener.showResult(path);
						}
					});
				}
			}
		});
	}

	public static void downloadToFile(String url, File file, ImageResultListener listener) {
		if (file != null) {
			downloadToFile(url, file.getAbsolutePath(), listener);
		}
	}

	public static void downloadImage(String url, File file, ImageResultListener listener) {
		downloadToFile(url, file, listener);
	}

	private static boolean download(String url, File file) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Only HTTP 200 counts as success; any other status returns before the target file is
			// created.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				// The finally block closes both streams even when the copy fails partway.
				out.close();
				in.close();
			}
			return true;
		} catch (IOException e) {
			// A partial file left by a failed copy is removed; if the failure came before the file
			// existed, the delete does nothing.
			file.delete();
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
