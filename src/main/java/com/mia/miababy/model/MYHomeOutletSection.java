/*
 * Describes a section header on the home outlet list. Each constructor sets one title source,
 * either a local drawable id or a network image, and isNetworkImage tells callers which one to
 * render.
 */
package com.mia.miababy.model;

public class MYHomeOutletSection extends MYData {

    public int titleImage;
    public boolean showTopSpacing;
    public boolean showBottomSpacing;
    public MYImage titleNetImage;

    public MYHomeOutletSection(int titleImage) {
        this.titleImage = titleImage;
    }

    public MYHomeOutletSection(MYImage titleNetImage) {
        this.titleNetImage = titleNetImage;
    }

    public boolean isNetworkImage() {
        return titleNetImage != null;
    }
}
