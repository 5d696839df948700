package com.mia.commons.image;

/**
 * The image loader under the name some callers use.
 */
public final class ImageHelper extends ImageLoader {
}
