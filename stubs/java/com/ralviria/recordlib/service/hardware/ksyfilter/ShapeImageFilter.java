// Stand-in for the streaming engine's shape filter (its shader is hidden and its renderer is not here): draws nothing.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class ShapeImageFilter extends KSYImageFilter {
}
