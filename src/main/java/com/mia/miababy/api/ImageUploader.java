package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.UploadPicType;

import java.io.File;

/**
 * 图片上传: a multipart post of one picture (part "pic") with its type and, when given, the user
 * it belongs to. The answer's content is the picture's URL.
 */
public final class ImageUploader extends BaseApi {
    static final String UPLOAD_PATH = "/upload/pic/";

    public static void uploadPic(String path, ImageUploaderCallback callback, UploadPicType type) {
        uploadPic(path, callback, type, null);
    }

    public static void uploadPic(String path, ImageUploaderCallback callback, UploadPicType type, String userId) {
        if (TextUtils.isEmpty(path)) {
            callback.onUploadResult(null, false);
            return;
        }
        upload(UPLOAD_PATH, "pic", new File(path), UploadResult.class, new UploadResultCallback(callback),
                new ApiParam("type", type), new ApiParam("user_id", userId));
    }

    public static final class UploadResult extends BaseDTO {
        private static final long serialVersionUID = 1L;

        public String content;
    }

    /**
     * Every outcome ends in one onUploadResult: the URL on success, failure otherwise.
     */
    static final class UploadResultCallback extends ApiCallback<UploadResult> {
        private final ImageUploaderCallback callback;

        UploadResultCallback(ImageUploaderCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onData(UploadResult data) {
            callback.onUploadResult(data.content, true);
        }

        @Override
        public void onAlert(BaseDTO data) {
            super.onAlert(data);
            callback.onUploadResult(null, false);
        }

        @Override
        public void onError(com.android.volley.VolleyError error) {
            super.onError(error);
            callback.onUploadResult(null, false);
        }

        @Override
        public void onLoginRequired() {
            super.onLoginRequired();
            callback.onUploadResult(null, false);
        }
    }
}
