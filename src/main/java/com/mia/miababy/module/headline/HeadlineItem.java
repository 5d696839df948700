/*
 * Common row contract the adapters use to show or hide a row's divider after binding it.
 */
package com.mia.miababy.module.headline;

public interface HeadlineItem {
     public void setDividerVisibility(int isVisibility);
}
