// Stand-in for the streaming engine's skin stage of the beauty group (its shader is hidden and its renderer is not here): draws nothing.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class SkinFilter extends KSYImageFilter {

    public SkinFilter(float widthStep, float heightStep, float alpha, float beta) {
    }
}
