package com.mia.miababy.module.plus.material;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Collects images off the main thread and applies them on it. collectImages must return a list,
 * not null. An empty list leaves the current images unchanged.
 */
final class PlusMaterialLoadImagesTask extends AsyncTask{

	private final PlusMaterialPublishActivity activity;

	PlusMaterialLoadImagesTask(PlusMaterialPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return PlusMaterialPublishActivity.collectImages(activity);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ArrayList imageList = (ArrayList) result;
		if(!imageList.isEmpty()) {
			PlusMaterialPublishActivity.setImages(activity, imageList);
		}
	}
}
