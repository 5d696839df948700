// Stand-in for the streaming engine's renderer (not here): the kinds of texture program.
package com.pili.pldroid.streaming.av.gles;

public enum ProgramType {
    TEXTURE_EXT, TEXTURE_EXT_FILT_CUSTOM
}
