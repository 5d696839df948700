// Stand-in for the streaming engine's edge stage of the beauty group (its shader is hidden and its renderer is not here): draws nothing.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class EdgeFilter extends KSYImageFilter {

    public EdgeFilter(float widthStep, float heightStep, float alpha, float beta) {
    }
}
