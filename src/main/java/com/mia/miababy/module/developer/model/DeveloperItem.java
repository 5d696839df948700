/*
 * Holds one developer-menu entry: a title, a detail string and its own set of option strings, with
 * the title used as its text form.
 */
package com.mia.miababy.module.developer.model;

import java.util.HashSet;
import java.util.Set;

public final class DeveloperItem {

    public String title;
    public String detail;
    public Set<String> options;

    public DeveloperItem(String title, String detail, Set<String> options){
        this.title = title;
        this.detail = detail;
        // A null options argument leaves an empty set; otherwise the entries are copied in, so
        // later changes to the caller's set don't reach this item.
        this.options = new HashSet<String>();
        if(options != null)
            this.options.addAll(options);
    }

    @Override
    public final String toString() {
        return title;
    }
}
