package com.mia.commons.ui;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mia.commons.App;
import com.mia.commons.model.ListPosition;

/**
 * 分辨率和 sp, dp 工具类
 */
public final class DensityUtil {
	/**
	 * @return 屏幕的宽度(像素)
	 */
	public static int getScreenWidth() {
		DisplayMetrics dm = getDisplayMetrics2();
		return dm.widthPixels;
	}
	/**
	 * @return 屏幕的高度(像素)
	 */
	public static int getScreenHeight() {
		DisplayMetrics dm = getDisplayMetrics2();
		return dm.heightPixels;
	}
	/**
	 * dp 转为 px, 四舍五入
	 */
	public static int dpToPx(float dpValue) {
		DisplayMetrics dm = getDisplayMetrics2();
		// Adding 0.5 before truncating rounds half up for positive values, e.g. 3dp at density 1.5
		// is 4.5, giving 5. Negative values round toward zero.
		return (int) (dpValue * dm.density + 0.5f);
	}

	/**
	 * Uses the same formula as dpToPx.
	 */
	public static int dpToPxRound(float dpValue) {
		DisplayMetrics dm = getDisplayMetrics2();
		return (int) (dpValue * dm.density + 0.5f);
	}

	public static int pxToDp(float pxValue) {
		DisplayMetrics dm = getDisplayMetrics2();
		return (int) (pxValue / dm.density + 0.5f);
	}

	public static int spToPx(float spValue) {
		DisplayMetrics dm = getDisplayMetrics2();
		// scaledDensity includes the user's font scale, unlike density.
		return (int) (spValue * dm.scaledDensity + 0.5f);
	}


	public static int spToPxRound(float spValue) {
		DisplayMetrics dm = getDisplayMetrics2();
		return (int) (spValue * dm.scaledDensity + 0.5f);
	}

	public static int getColor2(int colorId) {
		return App.getContext().getResources().getColor(colorId);
	}

	public static int getScreenWidthPixels() {
		DisplayMetrics dm = getDisplayMetrics2();
		return dm.widthPixels;
	}

	public static void setBackgroundArgb(View view, int alpha, int color) {
		// color is a resource id; its own alpha is replaced by alpha (0-255).
		int argbColor = getColor2(color);
		view.setBackgroundColor(Color.argb(alpha, Color.red(argbColor),
				Color.green(argbColor), Color.blue(argbColor)));
	}

	private static DisplayMetrics getDisplayMetrics2() {
		return App.getContext().getResources().getDisplayMetrics();
	}

	public static int measureWidth(View v) {
		// Both dimensions are unconstrained, so this returns the width the view wants for its
		// content.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		return v.getMeasuredWidth();
	}


	public static int measureHeight(View v) {
		if (v == null) {
			return 0;
		}
		// Width is fixed to the full screen, so the height is right only for views that span the
		// screen.
		int width = App.getContext().getResources().getDisplayMetrics().widthPixels;
		int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		v.measure(widthSpec, heightSpec);

		return v.getMeasuredHeight();
	}

	/**
	 * Get integer res id by String name.
	 */
	public static int getIdByName(String name) {
		// Returns 0 when no id of that name exists in the app package.
		return App.getContext().getResources().getIdentifier(name, "id", App.getContext().getPackageName());
	}

	public static int getStatusBarHeight() {
		int result = 0;
		int resourceId = App.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the platform lacks the resource, which leaves the result 0.
		if (resourceId > 0) {
			result = App.getContext().getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public static int getDimenPixelSize(int resId) {
		return App.getContext().getResources().getDimensionPixelSize(resId);
	}

	/**
	 * 判断 View 是否可见
	 * @param view
	 * @return 为 null, INVISIBLE, GONE 时均返回 false
	 */
	public static boolean isVisible(View view) {
		return view != null && view.getVisibility() == View.VISIBLE;
	}

	public static void setSize(View view, int width, int height) {
		if (view != null) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			// Only existing LayoutParams are changed, and without params nothing happens. The new
			// size applies at the next layout pass.
			if (params != null) {
				params.width = width;
				params.height = height;
			}
		}
	}

	/**
	 * 恢复 ListView 的滚动位置
	 *
	 * @param listView 要恢复的 View
	 * @param pos 恢复的位置
	 */
	public static void restoreListPosition(ListView listView, ListPosition pos) {
		if (listView != null && pos != null) {
			// offset is the distance in pixels from the list's top edge.
			listView.setSelectionFromTop(pos.index, pos.offset);
		}
	}

	/**
	 * 恢复 ListView 的滚动位置
	 *
	 * @param listView 要恢复的 View
	 * @param pos 恢复的位置
	 * @param restore 是否恢复
	 */
	public static void restoreListPosition(ListView listView, ListPosition pos, boolean restore) {
		if (restore) {
			restoreListPosition(listView, pos);
		}
	}
}
