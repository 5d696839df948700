/*
 * ProductCartController hands it the chosen spec as a LabelInfo when it takes a buy-now path.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.module.product.detail.data.LabelInfo;

public interface CheckoutListener {
    void onCheckout(LabelInfo labelInfo);
}
