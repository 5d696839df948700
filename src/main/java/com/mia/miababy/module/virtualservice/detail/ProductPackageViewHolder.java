/*
 * Holds a package row's four text views so recycled rows skip the lookups.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.widget.TextView;

public final class ProductPackageViewHolder {
    public TextView price;
    public TextView priceNotice;
    public TextView reduce;
    public TextView title;
}
