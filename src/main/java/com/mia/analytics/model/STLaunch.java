/*
 * Launch record built once per app start. It takes the session id, the stored user id and the last
 * stored launch time, and it checks the app version. Channel and push flags are filled in
 * afterwards by the setters.
 */
package com.mia.analytics.model;

import com.mia.analytics.core.AnalyticsConfig;
import com.mia.analytics.storage.SessionStore;

import java.util.Date;

public class STLaunch {
    public String session_id;
    public String userid;
    public Date time;
    public String act_chnl_id;
    public String act_main_chnl_id;
    public int is_push;
    public String unload;
    public String ip;
    public int up_tag;
    public Date last_run_tm;

    /**
     * Booleans are sent as 1 or 0 in is_push and up_tag.
     */
    private static int bool2Int(boolean bool) {
        return bool ? 1 : 0;
    }

    public static STLaunch createLaunch() {
        STLaunch launch = new STLaunch();
        launch.time = new Date();
        launch.session_id = AnalyticsConfig.getSessionId();
        launch.userid = SessionStore.getUserId();
        // checkAndUpdateAppVersion also stores the current version, so up_tag is 1 only on the
        // first launch after a version change.
        launch.up_tag = bool2Int(SessionStore.checkAndUpdateAppVersion());
        long lastRunTime = SessionStore.getLaunchTime();
        // A stored launch time of 0 means none was saved yet, so last_run_tm stays null.
        launch.last_run_tm = lastRunTime > 0 ? new Date(lastRunTime) : null;
        return launch;
    }

    public void setLaunchChannel(String mainChannel, String subChannel) {
        act_main_chnl_id = mainChannel;
        act_chnl_id = subChannel;
    }

    public void setLaunchFromPush(boolean fromPush) {
        is_push = bool2Int(fromPush);
    }
}
