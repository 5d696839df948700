package com.pili.pldroid.internal.util;

/**
 * The share of CPU time, in percent, that was busy since the previous sample.
 */
public final class CpuStats {
    public final float usage;

    CpuStats(float usage) {
        this.usage = usage;
    }
}
