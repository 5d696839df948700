/*
 * Reports the end of one Qiniu upload to an UploadCallback. On success it logs the time elapsed
 * since startTime and passes the upload key with true; otherwise it passes null and false.
 */
package com.mia.miababy.api;

import android.util.Log;

import com.mia.miababy.utils.DateTimeUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

final class QiniuCompletionHandler implements UpCompletionHandler {

    /**
     * Wall-clock millis taken in uploadToQiniu just before put, so a start of 1000 and an end of
     * 4500 log 3500.
     */
    final long startTime;
    final UploadCallback listener;

    QiniuCompletionHandler(long startTime, UploadCallback listener) {
        this.startTime = startTime;
        this.listener = listener;
    }

    @Override
    public final void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            long upLoadEndTime = System.currentTimeMillis();
            Log.e( "upLoadTime", "上传成功时间："+ DateTimeUtils.now());
            Log.e( "upLoadTime", "上传耗时："+ (upLoadEndTime - startTime));
            this.listener.onUploadResult(key, true);
        } else {
            this.listener.onUploadResult(null, false);
        }
    }
}
