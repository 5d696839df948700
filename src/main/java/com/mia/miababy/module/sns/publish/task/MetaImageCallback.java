/*
 * Handles the upload result for one meta entry's image. It writes the returned path into that
 * entry and moves on, or retries the same entry using the same counter and limit as local images.
 */
package com.mia.miababy.module.sns.publish.task;

import com.mia.miababy.api.ImageUploaderCallback;
import com.mia.miababy.model.MYGroupBlogMeta;

final class MetaImageCallback implements ImageUploaderCallback {
	final MYGroupBlogMeta meta;
	final PublishUploader uploader;
	MetaImageCallback(PublishUploader uploader, MYGroupBlogMeta meta) {
		this.uploader = uploader;
		this.meta = meta;
	}

	@Override
	public final void onUploadResult(String localPath, boolean success) {
		if(success) {
			// A non-empty url marks the entry done, so uploadMetaImage skips it when the draft is
			// resumed.
			this.meta.blog_image.url = localPath;
			PublishStorage.saveTask(uploader.publishBlog);

			uploader.index ++;

			if(uploader.publishBlog.groupBlogMeta.size() == uploader.index) {
				// Here success and failure are reported only when a callback is set.
				if(uploader.callback != null) {
					uploader.callback.onUploadSuccess(uploader.publishBlog);
				}
			} else if(uploader.index < uploader.publishBlog.groupBlogMeta.size()) {
				uploader.uploadMetaImage(uploader.index);
			}
		}else {
			//失败后做重试
			if(uploader.publishBlog.wordCount < PublishManager.maxRetryCount) {
				uploader.publishBlog.wordCount ++;
				PublishStorage.saveTask(uploader.publishBlog);
				uploader.uploadMetaImage(uploader.index);
			} else {
				if(uploader.callback != null) {
					uploader.callback.onUploadFailure(uploader.publishBlog);
				}
			}
		}
	}
}
