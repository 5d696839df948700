/*
 * Gallery callbacks: a tapped product's list position, or a tap on the see-all tile.
 */
package com.mia.miababy.module.homepage.view.recommend;

public interface RecommendClickListener {
    void onProductClick(final int position);
    void onSeeAllClick();
}
