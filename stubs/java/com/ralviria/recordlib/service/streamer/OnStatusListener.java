// Stand-in for the streaming engine (not here): hears the streamer's status events.
package com.ralviria.recordlib.service.streamer;

public interface OnStatusListener {
    void onStatus(int what, int msg1, int msg2, String extra);
}
