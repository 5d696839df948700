package com.pili.pldroid.internal.util;

/**
 * Memory figures in bytes: the total, the part in use and the low-memory threshold.
 */
public final class MemoryStats {
    public final long total;
    public final long used;
    public final long threshold;

    public MemoryStats(long total, long used, long threshold) {
        this.total = total;
        this.used = used;
        this.threshold = threshold;
    }
}
