/*
 * Media folder with a name, a path, a cover file and its media files.
 */
package com.mia.miababy.model;

import java.util.List;

public class Folder {
    public String name;
    public String path;
    public LocalMediaFile cover;
    public List<LocalMediaFile> mediaFiles;

    @Override
    public boolean equals(Object o) {
        try {
            Folder other = (Folder) o;
            // Folders match by path ignoring case; a non-Folder argument raises ClassCastException
            // and falls back to identity through super.equals.
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    public int getSize() {
        // A null mediaFiles list counts as empty.
        return mediaFiles == null ? 0 : mediaFiles.size();
    }
}
