// Stand-in for the streaming engine's hex codec, used only to read its encrypted shaders, which stay hidden: it decodes nothing.
package com.ralviria.recordlib.service.hardware.codec;

public class HexCodec {

    public static byte[] decodeHex(char[] data) {
        throw new UnsupportedOperationException("the engine's encoded shaders are not decoded here");
    }
}
