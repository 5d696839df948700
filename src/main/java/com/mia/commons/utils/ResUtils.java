package com.mia.commons.utils;

import com.mia.commons.ui.ResourceUtils;

/**
 * The resource helpers under the name some callers use.
 */
public final class ResUtils extends ResourceUtils {
}
