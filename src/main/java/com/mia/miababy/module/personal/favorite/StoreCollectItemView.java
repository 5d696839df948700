/*
 * Row for a collected store, inflated from collectstoreitem, showing its logo and name. A tap
 * opens the store's main screen and a long press asks to cancel the collection. Both listeners and
 * CancelStoreCallback read the store and cancelListener fields when their events fire.
 */
package com.mia.miababy.module.personal.favorite;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYStoreInfo;

public final class StoreCollectItemView extends FrameLayout {
    private TextView nameView;
    /**
     * Stays null until setStore gets a non-null store, and a tap before then throws in
     * StoreItemClickListener.
     */
    MYStoreInfo store;
    CollectRemovalListener cancelListener;
    private Context context;
    private SimpleDraweeView iconView;

    public StoreCollectItemView(Context context) {
        super(context);
        this.context = context;
        inflate(getContext(), R.layout.collectstoreitem, this);
        this.iconView = (SimpleDraweeView) this.findViewById(R.id.cart_list_item_store_icon);
        this.nameView = (TextView) this.findViewById(R.id.cart_list_item_store_name);

        setOnClickListener(new StoreItemClickListener(this));
        setOnLongClickListener(new StoreItemLongClickListener(this));
    }

    public final void setCancelCollectListener(CollectRemovalListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public final void setStore(MYStoreInfo store) {
        // A null store is ignored, so a reused row keeps the old store, logo and name.
        if (store != null) {
            this.store = store;
            ImageLoader.load(this.store.logo_url, iconView);
            this.nameView.setText(this.store.store_name);
        }
    }
}
