package com.mia.commons.utils;

import com.mia.commons.ui.DensityUtil;

/**
 * The size and screen helpers under the name some callers use.
 */
public final class UIUtils extends DensityUtil {
}
