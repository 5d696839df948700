/*
 * Opens the product list for the tapped category of the activity's current store, then dismisses
 * the category popup. The id and name come from the activity's store data by position, so that
 * list must be in the same order as the rows shown.
 */
package com.mia.miababy.module.shop.store;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.utils.ActivityNavigator;

final class CategoryClickListener implements AdapterView.OnItemClickListener {

    final StoreMainActivity activity;

    CategoryClickListener(StoreMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ActivityNavigator.openStoreCategoryProduct(this.activity, this.activity.storeId,
                this.activity.storeInfo.content.categories.get(position).id,
                this.activity.storeInfo.content.categories.get(position).name, "2");
        this.activity.categoriesPopup.dismiss();
    }
}
