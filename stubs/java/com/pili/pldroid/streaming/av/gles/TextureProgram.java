// Stand-in for the streaming engine's renderer (not here): a texture program of one kind, with no shader.
package com.pili.pldroid.streaming.av.gles;

public class TextureProgram {
    private final ProgramType programType;

    public TextureProgram(ProgramType programType) {
        this.programType = programType;
    }

    public ProgramType getProgramType() {
        return programType;
    }
}
