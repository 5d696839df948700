/*
 * Submits identity certification, made of a username, an ID number and two ID-card pictures.
 * Pictures given as local paths are uploaded one after another, front then back, through
 * ImageUploader. FrontPicUploadCallback and BackPicUploadCallback chain these steps, and the
 * static verifyPicPath carries the front value between them. Once both values are remote, the
 * request goes to the verify-code endpoint. A missing path or file ends the chain through the
 * callback's onFailure.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.CertifyInfo;
import com.mia.miababy.dto.MemberToastDTO;
import com.mia.miababy.dto.SubmitCertifyResult;
import com.mia.miababy.model.UploadPicType;

import java.io.File;
import java.util.HashMap;

public final class CertifyApi extends BaseApi {

    public static void submitCertify(final String username, final String idCard, final String frontIdCardPic, final String backIdCardPic,
                                     final ApiCallback<SubmitCertifyResult> callback) {
        VerifyPicUploadCallback backPicCallback = new BackPicUploadCallback(username, idCard, callback);
        VerifyPicUploadCallback frontPicCallback = new FrontPicUploadCallback(backIdCardPic, backPicCallback, username, idCard, callback);
        // Static so BackPicUploadCallback can read the front picture when only the back needs
        // uploading. FrontPicUploadCallback overwrites it with the uploaded front value.
        verifyPicPath = frontIdCardPic;
        // There are three cases. A local front uploads first, and its callback then deals with the
        // back. A local back alone uploads with the back callback. Two values starting with "http"
        // are submitted directly.
        if (isLocalPath(frontIdCardPic)) {
            uploadVerifyPic(frontIdCardPic, frontPicCallback);
        } else if (isLocalPath(backIdCardPic)) {
            uploadVerifyPic(backIdCardPic, backPicCallback);
        } else {
            submitVerifyCode(username, idCard, verifyPicPath, backIdCardPic, callback);
        }
    }

    static String verifyPicPath = null;

    /**
     * Null counts as not local, and any other string that does not start with "http" counts as
     * local and is sent to upload.
     */
    static boolean isLocalPath(String path) {
        return path != null && !path.startsWith("http");
    }

    public static void getVerifyInfo(ApiCallback<CertifyInfo> callback) {
        requestWithoutParams("/account/getVerifyInfo/", CertifyInfo.class, callback);
    }

    static void submitVerifyCode(String username, String idCard, String frontPicUrl, String backPicUrl, ApiCallback<SubmitCertifyResult> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("id_card", idCard);
        // The pic pair is sent only when both values are non-null; otherwise only the username and
        // id_card go out.
        if (frontPicUrl != null && backPicUrl != null) {
            params.put("pic", new String[]{frontPicUrl, backPicUrl});
        }
        requestWithParams("/account/myverifyCode/", SubmitCertifyResult.class, callback, params);
    }

    public static void getVerifyToast(ApiCallback<MemberToastDTO> callback) {
        requestWithoutParams("/account/getVerifyToast/", MemberToastDTO.class, callback);
    }

    static void uploadVerifyPic(String filePath,VerifyPicUploadCallback callback) {
        uploadPic(filePath,callback);
    }

    /**
     * A null or empty path, or a file that does not exist, skips the upload and reports onFailure
     * at once; a null callback is just skipped.
     */
    private static void uploadPic(String path, VerifyPicUploadCallback callback) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                ImageUploader.uploadPic(file.toString(), new UploadCallbackAdapter(callback), UploadPicType.user_verify,
                        UserSessionApi.getCurrentUserId());
                return;
            }
        }
        if (callback != null) {
            callback.onFailure();
        }
    }
}
