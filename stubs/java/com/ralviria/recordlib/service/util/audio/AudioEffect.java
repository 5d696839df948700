// Stand-in for the streaming engine's native pitch and tempo effect (its library is not here): the samples pass unchanged.
package com.ralviria.recordlib.service.util.audio;

public class AudioEffect {

    public AudioEffect(int channels, int sampleRate) {
    }

    public void create() {
    }

    public void setPitchSemiTones(float semiTones) {
    }

    public void setSpeed(float speed) {
    }

    public void setTempo(float tempo) {
    }

    public void putData(short[] samples, int count) {
    }

    /**
     * Leaves the samples as they are.
     */
    public void getData(short[] samples, int count) {
    }

    public void destroy() {
    }
}
