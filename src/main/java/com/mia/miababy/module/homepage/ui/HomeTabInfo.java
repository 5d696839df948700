/*
 * Holds one home tab's type, title and target class, plus enabled and selected flags that start as
 * false.
 */
package com.mia.miababy.module.homepage.ui;

final class HomeTabInfo {
    boolean enabled;
    boolean selected;
    String title;
    Class<?> targetClass;
    int type;

    HomeTabInfo(int type, String title, Class<?> targetClass) {
        this.type = type;
        this.title = title;
        this.targetClass = targetClass;
    }
}
