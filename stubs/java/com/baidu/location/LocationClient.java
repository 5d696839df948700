// Stand-in for the Baidu location SDK (not served by the registry). This machine has no positioning: each start() answers once,
// on the main thread, with the place that the system property "stubs.location" gives ("latitude,longitude[,province[,city]]"),
// or with no fix when it is unset or unreadable.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    static final String LOCATION_PROPERTY = "stubs.location";

    private final Handler handler;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        handler = new Handler(Looper.getMainLooper());
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = readLocation(System.getProperty(LOCATION_PROPERTY));
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    static BDLocation readLocation(String setting) {
        if (setting == null) {
            return new BDLocation();
        }
        String[] parts = setting.split(",", 4);
        try {
            return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts.length > 2 ? parts[2].trim() : null, parts.length > 3 ? parts[3].trim() : null);
        } catch (RuntimeException e) {
            return new BDLocation();
        }
    }
}
