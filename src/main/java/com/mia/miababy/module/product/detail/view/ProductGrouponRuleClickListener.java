/*
 * Handles clicks on ProductGrouponDescView's rule text: it opens the url of the owner's bound
 * groupon note and does nothing when that url is empty.
 */
package com.mia.miababy.module.product.detail.view;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class ProductGrouponRuleClickListener implements View.OnClickListener {
    ProductGrouponRuleClickListener(ProductGrouponDescView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        if(!TextUtils.isEmpty(owner.grouponData.grouponNote.url))
            ActivityNavigator.openUrlOrScheme(owner.getContext(), owner.grouponData.grouponNote.url);
    }

    final ProductGrouponDescView owner;
}
