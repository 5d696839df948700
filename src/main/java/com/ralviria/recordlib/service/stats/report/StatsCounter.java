package com.ralviria.recordlib.service.stats.report;

/**
 * Counts the stats timer's ticks, and the ticks that were sampled while the stream was collected.
 */
public class StatsCounter {
    private static final StatsCounter instance = new StatsCounter();

    private long tickCount;
    private long sampleCount;

    public static StatsCounter getInstance() {
        return instance;
    }

    public synchronized void tick() {
        tickCount++;
    }

    public synchronized void sample() {
        sampleCount++;
    }

    public synchronized long getTickCount() {
        return tickCount;
    }

    public synchronized long getSampleCount() {
        return sampleCount;
    }
}
