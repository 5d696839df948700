/*
 * Click handler for one image in the image-detail list; it opens the photo preview over the
 * fragment's whole image list.
 */
package com.mia.miababy.module.product.detail;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.utils.ActivityNavigator;

final class ImageClickListener implements View.OnClickListener {
    final ImageDetailAdapter adapter;
    final int position;

    ImageClickListener(ImageDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's context is cast to Activity, and the adapter position is passed as the
        // start index.
        ActivityNavigator.openImagePreview((Activity) this.adapter.fragment.getContext(), this.adapter.fragment.imageList, this.position, ImagePreviewActivity.PreviewType.PhotoPreview);
    }
}
