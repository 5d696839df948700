// Stand-in for the streaming engine's EGL context (the engine's renderer is not here): holds no context.
package com.pili.pldroid.streaming.av.gles;

public class EglCore {

    public EglCore(Object sharedContext, int flags) {
    }

    public void release() {
    }
}
