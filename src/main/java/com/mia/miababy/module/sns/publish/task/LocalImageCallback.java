/*
 * Handles the result of uploading one local image for PublishUploader. On success it records the
 * image in the draft, saves the draft and moves to the next path. On failure it retries the same
 * path until the draft's retry count reaches PublishManager.maxRetryCount.
 */
package com.mia.miababy.module.sns.publish.task;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mia.miababy.api.ImageUploaderCallback;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

final class LocalImageCallback implements ImageUploaderCallback {
	final String localPath;
	final PublishUploader uploader;

	LocalImageCallback(PublishUploader uploader, String localPath) {
		this.uploader = uploader;
		this.localPath = localPath;
	}

	@Override
	public final void onUploadResult(String localPath, boolean success) {
		if(success) {
			if(uploader.publishBlog.images == null) {
				uploader.publishBlog.images = new ArrayList<MYImage>();
			}
			MYImage image = null;
			if(! TextUtils.isEmpty(this.localPath) && ! TextUtils.isEmpty(localPath)) {
				image = new MYImage();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				// The size comes from the file that was uploaded, while url takes the path the
				// uploader reports; inJustDecodeBounds reads only the header, so no bitmap is
				// allocated.
				BitmapFactory.decodeFile(this.localPath, options);

				image.width = options.outWidth;
				image.height = options.outHeight;
				image.url = localPath;
			}

			uploader.publishBlog.images.add(uploader.publishBlog.images.size(), image);

			// When the uploaded file is the compressed video, the same image also becomes the
			// cover.
			if(uploader.publishBlog.localVideo != null && this.localPath.equals(uploader.publishBlog.localVideo.compressedPath)) {
				uploader.publishBlog.coverImage = image;
			}

			PublishStorage.saveTask(uploader.publishBlog);

			uploader.index++;


			if(uploader.localPaths.size() == uploader.index) {
				uploader.callback.onUploadSuccess(uploader.publishBlog);
			} else if(uploader.index < uploader.localPaths.size()) {
				uploader.uploadLocalImage(uploader.localPaths.get(uploader.index));
			}
		} else {
			//失败后做重试
			if(uploader.publishBlog.wordCount < PublishManager.maxRetryCount) {
				// wordCount serves as the retry counter; one count is shared by all images of the
				// draft and is not reset here after a success.
				uploader.publishBlog.wordCount ++;
				PublishStorage.saveTask(uploader.publishBlog);
				uploader.uploadLocalImage(uploader.localPaths.get(uploader.index));
			} else {
				uploader.callback.onUploadFailure(uploader.publishBlog);
			}
		}
	}
}
