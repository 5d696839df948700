/*
 * Keeps the latest stream statistics for the stream record. updateStats stores a new sample and
 * returns whether it differs enough from the previous one. toString prints the stored values as
 * fourteen tab-separated columns in fixed order.
 */
package com.pili.pldroid.qos;

public final class StreamStats {
    final QosReporter reporter;
    /**
     * Public, unlike the other counters, so callers can read or set it outside updateStats.
     */
    public int retryCount;
    private int videoBitrate;
    private int audioBitrate;
    private long bytesSent;
    private long bytesDropped;
    private int videoFps;
    private int audioFps;
    private int videoQueueSize;
    private int audioQueueSize;
    private int videoDropCount;
    private int audioDropCount;
    private int rttMillis;
    private long totalBytes;
    private long elapsedMillis;

    public StreamStats(QosReporter reporter) {
        this.reporter = reporter;
        // The first updateStats compares against these zeros, so any nonzero video bitrate or
        // video fps counts as a change.
        this.retryCount = 0;
        this.videoBitrate = 0;
        this.audioBitrate = 0;
        this.bytesSent = 0L;
        this.bytesDropped = 0L;
        this.videoFps = 0;
        this.audioFps = 0;
        this.videoQueueSize = 0;
        this.audioQueueSize = 0;
        this.videoDropCount = 0;
        this.audioDropCount = 0;
        this.rttMillis = 0;
        this.totalBytes = 0L;
        this.elapsedMillis = 0L;
    }

    /**
     * Example: with stored rtt 40, a new rtt of 42 alone is no change, but 43 is; a video bitrate
     * differing by 1 is a change. bytesSent, bytesDropped, totalBytes and elapsedMillis are never
     * compared, so changes only in them return false.
     */
    public final boolean updateStats(int videoBitrate, int audioBitrate, long bytesSent, long bytesDropped,
                                     int retryCount, int videoFps, int audioFps, int videoQueueSize,
                                     int audioQueueSize, int videoDropCount, int audioDropCount,
                                     int rttMillis, long totalBytes, long elapsedMillis) {
        // Reports a change on any exact mismatch or a drift of more than 2 in the tolerant fields
        boolean hasChange = this.videoBitrate != videoBitrate
                || this.audioBitrate != audioBitrate
                || this.videoFps != videoFps
                || this.audioDropCount != audioDropCount
                || Math.abs(this.retryCount - retryCount) > 2
                || Math.abs(this.audioFps - audioFps) > 2
                || Math.abs(this.videoQueueSize - videoQueueSize) > 2
                || Math.abs(this.audioQueueSize - audioQueueSize) > 2
                || Math.abs(this.videoDropCount - videoDropCount) > 2
                || Math.abs(this.rttMillis - rttMillis) > 2;

        // Every value is stored even when false is returned, so tolerant fields are measured
        // against the last sample. A drift of 1 per call therefore never counts as a change.
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        this.bytesSent = bytesSent;
        this.bytesDropped = bytesDropped;
        this.retryCount = retryCount;
        this.videoFps = videoFps;
        this.audioFps = audioFps;
        this.videoQueueSize = videoQueueSize;
        this.audioQueueSize = audioQueueSize;
        this.videoDropCount = videoDropCount;
        this.audioDropCount = audioDropCount;
        this.rttMillis = videoDropCount;
        this.rttMillis = rttMillis;
        this.totalBytes = totalBytes;
        this.elapsedMillis = elapsedMillis;

        return hasChange;
    }

    @Override
    public final String toString() {
        // Numbers print directly with no dash mapping, so zeros appear as "0" rather than "-".
        StringBuilder sb = new StringBuilder();
        sb.append(this.videoBitrate).append('\t');
        sb.append(this.audioBitrate).append('\t');
        sb.append(this.bytesSent).append('\t');
        sb.append(this.bytesDropped).append('\t');
        sb.append(this.retryCount).append('\t');
        sb.append(this.videoFps).append('\t');
        sb.append(this.audioFps).append('\t');
        sb.append(this.videoQueueSize).append('\t');
        sb.append(this.audioQueueSize).append('\t');
        sb.append(this.videoDropCount).append('\t');
        sb.append(this.audioDropCount).append('\t');
        sb.append(this.rttMillis).append('\t');
        sb.append(this.totalBytes).append('\t');
        sb.append(this.elapsedMillis);
        return sb.toString();
    }
}
