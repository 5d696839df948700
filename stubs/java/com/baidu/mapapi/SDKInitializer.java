// Stand-in for the Baidu map SDK (not served by the registry): the map needs no set-up on this machine.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
