/*
 * Measures once, after the first layout of a BetaProductView, how many inspector avatars fit in
 * one line. It stores the result in the static fields all rows share, then redraws this row's
 * inspectors if its status shows them.
 */
package com.mia.miababy.module.toppick.home;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.mia.commons.ui.DensityUtil;

final class ProductLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BetaProductView productView;

    ProductLayoutListener(BetaProductView productView) {
        this.productView = productView;
    }

    @Override
    public final void onGlobalLayout() {
        if(Build.VERSION.SDK_INT >= 16) {
            // Removes itself first so it runs only once; API 16 replaced the older removal method,
            // hence the version check.
            this.productView.inspectorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }else {
            this.productView.inspectorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        int AVATAR_LAYOUT_WIDTH = DensityUtil.dpToPx(34);
        // A zero width leaves maxAvatars at -1, so rows built afterwards register their own
        // listener and retry.
        if(this.productView.inspectorContainer.getMeasuredWidth() > 0) {
            // 根据可用宽度计算一行能放下的头像数量
            BetaProductView.contentWidth = this.productView.inspectorContainer.getMeasuredWidth() - this.productView.inspectorView.getMeasuredWidth() - DensityUtil.dpToPx(15);
            // Each slot takes a 24dp avatar plus a 10dp gap, and one gap is added back because the
            // last avatar has none; e.g. 310dp gives 320/34 = 9.
            BetaProductView.maxAvatars = (BetaProductView.contentWidth + DensityUtil.dpToPx(10)) / AVATAR_LAYOUT_WIDTH;

            if(this.productView.product != null) {
                // Matches the bindProduct branches that call showInspectors.
                switch (this.productView.product.status) {
                    case "1":
                        this.productView.showInspectors(this.productView.product.beta_user);
                        break;
                    case "2":
                        if(this.productView.product.report_list == null || this.productView.product.report_list.size() < 3) {
                            this.productView.showInspectors(this.productView.product.beta_user);
                        }
                        break;
                }
            }
        }
    }

}
