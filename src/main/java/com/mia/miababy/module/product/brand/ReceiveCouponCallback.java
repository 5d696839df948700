/*
 * Callback for a coupon-receive request made from a BrandCouponView: it shows the server's message
 * as a toast and updates the view's requesting flag.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductDetailReceiveCoupon;
import com.mia.miababy.utils.AppUtils;

final class ReceiveCouponCallback extends ApiCallback<ProductDetailReceiveCoupon> {
    final BrandCouponView couponView;

    ReceiveCouponCallback(BrandCouponView view) {
        this.couponView = view;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        ProductDetailReceiveCoupon productDetailReceiveCoupon = (ProductDetailReceiveCoupon)baseDTO;
        // Only a response that carries content produces a toast.
        if(productDetailReceiveCoupon != null && productDetailReceiveCoupon.content != null){
            AppUtils.showToast(productDetailReceiveCoupon.content.message);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The flag is cleared when the request starts, not when it finishes.
        this.couponView.requesting = false;
    }
}
