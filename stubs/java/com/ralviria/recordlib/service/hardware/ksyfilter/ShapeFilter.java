// Stand-in for the streaming engine's shape stage of the beauty group (its shader is hidden and its renderer is not here): draws nothing.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class ShapeFilter extends KSYImageFilter {

    public ShapeFilter(float widthStep, float heightStep, float alpha, float beta) {
    }
}
