/*
 * Presents the fragment's two loaders as one list, primary rows first and then secondary rows;
 * getCount adds the two counts.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.base.RequestAdapter;

final class ServiceHomeAdapter extends RequestAdapter {
    final ServiceHomeFragment fragment;

    public ServiceHomeAdapter(ServiceHomeFragment serviceHomeFragment, DataListHolder loader, ItemDelegate itemDelegate) {
        super(loader, itemDelegate);
        this.fragment = serviceHomeFragment;
    }

    @Override
    public final MYData getItemData(int position) {
        int itemCount = this.fragment.primaryLoader.getItemCount();
        MYData data = null;
        if (position < itemCount) {
            // Loader counts include a header row when one is enabled, so the offset is subtracted;
            // e.g. with offset 1, position 3 reads primary item 2.
            data = this.fragment.primaryLoader.getItem(position - this.fragment.primaryLoader.getHeaderOffset());
        } else {
            int secondaryPosition = position - itemCount;
            if (secondaryPosition < this.fragment.secondaryLoader.getItemCount()) {
                // Secondary positions restart at zero after the primary count; e.g. 11 primary
                // rows and position 13 give secondary position 2.
                data = this.fragment.secondaryLoader.getItem(secondaryPosition - this.fragment.secondaryLoader.getHeaderOffset());
            }
        }
        return data;
    }

    @Override
    public final Object getItem(int position) {
        return this.getItemData(position);
    }

    @Override
    public final int getCount() {
        return this.fragment.primaryLoader.getItemCount() + this.fragment.secondaryLoader.getItemCount();
    }
}
