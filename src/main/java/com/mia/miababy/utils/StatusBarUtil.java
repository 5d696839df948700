/*
 * Configures the window status bar for each activity and inserts a spacer view matching the bar's
 * height. applyStatusBar() does one of two things. For BaseActivity screens that ask for it, it
 * makes the bar translucent. Otherwise it colors the bar and chooses dark or light icons by API
 * level, trying MIUI and then Meizu reflection hooks. On translucent screens,
 * addStatusBarPaddingView() puts a colored spacer at the top of a vertical LinearLayout so content
 * starts below the bar. setPaddingViewColor() recolors that spacer later.
 */
package com.mia.miababy.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarUtil {

    /**
     * Resolved once when the class loads; used as the default spacer color by
     * adjustStatusBarPadding.
     */
    public static final int darkStatusBarColor = DensityUtil.getColor(R.color.statusBarDark);

    public static void adjustStatusBarPadding(Activity activity, LinearLayout container){
        if (activity == null || container == null) {
            return;
        }
        addStatusBarPaddingView(activity, container, darkStatusBarColor);
    }

    public static void setPaddingViewColor(Activity activity, LinearLayout container, int color) {
        if (activity == null || container == null) {
            return;
        }
        // Uses the same conditions as addStatusBarPaddingView, so it only recolors a spacer that
        // method could have added. If no spacer is found, nothing changes.
        if (isTranslucentSupported() && activity instanceof BaseActivity && ((BaseActivity)activity).translucentStatusBar()) {
            View statusPaddingView = container.findViewById(R.id.status_bar_padding_view);
            if (statusPaddingView != null) {
                statusPaddingView.setBackgroundColor(color);
            }
        }
    }

    public static void applyStatusBar(BaseActivity activity) {
        // Below API 19 the status bar is left alone.
        if (activity == null || Build.VERSION.SDK_INT < 19) {
            return;
        }
        Window window = activity.getWindow();
        if (activity.translucentStatusBar()) {

            // Translucent mode lets content draw under the bar, and on API 21+ the bar color is
            // also cleared to transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }

        } else {
            // Style 0 requests dark icons. A background of 1000 requests the default color, which
            // is picked below.
            boolean isDark = activity.preferredStatusBarStyle() == 0;
            int backgroundColor = activity.preferredStatusBarBackgroundColor();
            // 1000 表示使用默认背景色
            boolean isDefaultColor = backgroundColor == 1000;
            if (Build.VERSION.SDK_INT < 21) {

                // Below API 21 setStatusBarColor is unavailable. So the bar is made translucent,
                // and a colored view of status bar height is added to the content frame in its
                // place.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                ViewGroup decorViewGroup = (ViewGroup)activity.findViewById(android.R.id.content);

                View mContentChild = decorViewGroup.getChildCount() > 0 ? decorViewGroup.getChildAt(0) : null;
                if (mContentChild != null) {
                    // Fitting system windows pads the layout below the bar, leaving the top strip
                    // for the added view.
                    mContentChild.setFitsSystemWindows(true);

                    boolean isDarkStatusBar = false;

                    // The Meizu hook runs only when the MIUI hook fails. Either success means the
                    // icons were actually darkened.
                    if (setMiuiStatusBarDarkIcon(window, isDark) || setMeizuStatusBarDarkIcon(window, isDark)) {
                        isDarkStatusBar = true;
                    }

                    if (isDefaultColor) {
                        // The light default is used only when dark icons were both requested and
                        // applied. For example, if the MIUI hook succeeds with style 0,
                        // statusBarLight is used; with neither hook available, statusBarDark is
                        // used.
                        backgroundColor = DensityUtil.getColor(isDarkStatusBar && isDark ? R.color.statusBarLight : R.color.statusBarDark);
                    }

                    View statusView = new View(activity);
                    statusView.setBackgroundColor(backgroundColor);
                    decorViewGroup.addView(statusView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight());
                }

            } else if (Build.VERSION.SDK_INT < 23) {

                // On API 21 and 22 the bar color is set directly, and the default color follows
                // the same hook rule as above.
                boolean isDarkStatusBar = false;

                if (setMiuiStatusBarDarkIcon(window, isDark) || setMeizuStatusBarDarkIcon(window, isDark)) {
                    isDarkStatusBar = true;
                }

                if (isDefaultColor) {
                    backgroundColor = DensityUtil.getColor(isDarkStatusBar && isDark ? R.color.statusBarLight : R.color.statusBarDark);
                }
                window.setStatusBarColor(backgroundColor);

            } else {

                boolean isDarkStatusBar = false;

                if (setMiuiStatusBarDarkIcon(window, isDark) || setMeizuStatusBarDarkIcon(window, isDark)) {
                    isDarkStatusBar = true;
                }

                if (!isDarkStatusBar && isDark) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }

                // From API 23, whenever dark icons are requested, the platform light-status-bar
                // flag is set together with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, whether or not a
                // vendor hook succeeded.
                if (isDark) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }

                if (isDefaultColor) {
                    // Here the platform flag darkens the icons, so the light default depends only
                    // on the requested style.
                    backgroundColor = DensityUtil.getColor(isDark ? R.color.statusBarLight : R.color.statusBarDark);
                }
                window.setStatusBarColor(backgroundColor);
            }
        }
    }

    /**
     * 判断当前系统是否支持沉浸式
     */
    public static boolean isTranslucentSupported() {
        // KITKAT is API 19, the same threshold that applyStatusBar checks.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Sets or clears the vendor dark-icon bit in the window attributes' meizuFlags field through
     * reflection, then reapplies the attributes. It returns true only when every reflective step
     * succeeds, so a build without these fields yields false.
     */
    private static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams attributes = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(attributes);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(attributes, value);
                window.setAttributes(attributes);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Reads the dark-mode constant from the MIUI LayoutParams class and passes it to the window's
     * setExtraFlags. The first argument is the flag to turn dark icons on, or 0 to turn them off;
     * the second argument is the flag in both cases. A missing class, field or method makes the
     * method return false.
     */
    private static boolean setMiuiStatusBarDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();

            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams
                        .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags",
                        new Class[]{Integer.TYPE, Integer.TYPE});
                if (dark) {
                    extraFlagField.invoke(window, new Object[]{Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag)});
                } else {
                    extraFlagField.invoke(window, new Object[]{Integer.valueOf(0), Integer.valueOf(darkModeFlag)});
                }

                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 添加StatusBarPaddingView
     */
    public static void addStatusBarPaddingView(Activity activity, LinearLayout container, int color){
        if (activity == null || container == null) {
            return;
        }
        if (!isTranslucentSupported()) {
            return;
        }
        if (!(activity instanceof BaseActivity) || !((BaseActivity)activity).translucentStatusBar()) {
            return;
        }

        if (isTranslucentSupported()){

            if (container == null) {
                throw new IllegalArgumentException("container is null.");
            }

            // Throws unless container is vertical, because a spacer at index 0 pushes content down
            // only in a vertical layout.
            if (container.getOrientation() != LinearLayout.VERTICAL) {
                throw new IllegalArgumentException("Make sure container.orientation is vertical.");
            }

            // Throws if the spacer id is already present, so a second call on the same container
            // fails instead of adding a second spacer.
            if (container.findViewById(R.id.status_bar_padding_view) != null) {
                throw new IllegalArgumentException("Status bar padding view already exist, are you invoke adjustStatusBarPadding() many times?");
            }

            View statusPaddingView = new View(container.getContext());
            statusPaddingView.setId(R.id.status_bar_padding_view);
            statusPaddingView.setBackgroundColor(color);
            LinearLayout.LayoutParams statusPaddingLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DensityUtil.getStatusBarHeight());
            container.addView(statusPaddingView, 0, statusPaddingLp);

        }
    }

}
