/*
 * Static helpers with no shared flow: each method stands alone, and several read app-wide state
 * through the application held by AppInitializer or through the online config preferences.
 * Failures are mostly caught and turned into null, 0, false or a caller-supplied default instead
 * of exceptions, so callers must check those results. Several helpers change what they are given:
 * mergeById appends to the caller's list, and isQrCodeFile narrows the QR decoder's shared hint
 * list.
 */
package com.mia.miababy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.mia.commons.model.ListScrollPosition;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.preferences.OnlineConfigPrefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AppUtils {

    /**
     * 判断是否是主进程
     */
	public static boolean isMainProcess() {
		Context context = AppInitializer.getApplication();
		String processName = getProcessName();
		// A null name means the process name could not be read, and the process is then treated as
		// the main one.
		if (processName == null) {
			return true;
		}
		return context.getPackageName().equals(processName);
	}

    public static String getProcessName() {
        BufferedReader reader = null;
        try {
            String processName = null;
            int pid = android.os.Process.myPid();
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = reader.readLine();
            // The process name in cmdline is padded with NUL bytes, which readLine keeps. trim
            // removes them because they are below the space character, so the name can equal the
            // package name.
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            processName = line;
            return processName;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

	/**
	 * Adds up file lengths, recursing into subdirectories. If f is not a readable directory,
	 * listFiles gives null, the exception is caught, and 0 or the partial sum so far is returned.
	 */
	public static long getFileSize(File f) {
		long size = 0;
		try {
			File flist[] = f.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getFileSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 着色
	 */
	public static Drawable tintDrawable(Drawable drawable, int color) {
		if (drawable == null) {
			return null;
		}
        // wrap followed by mutate gives the drawable its own state, so the tint does not spread to
        // other drawables loaded from the same resource. Callers must use the returned drawable,
        // not the argument.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        wrappedDrawable.mutate();
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

	/**
	 * 将newList中id不在oldList里的数据追加到oldList
	 */
	public static <T extends MYData> void mergeById(List<T> oldList, List<? extends T> newList) {
		if (oldList == null || newList == null) {
			return;
		}
		// Starts with the ids already present. Each appended id is added too, so duplicates inside
		// newList are dropped as well. Example: old ids [a, b] and new items [b, c, c, item
		// without id] append c once, then the item without an id.
		Set<String> idSet = new LinkedHashSet<String>();
		for(int i = 0; i < oldList.size(); i++) {
			T data = oldList.get(i);
			String id = data.getId();
			if (id != null) {
				idSet.add(id);
			}
		}

		for (int i = 0; i < newList.size(); i++) {
			T data = newList.get(i);
			String id = data.getId();
			// Items without an id cannot be compared, so they are always appended.
			if (id == null) {
                oldList.add(data);
			}else if (!idSet.contains(id)) {
				idSet.add(id);
                oldList.add(data);
			}
		}

		idSet.clear();
	}

	/**
	 * 获取列表滑动的位置
	 */
	public static ListScrollPosition getListScrollPosition(PullToRefreshListView pullToRefreshList){
		ListView listView = pullToRefreshList.getRefreshableView();
		ListScrollPosition position = null;
		// Returns null when the list has no laid-out children. The offset is the first child's
		// top, which is negative when that child is partly scrolled off, so the pair marks the
		// exact pixel position.
		if(listView != null && listView.getChildCount() > 0 ) {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int firstItemOffset = 0;
			if(firstVisiblePosition >= 0){
				View child = listView.getChildAt(0);
				firstItemOffset = child.getTop();
			}
			position =  new ListScrollPosition(firstVisiblePosition, firstItemOffset);
		}
		return position;
	}

	public static String getUrlScheme() {
		boolean useHttps = OnlineConfigPrefs.getOnlineConfig().useHttps();
		return useHttps ? "https://" : "http://";
	}

	/**
	 * Writes a JPEG to a new unique file from StorageUtils and returns its absolute path, or null
	 * on failure.
	 */
	public static String saveViewAsImageDefault(View rootView, int fixedWidth) {
		File dest = StorageUtils.createUniqueFile(".jpg");
		return saveViewAsImage(rootView, fixedWidth, Bitmap.CompressFormat.JPEG, dest);
	}

	public static String saveViewAsJpeg(View rootView, int fixedWidth, File dest) {
		return saveViewAsImage(rootView, fixedWidth, Bitmap.CompressFormat.JPEG, dest);
	}

	public static String saveViewAsImage(View rootView, int fixedWidth, Bitmap.CompressFormat format, File dest) {
		// fixedWidth is in dp. A null view or a non-positive width returns null at once.
		if (rootView == null || fixedWidth <=0 ) {
			return null;
		}


		// 将rootView转换成一个固定宽度的view显示
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(fixedWidth), View.MeasureSpec.EXACTLY);
        // EXACTLY fixes the width at fixedWidth dp converted to pixels. UNSPECIFIED lets the view
        // take its full content height, so a long view is captured whole instead of being clipped
        // to the screen.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		rootView.measure(widthMeasureSpec, heightMeasureSpec);
		// measure and layout must run before draw so the view has a size even when it is not
		// attached to a window.
		rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());


        Bitmap bitmap = Bitmap.createBitmap(rootView.getMeasuredWidth(), rootView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas snapshotCanvas = new Canvas(bitmap);
        rootView.draw(snapshotCanvas);
		String filePath = null;
		try {
            FileOutputStream outputStream = new FileOutputStream(dest);
            // 100 is the highest quality setting. Lossless formats such as PNG ignore it.
            bitmap.compress(format, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            filePath = dest.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled whether or not writing succeeded, so only the file outlives
            // this call.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
		return filePath;
	}

	/**
	 * 显示文字提示
	 */
	public static void showToastRes(int res) {
		showToast(AppInitializer.getApplication().getString(res));
	}

	public static void showToast(String text) {
		if (!TextUtils.isEmpty(text)) {
			Toast.makeText(AppInitializer.getApplication(), text, Toast.LENGTH_SHORT).show();
		}		
	}

	public static boolean isQrCodeFile(String file) {
		if (TextUtils.isEmpty(file)) {
			return false;
		}

		boolean isQrCode = false;
		// This narrows the decoder's shared hint list to QR_CODE in place, so every later decode
		// through QRCodeDecoder also looks only for QR codes.
		List<BarcodeFormat> qrList = (List<BarcodeFormat>) QRCodeDecoder.HINTS.get(DecodeHintType.POSSIBLE_FORMATS);
		if(qrList.size() > 1) {
			qrList.clear();
			qrList.add(BarcodeFormat.QR_CODE);
		}

		try {
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file, option);
			// The first decode reads only the image size. The sample size then shrinks the image
			// to roughly 500 px high. Example: a height of 2100 px gives 4, which decodes about
			// 525 px. Heights below 1000 px give 1 and decode at full size.
			int sampleSize = option.outHeight / 500;
			sampleSize = sampleSize > 0 ? sampleSize : 1;

			option.inSampleSize = sampleSize;
			option.inJustDecodeBounds = false;
			Bitmap srcBMP = BitmapFactory.decodeFile(file, option);
			String qrCode = QRCodeDecoder.syncDecodeQRCode(srcBMP);
			isQrCode = qrCode != null;
			srcBMP.recycle();
		} catch (Exception e) {
			// Any failure while decoding counts as not a QR code.
			isQrCode = false;
		}
		return isQrCode;
	}

	/**
	 * 格式化数字
	 * @return 当number大于等于10000的时候返回String为如"1.2万"
	 */
	public static String formatCount(int number) {
		String formatNum;
		if(number > 9999) {
			// Values of 10000 and up are shown in units of 10000, rounded half up to one decimal,
			// with trailing zeros removed. 12345 gives "1.2万" and 20000 gives "2万". toPlainString
			// keeps a case such as 99960 (10.0 after rounding) as "10万" instead of scientific
			// notation.
			BigDecimal bigDecimal = new BigDecimal((double)number/10000).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
			formatNum = bigDecimal.toPlainString() + "万";
		}else{
			formatNum = String.valueOf(number);
		}

		return formatNum;
	}

	/**
	 * 解析颜色字符串
	 * @param defaultColor 异常时候的默认颜色
	 */
	public static int parseColor(String color, int defaultColor) {
		int colorInt = defaultColor;

		try {
			if (!TextUtils.isEmpty(color)) {
				String colorStr = color.replaceAll("#", "");
				// Six or fewer hex digits get an opaque FF alpha prefix, so "#FF0000" becomes
				// FFFF0000. Parsing as long and then casting turns alpha values above 7F, which
				// Integer.parseInt would reject, into the negative ints Android colors use.
				if (colorStr.length() <= 6) {
					colorStr = "FF" + colorStr;
				}
				colorInt = (int) Long.parseLong(colorStr, 16);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return colorInt;
	}

	public static String getWeChatAppId() {
		// Picks one of two WeChat app ids, depending on whether the running build is not the main
		// package.
		boolean isDevVip = AppInitializer.isNotMainPackage();
		return isDevVip ? "YOUR_DEV_WECHAT_APP_ID" : "YOUR_WECHAT_APP_ID";
	}

    /**
     * 将分享内容列表转换为分享平台数组
     */
    public static MYShareContent.SharePlatform[] toSharePlatforms(ArrayList<MYShareContent> contents) {
        ArrayList<MYShareContent.SharePlatform> platforms = new ArrayList<MYShareContent.SharePlatform>();
        // Keeps list order and yields one platform per content item, duplicates included.
        for (MYShareContent content : contents) {
            platforms.add(content.platform);
        }
        return platforms.toArray(new MYShareContent.SharePlatform[0]);
    }
}
