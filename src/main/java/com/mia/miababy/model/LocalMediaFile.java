/*
 * Local media file: path, name, add time, thumbnail, compressed copy path, size and duration.
 */
package com.mia.miababy.model;

public class LocalMediaFile extends MYData {
    public String path;
    public String name;
    public long dateAdded;
    public String mThumb; // 缩略图路径
    public String compressedPath;
    public long size;
    public long duration; // 视频时长，毫秒

    public LocalMediaFile() {
    }

    /**
     * Sets only path, name and dateAdded; the other fields keep defaults until assigned.
     */
    public LocalMediaFile(String path, String name, long dateAdded) {
        this.path = path;
        this.name = name;
        this.dateAdded = dateAdded;
    }
}
