/*
 * Chooses which images of a draft to upload and starts the chain. Version 1 drafts upload each
 * meta entry's image, and other versions upload the referIds paths. Each upload's callback object
 * calls back into uploadMetaImage or uploadLocalImage for the next item, so index is state
 * advanced both here and in the callbacks.
 */
package com.mia.miababy.module.sns.publish.task;

import android.text.TextUtils;

import com.mia.miababy.api.ImageUploader;
import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.model.UploadPicType;

import java.io.File;
import java.util.ArrayList;

/**
 * 依次上传草稿中的图片，每次上传后保存进度
 */
final class PublishUploader {
	PublishDraft publishBlog;
	UploadListener callback;
	ArrayList<String> localPaths = new ArrayList<>();
	int index = 0;

	final void start(PublishDraft publishDraft, UploadListener callback) {
		if(publishDraft == null) {
			return;
		}

		this.publishBlog = publishDraft;
		this.callback = callback;

		if(publishDraft.version != 1) {
			// With nothing to upload it returns without calling the listener.
			if(publishDraft.referIds == null || publishDraft.referIds.size() <= 0) {
				return;
			}

			this.localPaths = publishDraft.referIds;
			// Resumes after the images already saved. Example: three referIds and one stored image
			// start with the second path.
			index = publishDraft.images == null ? 0 : publishDraft.images.size();

			this.uploadLocalImage(localPaths.get(index));
		}else {
			if(publishDraft.groupBlogMeta == null || publishDraft.groupBlogMeta.isEmpty() || TextUtils.isEmpty(publishDraft.extra)) {
				return ;
			}

			this.uploadMetaImage(index);
		}
	}

	void uploadMetaImage(int index) {
		MYGroupBlogMeta blog = publishBlog.groupBlogMeta.get(index);
		// Entries without an image, or whose url is already set, are skipped by recursing to the
		// next index.
		if(blog.blog_image != null && TextUtils.isEmpty(blog.blog_image.url)) {
			ImageUploader.uploadPic(blog.blog_image.local_url, new MetaImageCallback(this, blog), UploadPicType.app_group);
		} else {
			this.index++;

			if(publishBlog.groupBlogMeta.size() == this.index) {
				callback.onUploadSuccess(publishBlog);
			} else {
				uploadMetaImage(this.index);
			}
		}
	}

	void uploadLocalImage(String localPath) {
		File file = new File(localPath);
		// Empty or missing files are skipped, and success is reported once the skip reaches the
		// last path.
		if(TextUtils.isEmpty(localPath) || ! file.exists()) {
			index++;

			if(this.localPaths.size() == index) {
				callback.onUploadSuccess(publishBlog);
			} else {
				uploadLocalImage(this.localPaths.get(index));
			}
		}else {
			ImageUploader.uploadPic(localPath, new LocalImageCallback(this, localPath), UploadPicType.app_group);
		}
	}
}
