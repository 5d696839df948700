// Stand-in for the streaming engine's ear-return player (there is no speaker here): it plays nothing.
package com.ralviria.recordlib.service.util.audio;

public class PcmPlayer {

    public void play(short[] samples) {
    }

    public void stop() {
    }

    public void release() {
    }
}
