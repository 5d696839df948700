/*
 * Background task and third step of submitting. It rotates each chosen image upright and saves it
 * as a JPEG, and this work runs off the UI thread. It then starts the image upload, which goes to
 * PicUploadCallback. The KoubeiPublishParams built in doInBackground collects the saved paths and
 * is passed to onPostExecute as the result. Its dialog is shown in onPreExecute and closed when
 * the work is done.
 */
package com.mia.miababy.module.toppick.report;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ImageRotationUtils;
import com.mia.miababy.api.KoubeiPublishParams;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ImageUploader;

import java.util.ArrayList;
import java.util.List;

final class ImageCompressTask extends AsyncTask<List<LocalMediaFile>, Void, Object> {
	final ToppickReportCreateActivity activity;
	final MYProgressDialog progressDialog;

	ImageCompressTask(ToppickReportCreateActivity activity, MYProgressDialog dialog) {
		this.activity = activity;
		progressDialog = dialog;
	}

	@Override
	protected final Object doInBackground(List<LocalMediaFile>[] lists) {
		// Only the first argument list is read, so execute must be called with exactly the list of
		// files to process.
		List<LocalMediaFile> imageFiles = lists[0];
		KoubeiPublishParams task = new KoubeiPublishParams();
		compressImages(imageFiles, task);
		return task;
	}

	@Override
	protected final void onPostExecute(Object o) {
		// onPostExecute runs on the UI thread, so creating dialogs and reading the form's views
		// here is allowed.
		KoubeiPublishParams task = (KoubeiPublishParams) o;
		progressDialog.dismiss();
		MYProgressDialog dialog = new MYProgressDialog(activity);
		dialog.setCancelable(false);
		dialog.show();
		task.localMedia = activity.reportView.getSelectedMediaFile();
		// The same params object is both the upload request and the object later filled by
		// PicUploadCallback before publishing.
		new ImageUploader().setRequest(task).upload(task.imagePaths, new PicUploadCallback(activity, dialog, task), UploadPicType.app_group);
	}

	@Override
	protected final void onPreExecute() {
		progressDialog.show();
	}

	// rotates each image upright, saves it as a JPEG and keeps the original EXIF data
	private static boolean compressImages(List<LocalMediaFile> imageFiles, KoubeiPublishParams task) {
		// A null or empty list skips everything and returns true, and imagePaths then stays null.
		if (imageFiles != null && imageFiles.size() > 0) {
			for (int i = 0; i < imageFiles.size(); i++) {
				String path = imageFiles.get(i).path;
				// The list is created on the first image, so it exists only when there was at
				// least one image.
				if (task.imagePaths == null) {
					task.imagePaths = new ArrayList<>();
				}
				Bitmap bitmap = BitmapUtils.decodeFile(path);
				int rotation = ImageRotationUtils.getRotation(path);
				// Rotating by the stored orientation before saving makes the pixels upright, even
				// where the EXIF orientation would not be honoured.
				bitmap = BitmapUtils.rotate(bitmap, (float) rotation);
				// A save failure is not reported here; the returned path is still recorded.
				String outPath = ToppickReportCreateActivity.saveBitmapToFile(bitmap);
				BitmapUtils.copyExif(path, outPath);
				imageFiles.get(i).compressedPath = outPath;
				task.imagePaths.add(outPath);
			}
			return task.imagePaths.size() == imageFiles.size();
		}
		return true;
	}
}
