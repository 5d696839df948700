// Stand-in for the Ntalker customer-service SDK (not served by the registry): chat notifications, which this machine never gets.
package cn.xiaoneng.xpush;

import android.content.Context;

public class XPush {

    public static void setNotificationClickToActivity(Context context, Class<?> activityClass) {
    }
}
