/*
 * Contract for home pages that can reload their content when asked.
 */
package com.mia.miababy.module.homepage.ui;

public interface HomeRefreshable {
    void refresh();
}
