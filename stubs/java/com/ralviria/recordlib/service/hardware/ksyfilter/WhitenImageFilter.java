// Stand-in for the streaming engine's whiten filter (its shader is hidden and its renderer is not here): draws nothing.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class WhitenImageFilter extends KSYImageFilter {
}
