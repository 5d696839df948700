/*
 * Records one page visit. createPage opens a visit, numbers it from the session-wide counter in
 * SessionStore, and links it to the previous page's name and params. pause closes the visit and
 * works out its length in seconds. The "uuid" entry in pageParam tells visits apart.
 */
package com.mia.analytics.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.analytics.core.AnalyticsConfig;
import com.mia.analytics.storage.SessionStore;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class STPage {
    @SerializedName("current_page_type")
    public String pageName;
    @SerializedName("current_param_id")
    public Map<String, Object> pageParam;
    @SerializedName("last_page_type")
    public String prePageName;
    @SerializedName("last_param_id")
    public Map<String, Object> prePageParam;

    public Date visit_time;
    public Date leave_visit_time;
    public float visit_interval;
    public String session_id;
    public long page_num;
    private boolean isImmediatelyUpload;

    /**
     * The previous-page link comes from launchActivity, and a fresh random uuid is generated for
     * the visit.
     */
    public static STPage createPage(String launchPage, STPage launchActivity) {
        STPage page = new STPage();
        page.pageName = launchPage;
        page.visit_time = new Date();
        page.session_id = AnalyticsConfig.getSessionId();
        page.page_num = SessionStore.nextPageNumber();
        page.prePageName = launchActivity != null ? launchActivity.pageName : null;
        page.prePageParam = launchActivity != null ? launchActivity.pageParam : null;
        page.pageParam = new HashMap<>();
        page.pageParam.put("uuid", UUID.randomUUID().toString());
        return page;
    }

    /**
     * If stPage is the very same object as parentActivity, that object is returned unchanged. When
     * saved is true, no page number is drawn and no previous-page link is set, so page_num stays 0
     * and the prePage fields stay null.
     */
    public static STPage createPage(String fragment, STPage stPage, STPage parentActivity, boolean saved, String uuid) {
        STPage page;
        if (stPage != null && stPage == parentActivity) {
            // this page is already created
            page = stPage;
        } else {
            page = new STPage();
            page.pageName = fragment;
            page.visit_time = new Date();
            page.session_id = AnalyticsConfig.getSessionId();
            if (!saved) {
                page.page_num = SessionStore.nextPageNumber();
                page.prePageName = parentActivity != null ? parentActivity.pageName : null;
                page.prePageParam = parentActivity != null ? parentActivity.pageParam : null;
            }
            if (stPage != null && stPage.pageParam != null) {
                // The map is shared with stPage rather than copied.
                page.pageParam = stPage.pageParam;
            } else {
                page.pageParam = new HashMap<>();
            }
            // Because the map may be shared, this put also changes the uuid seen through stPage.
            page.pageParam.put("uuid", uuid);
        }
        return page;
    }

    public boolean isImmediatelyUpload() {
        return isImmediatelyUpload;
    }

    public void addParam(String key, Object value) {
        // An empty key or a null value is ignored.
        if (!TextUtils.isEmpty(key) && value != null) {
            if (pageParam == null) {
                pageParam = new HashMap<>();
            }
            pageParam.put(key, value);
        }
    }

    /**
     * visit_time must already be set, as both factories do for pages they create.
     */
    public void pause() {
        this.leave_visit_time = new Date();
        long start = visit_time.getTime();
        long end = leave_visit_time.getTime();
        // Milliseconds are turned into seconds: a visit from 10:00:00.000 to 10:00:02.500 gives
        // 2.5. If the end is not after the start, the result is 0.
        visit_interval = end > start ? (end - start) / 1000f : 0;
    }

    public void setImmediatelyUpload() {
        isImmediatelyUpload = true;
    }
}
