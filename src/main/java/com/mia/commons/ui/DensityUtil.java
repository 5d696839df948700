/*
 * Static helpers that read the application's display metrics and resources through
 * App.getContext(). They convert between dp, sp and pixels, report screen and status bar sizes,
 * measure views, size and tint views, and restore ListView scroll positions. Every conversion goes
 * through getDisplayMetrics. Many later methods only forward to one of the core methods above
 * them.
 */
package com.mia.commons.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.App;
import com.mia.commons.model.ListPosition;

/**
 * 分辨率和 sp, dp 工具类
 */
public class DensityUtil {
	/**
	 * @return 屏幕的宽度(像素)
	 */
	public static int getScreenWidth() {
		DisplayMetrics dm = getDisplayMetrics();
		return dm.widthPixels;
	}
	/**
	 * @return 屏幕的高度(像素)
	 */
	public static int getScreenHeight() {
		DisplayMetrics dm = getDisplayMetrics();
		return dm.heightPixels;
	}
	/**
	 * dp 转为 px, 四舍五入
	 */
	public static int dpToPx(float dpValue) {
		DisplayMetrics dm = getDisplayMetrics();
		// Rounds half up for positive input: 10 dp at density 2.75 is 27.5+0.5=28. For negative
		// input the cast truncates toward zero, so -1 dp at density 2 gives -1.
		return (int) (dpValue * dm.density + 0.5f);
	}

	public static int dpToPxRound(float dpValue) {
		DisplayMetrics dm = getDisplayMetrics();
		return (int) (dpValue * dm.density + 0.5f);
	}

	public static int pxToDp(float pxValue) {
		DisplayMetrics dm = getDisplayMetrics();
		// Inverse of dpToPx with the same rounding: 75 px at density 2 gives 37.5+0.5=38 dp.
		return (int) (pxValue / dm.density + 0.5f);
	}

	public static int spToPx(float spValue) {
		DisplayMetrics dm = getDisplayMetrics();
		// Uses scaledDensity, which follows the user's font scale, so the same sp value can yield
		// more pixels than dp.
		return (int) (spValue * dm.scaledDensity + 0.5f);
	}


	public static int spToPxRound(float spValue) {
		DisplayMetrics dm = getDisplayMetrics();
		return (int) (spValue * dm.scaledDensity + 0.5f);
	}

	public static int getColor(int colorId) {
		return App.getContext().getResources().getColor(colorId);
	}

	public static int getScreenWidthPixels() {
		DisplayMetrics dm = getDisplayMetrics();
		return dm.widthPixels;
	}

	public static void setBackgroundArgb(View view, int alpha, int color) {
		int argbColor = getColor(color);
		// colorId is a resource id. Its red, green and blue are kept, and the given alpha (0-255)
		// replaces the resource's own alpha.
		view.setBackgroundColor(Color.argb(alpha, Color.red(argbColor),
				Color.green(argbColor), Color.blue(argbColor)));
	}

	private static DisplayMetrics getDisplayMetrics() {
		// Single source of display metrics for every conversion in this class.
		return App.getContext().getResources().getDisplayMetrics();
	}

	public static int measureWidth(View v) {
		// Both specs are UNSPECIFIED with size 0, so the view reports its wrap-content width with
		// no parent limit.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		return v.getMeasuredWidth();
	}


	public static int measureHeight(View v) {
		if (v == null) {
			return 0;
		}
		// Width is fixed to the full screen width so wrapping text gets its real line count, while
		// height is left free. Returns 0 for null without measuring.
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
		// Resolves an "id" type resource in the app's own package. Resources.getIdentifier returns
		// 0 when no such name exists.
		return App.getContext().getResources().getIdentifier(name, "id", App.getContext().getPackageName());
	}

	public static int getStatusBarHeight() {
		int result = 0;
		// Looks up the platform's status_bar_height dimension. The result stays 0 when the id
		// lookup fails.
		int resourceId = App.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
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
			// Changes the existing LayoutParams in place. Nothing happens if the view is null or
			// has no params yet.
			ViewGroup.LayoutParams params = view.getLayoutParams();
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
			// index is the adapter position and offset the distance in pixels from the list's top
			// edge.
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
		// With restore false the call does nothing.
		if (restore) {
			restoreListPosition(listView, pos);
		}
	}

	// The same conversions and lookups under the other names that callers use.

	public static int dp2px(float dpValue) {
		return dpToPx(dpValue);
	}

	public static int dip2px(float dpValue) {
		return dpToPx(dpValue);
	}

	public static int dp(float dpValue) {
		return dpToPx(dpValue);
	}

	public static int dip(float dpValue) {
		return dpToPx(dpValue);
	}

	public static int dipToPx(float dpValue) {
		return dpToPx(dpValue);
	}

	public static int dpToPixelSize(float dpValue) {
		return dpToPx(dpValue);
	}

	public static int dimenToPx(float dpValue) {
		return dpToPx(dpValue);
	}

	public static int toDip(float dpValue) {
		return dpToPx(dpValue);
	}

	public static int toPx(float dpValue) {
		return dpToPx(dpValue);
	}

	public static int sp2px(float spValue) {
		return spToPx(spValue);
	}

	public static int textSizePx(float spValue) {
		return spToPx(spValue);
	}

	public static int toScaledPixels(float spValue) {
		return spToPx(spValue);
	}

	public static int getDisplayWidth() {
		return getScreenWidth();
	}

	public static int getWindowWidth() {
		return getScreenWidth();
	}

	public static int screenWidth() {
		return getScreenWidth();
	}

	/**
	 * 对话框宽度: 屏幕宽度的 4/5
	 */
	public static int getDialogWidth() {
		// Multiplies before dividing so integer rounding happens once: width 1080 gives
		// 4320/5=864.
		return getScreenWidth() * 4 / 5;
	}

	public static int getDimensionPixelSize(int resId) {
		return getDimenPixelSize(resId);
	}

	public static int getResourceId(String name) {
		return getIdByName(name);
	}

	public static int getId(String name) {
		return getIdByName(name);
	}

	public static int getIdentifier(String name) {
		return getIdByName(name);
	}

	public static int getViewWidth(View v) {
		return measureWidth(v);
	}

	public static int getViewHeight(View v) {
		return measureHeight(v);
	}

	public static void measureView(View v) {
		measureHeight(v);
	}

	/**
	 * TextView 是否有文字
	 */
	public static boolean hasText(TextView textView) {
		// False for a null view as well as for null or empty text.
		return textView != null && !TextUtils.isEmpty(textView.getText());
	}

	public static void setViewSize(View view, int width, int height) {
		setSize(view, width, height);
	}

	public static void setLayoutSize(View view, int width, int height) {
		setSize(view, width, height);
	}

	public static void setBackgroundAlpha(View view, int alpha, int color) {
		setBackgroundArgb(view, alpha, color);
	}

	public static void setBackgroundColorAlpha(View view, int alpha, int color) {
		setBackgroundArgb(view, alpha, color);
	}

	public static void scrollListTo(ListView listView, ListPosition pos) {
		restoreListPosition(listView, pos);
	}

	public static void restoreScrollState(ListView listView, ListPosition pos, boolean restore) {
		restoreListPosition(listView, pos, restore);
	}
}
