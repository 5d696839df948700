/*
 * Holds the title text inserted between the top product and the similar products.
 */
package com.mia.miababy.module.product.list.similar;

import com.mia.miababy.model.MYData;

final class SimilarTitleItem extends MYData {

    public String title;

    SimilarTitleItem(String title) {
        this.title = title;
    }
}
