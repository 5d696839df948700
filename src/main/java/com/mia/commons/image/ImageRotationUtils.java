package com.mia.commons.image;

/**
 * The EXIF rotation helpers under the name some callers use.
 */
public final class ImageRotationUtils extends ExifUtils {
}
