/*
 * On long press, shows a toast with the total size of the activity's cache directory, formatted by
 * Android's Formatter into a readable size string. Any exception is only logged.
 */
package com.mia.miababy.module.setting;

import android.text.format.Formatter;
import android.view.View;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.AppUtils;

import java.io.File;

final class CacheClearLongClickListener implements View.OnLongClickListener
{
  final SettingActivity activity;

  CacheClearLongClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  public boolean onLongClick(View v)
  {
    try {
    	File cacheDir = activity.getCacheDir();
        String showSize = Formatter.formatFileSize(AppInitializer.getApplication(), AppUtils.getFileSize(cacheDir));
        AppUtils.showToast(showSize);
    } catch (Exception e) {
    	e.printStackTrace();
    }
    // Returning true consumes the long press, so no ordinary click fires after it.
    return true;
  }
}
