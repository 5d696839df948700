// Stand-in for the streaming engine's licence check (the engine and its licence are not here): the check stays in force and
// always refuses.
package com.pili.pldroid.streaming;

public class SharedLibraryNameHelper {

    public static boolean verify(boolean strict) {
        return false;
    }
}
