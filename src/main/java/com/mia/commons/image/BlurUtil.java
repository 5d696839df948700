package com.mia.commons.image;

/**
 * The bitmap helpers (blur) under the name some callers use.
 */
public final class BlurUtil extends BitmapUtils {
}
