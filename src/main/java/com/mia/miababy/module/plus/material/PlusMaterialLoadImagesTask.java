package com.mia.miababy.module.plus.material;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Compresses the images off the main thread and uploads them from it. compressImages returns a
 * list, never null. An empty list leaves the current images unchanged.
 */
final class PlusMaterialLoadImagesTask extends AsyncTask{

	private final PlusMaterialPublishActivity activity;

	PlusMaterialLoadImagesTask(PlusMaterialPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return activity.compressImages();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ArrayList imageList = (ArrayList) result;
		if(!imageList.isEmpty()) {
			activity.uploadImages(imageList);
		}
	}
}
