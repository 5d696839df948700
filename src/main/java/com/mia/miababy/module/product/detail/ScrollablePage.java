/*
 * Implemented by bottom-page tabs that can report being scrolled to the top and can reload their
 * content.
 */
package com.mia.miababy.module.product.detail;

public interface ScrollablePage {
    boolean isScrolledToTop();
    void refresh();
}
