package com.mia.miababy.utils.log;

import com.mia.miababy.model.MYUser;
import com.mia.miababy.preferences.UserPrefs;
import com.umeng.analytics.MobclickAgent;

/**
 * Keeps the user of the crash and error reports (Umeng's) in step with the saved session user.
 */
public final class CrashReportUserUpdater {

    public static void update() {
        try {
            MYUser user = UserPrefs.getUser();
            if (user != null && user.getId() != null) {
                MobclickAgent.onProfileSignIn(user.getId());
            } else {
                MobclickAgent.onProfileSignOff();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
