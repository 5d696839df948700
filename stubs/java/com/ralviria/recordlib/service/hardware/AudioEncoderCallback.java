// Stand-in for the streaming engine (there is no audio encoder here): hears the audio encoder's output.
package com.ralviria.recordlib.service.hardware;

public interface AudioEncoderCallback {
}
