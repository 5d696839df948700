package com.mia.commons.image;

/**
 * The same listener under the name some callers use.
 */
public class SimpleImageListener extends ImageLoadListener {
}
