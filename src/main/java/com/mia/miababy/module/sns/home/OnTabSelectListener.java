/*
 * Callback for a tab click, implemented by DiscoveryTabAdapter.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.model.MYGroupNavigationTab;

public interface OnTabSelectListener {

    void onTabSelected(MYGroupNavigationTab tab);
}
