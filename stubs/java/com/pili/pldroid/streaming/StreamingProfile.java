// Stand-in for the streaming engine's stream profile (the engine is not here): the quality levels and the publish stream the
// caller sets.
package com.pili.pldroid.streaming;

import org.json.JSONObject;

public class StreamingProfile {
    int videoQuality;
    int audioQuality;
    int encodingSizeLevel;
    Stream stream;

    public static class Stream {
        final JSONObject json;

        public Stream(JSONObject json) {
            this.json = json;
        }
    }

    public StreamingProfile setVideoQuality(int quality) {
        this.videoQuality = quality;
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        this.audioQuality = quality;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        this.encodingSizeLevel = level;
        return this;
    }

    public StreamingProfile setStream(Stream stream) {
        this.stream = stream;
        return this;
    }
}
