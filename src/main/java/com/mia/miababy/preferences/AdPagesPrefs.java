/*
 * Caches the server's list of ad transition pages as JSON, together with the time it was saved. A
 * lookup returns the first page whose time window covers now and whose image already sits in
 * Fresco's memory or disk cache. The save time lets a lookup made soon after the save use the
 * server clock in place of the device clock. The same store also holds a guide-shown counter.
 */
package com.mia.miababy.preferences;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.mia.miababy.dto.AdPagesDto;
import com.mia.miababy.model.AdPagesModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

@PrefName(name = "ad_pages_sp")
public final class AdPagesPrefs extends BasePrefs {

    private static final String USER_STATE_GUIDE_SHOW_COUNT = "user_state_guide_show_count";
    private static final String AD_PAGES_DATA_KEY = "ad_pages_data";
    private static final String AD_PAGES_RUNTIME = "ad_pages_runtime";

    public static void saveAdPages(AdPagesDto adPages) {
        // A missing payload clears the whole prefs file, so the guide-show count is erased too.
        if(adPages == null || adPages.content == null || adPages.content.transition_info == null) {
            clear();
        }else{
            // getCurrentAdPage compares this value with the current time to decide which clock to
            // trust.
            long time = System.currentTimeMillis();

            String jsonStr = new Gson().toJson(adPages.content.transition_info);

            getEditor().putString(AD_PAGES_DATA_KEY, jsonStr).putLong(AD_PAGES_RUNTIME, time).commit();
        }
    }

    public static int getGuideShowCount() {
        return getPrefs().getInt(USER_STATE_GUIDE_SHOW_COUNT, 0);
    }

    public static void markGuideShown() {
        // Writes 1 and does not add to the count, so getGuideShowCount only ever reads 0 or 1.
        getEditor().putInt(USER_STATE_GUIDE_SHOW_COUNT, 1).commit();
    }

    public static AdPagesModel getCurrentAdPage() {
        AdPagesModel result = null;
        String jsonStr = getPrefs().getString(AD_PAGES_DATA_KEY, null);
        Type type = new AdPagesTypeToken().getType();
        // Gson needs the type token to rebuild a generic list; with no saved JSON the list stays
        // null and the method returns null.
        ArrayList<AdPagesModel> adPages = jsonStr == null ? null : (ArrayList<AdPagesModel>)new Gson().fromJson(jsonStr, type);
        if(adPages != null) {
            for(int i = 0;i < adPages.size();i++) {
                AdPagesModel adPage = adPages.get(i);
                // The server timestamps are in seconds and are scaled to milliseconds, so a start
                // of 100 becomes 100000.
                long fromTime = adPage.start_timestamp * 1000L;
                long toTime = adPage.end_timestamp * 1000L;
                long current = System.currentTimeMillis();
                long runtime = getPrefs().getLong(AD_PAGES_RUNTIME, 0);
                long delta = 10 * 1000;
                // Example: saved at 50000 ms and read at 58000 ms gives a gap of 8000, which is
                // within 10000, so the page's system_timestamp is used.
                if(Math.abs(runtime - current) <= delta) {// 保存后10秒内使用服务端下发的时间
                    current = adPage.system_timestamp * 1000L;
                }
                // Both bounds are strict, so a page that starts or ends exactly at current is
                // skipped, and the earliest matching entry in list order wins.
                if(fromTime < current && toTime > current && hasValidImgUrl(adPage)){
                    result = adPage;
                    break;
                }
            }
        }
        return result;
    }

    private static boolean hasValidImgUrl(AdPagesModel adPages) {
        // A page is chosen only if its picture can be shown without a network fetch.
        return adPages.show_img != null && adPages.show_img.adPic != null && (hasMemoryCache(adPages.show_img.adPic) || hasDiskCache(adPages.show_img.adPic));
    }

    private static boolean hasMemoryCache(String url) {
        boolean result = false;
        if(!TextUtils.isEmpty(url)) {
            result = Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(url));
        }
        return result;
    }

    private static boolean hasDiskCache(String url) {
        boolean result = false;
        if(!TextUtils.isEmpty(url)) {
            DataSource<Boolean> dataSource = Fresco.getImagePipeline().isInDiskCache(Uri.parse(url));
            // A null result counts as not in the cache.
            Boolean inDiskCache = dataSource.getResult();
            dataSource.close();
            if(inDiskCache != null) {
                result = inDiskCache;
            }
        }
        return result;
    }
}
