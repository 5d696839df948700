/*
 * Continues publishing after the upload started by ActcutePublishActivity.uploadImage. On success
 * it reads price, content and imagePath from the activity, builds the post parameters and sends
 * /group/issue/ with a SubjectPostCallback. On failure it dismisses the progress dialog and shows
 * an upload-error toast.
 */
package com.mia.miababy.module.sns.actcute.publish;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mia.miababy.api.ApiClient;
import com.mia.miababy.api.ImageUploaderCallback;
import com.mia.miababy.dto.PostSubject;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class UploadCallback implements ImageUploaderCallback {
    final ActcutePublishActivity activity;

    UploadCallback(ActcutePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUploadResult(String picPath, boolean success) {
        if(success){
            final float price = this.activity.price;
			final String text = this.activity.content;

			MYImage image = null;
			final String localPath = this.activity.imagePath;
			if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(picPath)) {
				image = new MYImage();
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inJustDecodeBounds reads only the dimensions of the local file at imagePath, not
				// its pixels, and these are sent as the width and height alongside the uploaded
				// URL.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(localPath, options);
				image.width = options.outWidth;
				image.height = options.outHeight;
				image.url = picPath;
			}

			SubjectPostCallback callback = new SubjectPostCallback(this.activity);
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Optional fields are left out of params: text is added only when content is
			// non-empty, and image_infos only when both the local path and the uploaded path were
			// present.
			if(price > 0) {
				params.put("actcute_price", price);
			}
			if (!TextUtils.isEmpty(text)) {
				params.put("text", text);
			}
			if (image != null) {
				ArrayList<MYImage> imageInfos = new ArrayList<MYImage>();
				imageInfos.add(image);
				params.put("image_infos", imageInfos);
			}
			ApiClient.request("/group/issue/", PostSubject.class, callback, params);
        }else{
            this.activity.progressDialog.dismiss();
            AppUtils.showToastRes(R.string.sns_actcute_publish_upload_image_error);
        }
    }
}
