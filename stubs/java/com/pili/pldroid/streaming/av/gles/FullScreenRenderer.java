// Stand-in for the streaming engine's renderer (not here): takes the frames to draw and draws nothing.
package com.pili.pldroid.streaming.av.gles;

public class FullScreenRenderer {
    private TextureProgram program;

    public FullScreenRenderer(TextureProgram program, boolean mirror) {
        this.program = program;
    }

    public TextureProgram getProgram() {
        return program;
    }

    public void changeProgram(TextureProgram program) {
        this.program = program;
    }

    public void drawFrame(int textureId, boolean customFilter, float[] texMatrix) {
    }

    public void release(boolean doEglCleanup) {
        program = null;
    }
}
