/*
 * Caches one installment row's views in its tag, so AlihbAdapter can rebind recycled rows without
 * new lookups.
 */
package com.mia.miababy.module.shopping.pay;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class AlihbViewHolder {
    TextView dateView;
    TextView priceView;
    CheckBox checkBox;
    RelativeLayout mainView;

    AlihbViewHolder() {
        super();
    }
}
