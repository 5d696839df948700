// Stand-in for the streaming engine's beauty filter (the engine's renderer and shaders are not here).
package com.pili.pldroid.streaming.processing.image;

public class BeautyFilter extends ImageFilter {
}
