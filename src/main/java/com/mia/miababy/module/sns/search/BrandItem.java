/*
 * Plain holder for a brand's shown text, its key and its list index.
 */
package com.mia.miababy.module.sns.search;

public final class BrandItem {
	public String text;
	public String key;
	public int index;
}
