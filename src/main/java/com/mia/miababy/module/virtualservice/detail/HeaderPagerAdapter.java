/*
 * Shared base type for the header pager adapters; it adds nothing to PagerAdapter.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.support.v4.view.PagerAdapter;

public abstract class HeaderPagerAdapter extends PagerAdapter{
}
