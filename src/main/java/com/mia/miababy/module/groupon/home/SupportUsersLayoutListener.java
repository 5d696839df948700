/*
 * One-shot global layout listener. It derives SupportGrouponView.columnMax from the measured width
 * of the avatar row, then re-renders the owner's users.
 */
package com.mia.miababy.module.groupon.home;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.mia.commons.ui.DensityUtil;

final class SupportUsersLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SupportGrouponView owner;

    SupportUsersLayoutListener(SupportGrouponView owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregisters itself first so it runs only once; the older removal method is used below
        // API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.owner.supportUsersLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.owner.supportUsersLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        int iconsWidth = DensityUtil.dpToPx(34.0f);
        if (this.owner.supportUsersLayout.getMeasuredWidth() > 0) {
            // Slots per row at 34dp each, times two rows, minus two, using integer division. For
            // example, 340px wide at 34px per slot gives 10 * 2 - 2 = 18. A zero width leaves
            // columnMax at -1.
            SupportGrouponView.columnMax = (this.owner.supportUsersLayout.getMeasuredWidth() / iconsWidth) * 2 - 2;
            if (this.owner.grouponInfo != null) {
                this.owner.renderUsers(this.owner.grouponInfo.supported_user_icon, this.owner.grouponInfo.min_count);
            }
        }
    }
}
