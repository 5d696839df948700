/*
 * Handles the result of one image upload started by ImageUploader.uploadFrom() and drives the next
 * step. On success it builds an MYImage from the returned URL and the local file's dimensions. It
 * then appends the image to the owner's list, advances the shared index, and either reports all
 * images or uploads the next path. On failure it reports the failure and the sequence stops.
 */
package com.mia.miababy.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mia.miababy.api.ImageUploaderCallback;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.UploadPicType;

import java.util.ArrayList;

final class UploadCallback implements ImageUploaderCallback {

    /**
     * The owner's images, index, paths, request and callback are shared state, read and written by
     * this callback.
     */
    final ImageUploader owner;
    final String path;
    final UploadPicType type;

    UploadCallback(ImageUploader owner, String path, UploadPicType type) {
        this.owner = owner;
        this.path = path;
        this.type = type;
    }

    @Override
    public final void onUploadResult(String url, boolean success) {
        if (success) {
            if(owner.images == null) {
                owner.images = new ArrayList<MYImage>();
            }
            MYImage image = null;
            // If the path or URL is empty, image stays null, and that null is still appended
            // below.
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(url)) {
                image = new MYImage();
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // Bounds-only decoding reads the file's width and height without loading its
                // pixels.
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opt);
                image.width = opt.outWidth;
                image.height = opt.outHeight;
                image.url = url;
            }
            //封面的特殊处理
            if (owner.request != null && owner.request.localMedia != null && path.equals(owner.request.localMedia.compressedPath)) {
                // When this path is the compressed local media file, the new image also becomes
                // the request's cover.
                owner.request.coverImage = image;
            }
            image = null;
            // A second, separate MYImage is built for the list, so the cover and the list entry
            // are different objects holding the same values.
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(url)) {
                image = new MYImage();
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opt);
                image.width = opt.outWidth;
                image.height = opt.outHeight;
                image.url = url;
            }
            // Inserting at size() appends, which keeps results in upload order.
            owner. images.add(owner.images.size(), image);
            owner.index ++;
            // For example, with 3 paths the third success moves index to 3 and reports success.
            // Each earlier success starts the next upload through uploadFrom, which may skip
            // missing files.
            if(owner.paths.size() == owner.index) {
                owner.callback.onSuccess(owner.images);

            } else {
                if(owner.index < owner.paths.size()) {
                    String path = owner.paths.get(owner.index);
                    owner.uploadFrom(path, type);
                }
            }

        } else {
            // A failed upload reports failure and starts no further uploads; images and index keep
            // their current values.
            owner.callback.onFailure();
        }
    }
}
