/*
 * Body of one upload: lists of events, launches and pages, with pages serialized as "activities".
 * launch and pages start as empty lists, while event stays null until it is assigned.
 */
package com.mia.analytics.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class STUploadBody {
    public List<STEvent> event;
    public List<STLaunch> launch;
    @SerializedName("activities")
    public List<STPage> pages;

    public STUploadBody() {
        launch = new ArrayList<>();
        pages = new ArrayList<>();
    }

    public void addPages(List<STPage> pageList) {
        if (pageList != null && !pageList.isEmpty()) {
            pages.addAll(pageList);
        }
    }

    public boolean isEmpty() {
        // A null event list counts as empty, so the body is empty only when all three lists have
        // nothing.
        return (event == null || event.isEmpty()) && pages.isEmpty() && launch.isEmpty();
    }
}
