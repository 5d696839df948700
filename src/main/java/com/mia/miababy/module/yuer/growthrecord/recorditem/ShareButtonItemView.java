/*
 * A row holding a single share button, inflated from its own layout.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class ShareButtonItemView extends LinearLayout {
    private TextView shareButton;

    public ShareButtonItemView(Context context) {
        super(context);

        inflate(getContext(), R.layout.yuer_growth_share_button_item, this);

        shareButton = (TextView)findViewById(R.id.yuer_growth_share_button);
    }

    /**
     * Listeners are attached to the inner button rather than to this row, so only taps on the
     * button fire them.
     */
    @Override
    public final void setOnClickListener(@Nullable View.OnClickListener l) {
        shareButton.setOnClickListener(l);
    }
}
