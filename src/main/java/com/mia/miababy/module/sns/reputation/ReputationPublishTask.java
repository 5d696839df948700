package com.mia.miababy.module.sns.reputation;

import android.os.AsyncTask;

import com.mia.miababy.api.KoubeiPublishParams;

/**
 * Compresses the picked pictures off the main thread, then starts the image upload on the main
 * thread.
 */
final class ReputationPublishTask extends AsyncTask {

	final PublishReputationActivity activity;
	final KoubeiPublishParams params;

	ReputationPublishTask(PublishReputationActivity activity, KoubeiPublishParams params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Object doInBackground(Object[] taskArgs) {
		return activity.compressImages(params);
	}

	@Override
	protected void onPostExecute(final Object result) {
		// A null or false result stops here, so no images are uploaded.
		if (result != null && (Boolean) result) {
			activity.uploadImages(params);
		}
	}
}
