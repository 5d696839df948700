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
    public final MYData getItemData(int i) {
        int itemCount = this.fragment.primaryLoader.getItemCount();
        MYData mYData = null;
        if (i < itemCount) {
            mYData = this.fragment.primaryLoader.getItem(i - this.fragment.primaryLoader.getHeaderOffset());
        } else {
            int i2 = i - itemCount;
            if (i2 < this.fragment.secondaryLoader.getItemCount()) {
                mYData = this.fragment.secondaryLoader.getItem(i2 - this.fragment.secondaryLoader.getHeaderOffset());
            }
        }
        return mYData;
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
