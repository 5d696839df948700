// Stand-in for the streaming engine's muxer (there is no streaming server here): it counts what the encoders give up.
package com.pili.pldroid.streaming.av.muxer;

public class Muxer {
    private final Stats stats = new Stats();

    public static class Stats {
        public int droppedFrames;
    }

    public Stats getStats() {
        return stats;
    }
}
