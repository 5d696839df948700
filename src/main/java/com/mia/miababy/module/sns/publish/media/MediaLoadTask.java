/*
 * Runs MediaPicker.loadMedia on a background thread, then calls onLoadFinished on the main thread
 * to push the results into the views. Any exception from onLoadFinished is swallowed.
 */
package com.mia.miababy.module.sns.publish.media;

import android.os.AsyncTask;

final class MediaLoadTask extends AsyncTask {

    final MediaPicker owner;

    MediaLoadTask(MediaPicker owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        this.owner.loadMedia();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            this.owner.onLoadFinished();
        }
        catch (Exception ignored) {
        }
    }
}
