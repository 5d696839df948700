/*
 * An empty marker interface that top-list product rows store as their expand listener.
 */
package com.mia.miababy.module.toplist;

public interface TopListExpandListener{
}
