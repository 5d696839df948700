/*
 * Opens the groupon note link from the cart total as a URL or scheme when clicked. A null or empty
 * url makes the click do nothing.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.MYCartTotal;
import com.mia.miababy.utils.ActivityNavigator;

final class GrouponNoteClickListener implements View.OnClickListener {
    final MYCartTotal total;
    final CheckOutActivity activity;

    GrouponNoteClickListener(CheckOutActivity activityIn, MYCartTotal total) {
        this.activity = activityIn;
        this.total = total;
    }

    @Override
    public void onClick(View view) {
        // total.groupon_note must be non-null here, because its url is read without a check.
        if (!TextUtils.isEmpty(this.total.groupon_note.url)) {
            ActivityNavigator.openUrlOrScheme(this.activity, this.total.groupon_note.url);
        }
    }
}
