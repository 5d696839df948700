// Stand-in for the streaming engine's image filter stage (its renderer is not here): draws nothing.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class ImageFilterStage {

    public void prepare(int width, int height) {
    }

    public void draw() {
    }

    public void destroy() {
    }
}
