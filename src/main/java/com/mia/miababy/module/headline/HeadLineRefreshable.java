/*
 * Declares a single no-argument refresh method for implementers to supply.
 */
package com.mia.miababy.module.headline;

public interface HeadLineRefreshable {
    
    void refresh();

}
