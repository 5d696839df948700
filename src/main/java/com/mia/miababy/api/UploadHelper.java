/*
 * Uploads a draft's local photo to Qiniu storage, first fetching an upload key and token from the
 * server when the draft has none. upload checks the file and logs its size. If the draft's topic
 * and content fields already hold a key and token, it goes straight to uploadToQiniu. Otherwise it
 * asks /group/getUploadToken/ and lets UploadTokenCallback store them and continue. uploadToQiniu
 * builds one shared UploadManager on first use, and the result reaches the caller through
 * QiniuCompletionHandler.
 */
package com.mia.miababy.api;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.mia.commons.App;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.UploadVideoToken;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.utils.DateTimeUtils;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

@SuppressWarnings("unused")
public final class UploadHelper extends BaseApi {

    /**
     * Directory given to FileRecorder for resume records: the app's files dir.
     */
    private static String recordDir = App.getInstance().getFilesDir().toString();
    private static Recorder recorder;
    private static UploadManager uploadManager;
    private static KeyGenerator keyGenerator;
    /**
     * Shared by all uploads; only its progress handler is set, and that handler ignores progress.
     */
    private static UploadOptions uploadOptions = new UploadOptions(null, null, false, new NoopProgressHandler(), null);

    /**
     * Built lazily. If FileRecorder throws, the error is dropped and null is returned, and the
     * next call tries again.
     */
    private static Recorder getRecorder() {
        if (recorder == null) {
            try {
                recorder = new FileRecorder(recordDir);
            } catch (Exception e) {}
        }
        return recorder;
    }

    public static void upload(PublishDraft publishInfo, UploadCallback listener) {
        // A draft with no photo returns without calling the listener at all.
        if (publishInfo.localPhoto == null) {
            return;
        }
        LocalMediaFile localFile = publishInfo.localPhoto;
        File file = new File(localFile.path);
        // An empty name or a missing file fails at once with a null key.
        if (TextUtils.isEmpty(localFile.name) || !file.exists()) {
            listener.onUploadResult(null, false);
            return;
        }

        // This block only measures and logs the size; its errors are printed and do not stop the
        // upload.
        try {
            FileInputStream fis = null;
            long fileSize = 0;
            if(file.exists()){
                fis = new FileInputStream(file);
                fileSize = fis.available();
            }else{
                file.createNewFile();
            }
            Log.e( "upLoadTime", "上传文件大小："+ Formatter.formatFileSize( AppInitializer.getApplication(), fileSize ));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // topic and content hold the key and token saved by UploadTokenCallback, so a retried
        // draft skips the token request.
        if (!TextUtils.isEmpty(publishInfo.topic) && !TextUtils.isEmpty(publishInfo.content)) { // 已获取过上传凭证
            uploadToQiniu(localFile.path, publishInfo.topic, publishInfo.content, listener);
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("file_name", localFile.name);
        requestWithParams("/group/getUploadToken/", UploadVideoToken.class, new UploadTokenCallback(listener, publishInfo, localFile), params);
    }

    static void uploadToQiniu(String path, String key, String token, UploadCallback listener) {
        long upLoadStartTime = System.currentTimeMillis();
        Log.e( "upLoadTime", "上传开始时间："+ DateTimeUtils.now());
        // The manager is built once and then kept, so these settings are fixed by the first upload
        // in the process.
        if (uploadManager == null) {
            // With these sizes, a file over 1048576 bytes is sent in chunks of 524288, so a 3 MiB
            // file goes as six chunks.
            Configuration.Builder builder = new Configuration.Builder()
                    .chunkSize(512 * 1024) // 分片上传时，每片的大小
                    .putThreshhold(1024 * 1024) // 启用分片上传阀值
                    .connectTimeout(10) // 链接超时
                    .responseTimeout(60) // 服务器响应超时
                    .recorder(getRecorder()); // recorder分片上传时，已上传片记录器
            // Kept across calls; it names resume records after the key and the reversed file path.
            if (keyGenerator == null) {
                keyGenerator = new ReversedPathKeyGenerator();
            }
            Configuration config = builder.recorder(getRecorder(), keyGenerator) // keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
                    .zone(com.qiniu.android.common.Zone.zone0)
                    .build();
            uploadManager = new UploadManager(config);
        }
        // QiniuCompletionHandler logs the time elapsed since upLoadStartTime and reports the key
        // or a failure to listener.
        uploadManager.put(path, key, token, new QiniuCompletionHandler(upLoadStartTime, listener), uploadOptions);
    }
}
