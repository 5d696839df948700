/*
 * Hands the MYData behind a tapped list row back to its BuyHistoryActivity, and picks the handler
 * from the intent that launched the activity.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYData;

final class BuyHistoryItemClickListener implements AdapterView.OnItemClickListener{

    final BuyHistoryActivity activity;

    BuyHistoryItemClickListener(BuyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MYData product = (MYData)parent.getAdapter().getItem(position);
        // The flag defaults to false, so an intent without it takes the product-tag path.
        if(this.activity.getIntent().getBooleanExtra("isFromPublishActivity", false)) {
            this.activity.onBrandSelected(product);
        } else {
            this.activity.onProductTagSelected(product);
        }
    }
}
