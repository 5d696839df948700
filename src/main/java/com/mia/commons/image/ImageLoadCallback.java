package com.mia.commons.image;

/**
 * The same Bitmap callback under the name some callers use.
 */
public interface ImageLoadCallback extends BitmapLoadCallback {
}
