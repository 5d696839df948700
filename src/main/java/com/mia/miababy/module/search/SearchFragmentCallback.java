/*
 * Declares no methods. ProductSearchFragment holds one as its hotWordsClickListener.
 */
package com.mia.miababy.module.search;

public interface SearchFragmentCallback {
}
