/*
 * Holds one analytics event in the JSON shape the upload expects. createEvent stamps the event
 * with the current session id and time and copies the event id into tag. setPageStackTrace can
 * then add the page path to the event's parameters before the event is serialized.
 */
package com.mia.analytics.model;

import com.google.gson.annotations.SerializedName;
import com.mia.analytics.core.AnalyticsConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class STEvent {
    /**
     * Marked transient, so Gson leaves it out when the event is serialized.
     */
    public transient String _filename; // file name

    @SerializedName("oprt_type")
    public String eventId;
    @SerializedName("oprt_param_id")
    public Map<String, Object> eventParam;
    @SerializedName("page_type")
    public String pageName;
    @SerializedName("param_id")
    public Map<String, Object> pageParam;

    public String session_id;
    public String tag;
    public Date time;

    public static STEvent createEvent(String eventId, Map<String, Object> eventParam) {
        STEvent event = new STEvent();
        event.session_id = AnalyticsConfig.getSessionId();
        event.time = new Date();
        event.eventId = eventId;
        event.tag = eventId;
        // The caller's map is stored by reference, so setPageStackTrace writes its "path" entry
        // into that same map.
        event.eventParam = eventParam;
        return event;
    }

    /**
     * A null stack leaves the parameters untouched. Otherwise the pages are joined with "|", so
     * ["Home", "Detail"] gives "Home|Detail", and an empty list stores "". Any earlier "path"
     * value is replaced.
     */
    public void setPageStackTrace(List<String> pageStack) {
        if (pageStack != null) {
            if (eventParam == null) {
                eventParam = new HashMap<>();
            }
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (String page : pageStack) {
                if (first) {
                    first = false;
                } else {
                    sb.append("|");
                }
                sb.append(page);
            }
            eventParam.put("path", sb.toString());
        }
    }
}
