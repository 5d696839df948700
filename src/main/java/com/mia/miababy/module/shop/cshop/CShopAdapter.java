/*
 * Holds one list of MYData items for a list view and draws each one as one of two row kinds:
 * promotion entries (MYPromote) become image rows, and everything else becomes product rows. Items
 * arrive through addItems. getView asks getItemViewType for the row kind, builds the matching
 * holder the first time, and reuses it through the row view's tag afterwards. Callers must call
 * notifyDataSetChanged themselves after clear or addItems, because neither method does.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYPromote;

import java.util.ArrayList;
import java.util.List;

public final class CShopAdapter<T extends MYData> extends BaseAdapter {
    private ArrayList<T> items = new ArrayList<>();
    private Context context;
    public CShopAdapter(Context context) {
        this.context = context;
    }

    /**
     * Observers are not notified here; the caller refreshes the list after refilling it.
     */
    public final void clear() {
        if (this.items.size() > 0) {
            this.items.clear();
        }
    }

    public final void addItems(List<T> items) {
        if (items != null && items.size() > 0) {
            // Promotion images are placed before the products
            if (items.get(0) instanceof MYPromote) {
                this.items.addAll(0, items);
            } else {
                this.items.addAll(items);
            }
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // The enum ordinal doubles as the view type, so it stays within 0 to getViewTypeCount() -
        // 1 only while Type has exactly two constants.
        return this.items.get(position) instanceof MYPromote ? Type.IMAGE.ordinal() : Type.PRODUCT.ordinal();

    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Type type = Type.values()[this.getItemViewType(position)];
        ShopItemView itemView = null;
        if (convertView == null) {
            switch (type) {
                case IMAGE:
                    itemView = new ShopImageHolder(this.context);
                    break;
                case PRODUCT:
                    itemView = new ShopProductHolder(this.context);
                    break;
            }

            itemView.getItemView().setTag(itemView);
        } else {
            // A recycled row is handed back only for the same view type, so its tag already holds
            // a holder of the matching kind.
            itemView = (ShopItemView) convertView.getTag();
        }
        itemView.bindData((MYData) this.getItem(position));
        return itemView.getItemView();
    }

    @Override
    public final int getViewTypeCount() {
        // This must equal the number of Type constants, because getView indexes Type.values() with
        // the view type.
        return 2;
    }

    public enum Type {
        IMAGE,
        PRODUCT
    }

}
