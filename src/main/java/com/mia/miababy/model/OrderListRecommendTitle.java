/*
 * Holds one title string, given through the only constructor, so there is no no-argument form.
 */
package com.mia.miababy.model;

public class OrderListRecommendTitle extends MYData {
    public String title;

    public OrderListRecommendTitle(String title) {
        this.title = title;
    }
}
