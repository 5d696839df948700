/*
 * Declares one callback, refresh, which takes no arguments and returns nothing.
 */
package com.mia.miababy.module.funplay.freebuy;

public interface FreeBuyListener {
    void refresh();
}
