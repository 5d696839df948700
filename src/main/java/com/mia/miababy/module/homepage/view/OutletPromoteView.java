/*
 * Header tile that shows one promotion's icon and name. A tap opens the promotion's url or scheme
 * and logs a channel click, and the tile stays hidden while no promotion is set.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYPromote;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class OutletPromoteView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView iconView;
    private MYPromote promote;
    private TextView textView;

    public OutletPromoteView(Context context) {
        super(context);
        inflate(context, R.layout.outlet_header_promote, this);
        this.iconView = (SimpleDraweeView) findViewById(R.id.outlet_promote_icon);
        this.textView = (TextView) findViewById(R.id.outlet_promote_text);
        this.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Before any setData call, or after setData with null, taps do nothing.
        if (promote != null) {
            ActivityNavigator.openUrlOrScheme(getContext(), promote.url);
            EventTracker.onEventHomeChannelClick(promote.url);
        }
    }

    public final void setData(MYPromote promote) {
        this.promote = promote;
        // A null promotion hides the whole tile; the previous text and icon stay in the hidden
        // views.
        setVisibility(this.promote == null ? View.GONE : View.VISIBLE);
        if (this.promote != null) {
            this.textView.setText(this.promote.name);
            ImageLoader.display(this.promote.icon, this.iconView);
        }
    }

    /**
     * Only the label color changes; the icon is left as it is.
     */
    public final void setTextColor(int color) {
        this.textView.setTextColor(color);
    }
}
