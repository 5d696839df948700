/*
 * Reads the EXIF orientation of a photo, from a file path or from JPEG bytes, and turns it into
 * the clockwise angle that BitmapUtils.rotate needs. A read failure gives 0, so the caller leaves
 * the image as it is. The extra method names forward to getRotationDegree.
 */
package com.mia.commons.image;

import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 读取图片 EXIF 中的方向, 换算为需要顺时针旋转的角度 (0, 90, 180, 270)
 */
public class ExifUtils {

	protected ExifUtils() {
	}

	public static int getRotationDegree(String path) {
		if (TextUtils.isEmpty(path)) {
			return 0;
		}
		try {
			return toDegree(new ExifInterface(path));
		} catch (IOException e) {
			return 0;
		}
	}

	public static int getRotateDegree(String path) {
		return getRotationDegree(path);
	}

	public static int readDegree(String path) {
		return getRotationDegree(path);
	}

	public static int getRotation(String path) {
		return getRotationDegree(path);
	}

	/**
	 * 拍照得到的 JPEG 数据
	 */
	public static int readRotationDegree(byte[] jpeg) {
		if (jpeg == null) {
			return 0;
		}
		try {
			return toDegree(new ExifInterface(new ByteArrayInputStream(jpeg)));
		} catch (IOException e) {
			return 0;
		}
	}

	private static int toDegree(ExifInterface exif) {
		// A missing tag reads as ORIENTATION_NORMAL; the mirrored orientations (flip, transpose,
		// transverse) also fall through to 0.
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
		}
	}
}
