/*
 * Callbacks from preloadImages: either all images loaded, or a load failed.
 */
package com.mia.miababy.module.plus.material;

public interface PosterLoadListener {

    void onAllLoaded();

    void onLoadFailed();
}
