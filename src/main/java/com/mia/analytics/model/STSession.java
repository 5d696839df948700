package com.mia.analytics.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The stored records of one session: its launch, if not yet uploaded, and its saved pages.
 */
public class STSession {
    public String session_id;
    public STLaunch launch;
    public List<STPage> pages = new ArrayList<>();

    /**
     * The files these records were read from, so that a delete removes only what was loaded.
     */
    public transient List<File> files = new ArrayList<>();
}
