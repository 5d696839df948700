/*
 * Handles load-more on the red bag list: it calls disableLoading first, then asks for the next
 * page with the size, start and type stored by UseRedBagListCallback.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class UseRedBagLoadMoreListener implements OnLoadMoreListener {

    final UseRedBagActivity activity;

    UseRedBagLoadMoreListener(UseRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        UseRedBagActivity.disableLoading(this.activity);
        // When redBagType is -1 no request is made and load-more is completed at once with true.
        if (this.activity.redBagType != -1) {
            this.activity.loadRedBags(this.activity.pageSize, this.activity.pageStart, this.activity.redBagType);
        }
        else {
            this.activity.listView.onLoadMoreComplete(true);
        }
    }
}
