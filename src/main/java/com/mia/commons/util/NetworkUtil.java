package com.mia.commons.util;

import com.mia.commons.utils.NetworkUtils;

/**
 * The network state helpers under the name some callers use.
 */
public final class NetworkUtil extends NetworkUtils {
}
