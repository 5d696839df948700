/*
 * Data for the product whose similar goods are listed. It arrives as an intent extra and is shown
 * as the top row.
 */
package com.mia.miababy.module.product.list.similar;

import com.mia.miababy.model.MYData;

public final class SimilarProductInfo extends MYData {
    public String title;
    public String imageUrl;
    public double price;
    public String specification;
}
