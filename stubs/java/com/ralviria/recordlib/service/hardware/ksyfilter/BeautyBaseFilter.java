// Stand-in for the streaming engine's base beauty stage (its shader is hidden and its renderer is not here): draws nothing.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class BeautyBaseFilter extends KSYImageFilter {
    private boolean enabled;

    public BeautyBaseFilter(boolean enabled, float widthStep, float heightStep, float alpha, float beta) {
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
