/*
 * Opens the image preview from a ReturnImageAdapter cell, giving it the adapter's whole image list
 * along with the tapped position and the photo-preview type.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.utils.ActivityNavigator;

final class PhotoPreviewClickListener implements View.OnClickListener {

    final ReturnImageAdapter owner;

    final int position;

    PhotoPreviewClickListener(ReturnImageAdapter returnImageAdapter, int position) {
        this.owner = returnImageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires the adapter's context to be an Activity; any other Context makes this
        // click throw ClassCastException.
        ActivityNavigator.openImagePreview((Activity) owner.context, owner.images, position, ImagePreviewActivity.PreviewType.PhotoPreview);
    }
}
