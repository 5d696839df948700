package com.mia.commons.image;

/**
 * The bitmap helpers (refresh: media scan of a saved file) under the name some callers use.
 */
public final class ImageFileUtils extends BitmapUtils {
}
