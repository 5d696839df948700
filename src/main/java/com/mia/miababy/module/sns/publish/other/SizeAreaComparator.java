/*
 * Orders Size values by area, smallest first; areas are computed as long to avoid int overflow,
 * and signum returns -1, 0 or 1.
 */
package com.mia.miababy.module.sns.publish.other;

import android.util.Size;

import java.util.Comparator;

final class SizeAreaComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Size lhs = (Size) first;
        Size rhs = (Size) second;
        return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
    }
}
