/*
 * Holds one process-wide header factory set by init(), which makeHeader() calls to build a
 * pull-to-refresh header for a context, so init() must run before any header is made.
 */
package com.mia.commons.widget.ptr;

import android.content.Context;

public class PullToRefresh {
    private static HeaderGenerator sHeaderGenerator;

    public static void init(final HeaderGenerator headerGenerator) {
        sHeaderGenerator = headerGenerator;
    }

    static PullToRefreshHeaderBase makeHeader(final Context context) {
        if (sHeaderGenerator == null) {
            throw new IllegalArgumentException("HeaderGenerator is null, please call init() method.");
        }

        // A later init() replaces the factory, so later headers come from it; a null header
        // throws.
        final PullToRefreshHeaderBase headerBase = sHeaderGenerator.makeHeader(context);
        if (headerBase == null) {
            throw new IllegalArgumentException("makeHeader() return null.");
        }

        return headerBase;
    }

    public interface HeaderGenerator {
        public PullToRefreshHeaderBase makeHeader(final Context context);
    }
}
