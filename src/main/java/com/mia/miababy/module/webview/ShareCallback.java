/*
 * Relays share events back to the page through the bridge: a ready share image replies with code 0
 * and its platform, and an unknown mode replies 1004 with the mode in the reason.
 */
package com.mia.miababy.module.webview;

import com.mia.miababy.module.webview.pay.ShareListener;

import org.json.JSONObject;

final class ShareCallback implements ShareListener {
    final JsBridge bridge;

    ShareCallback(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onShareImageReady(String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("platform", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bridge.sendResult(0, null, object);
    }

    @Override
    public final void onShareFinished(boolean result) {
        // true maps to 1006 and false to 1005, both with the same reason text.
        bridge.sendResult(result ? 1006 : 1005, "分享失败", null);
    }

    @Override
    public final void onUnknownShareMode(String mode) {
        bridge.sendResult(1004, "不支持的分享模式: " + mode, null);
    }
}
