/*
 * Declares a single refresh() callback for something that can reload its content.
 */
package com.mia.miababy.module.category;

public interface ContentRefresher {
    void refresh();
}
