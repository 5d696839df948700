/*
 * Runs on KsyStreamController's executor to restart a stopped push. It re-applies the stored URL,
 * then every 3 seconds retries startStream until one try succeeds or the shared attempt count
 * passes maxReconnectAttempts; at that point it shuts the executor down and reports state 12.
 */
package com.mia.miababy.module.live.stream;

import android.text.TextUtils;
import android.util.Log;


final class ReconnectTask implements Runnable {
    final KsyStreamController owner;
    boolean running;

    ReconnectTask(KsyStreamController ksyStreamController) {
        this.owner = ksyStreamController;
        this.running = true;
    }

    @Override
    public final void run() {
        // Nothing happens while paused or when no URL is stored.
        if (!owner.paused && !TextUtils.isEmpty(owner.streamUrl)) {
            owner.streamer.updateUrl(owner.streamUrl);
            while (running) {
                try {
                    Thread.sleep(3000L);
                    Log.e("KSYCameraActivity", "重新连接中");
                    if (owner.streamer.startStream()) {
                        running = false;
                        Log.e("KSYCameraActivity", "重新连接成功");
                    }
                    owner.reconnectAttempts = owner.reconnectAttempts + 1;
                    // With the count starting at 0 and a limit of 5, the sixth failed try gives
                    // up.
                    if (running && owner.reconnectAttempts > owner.maxReconnectAttempts) {
                        running = false;
                        owner.executor.shutdown();
                        owner.callback.notifyState(12);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
