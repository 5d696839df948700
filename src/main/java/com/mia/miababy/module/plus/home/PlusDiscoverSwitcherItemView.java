/*
 * Shows one discovery entry as a single line of text inside a LinearLayout. Tapping it records a
 * click event and opens the discovery page for that entry's id. The switcher view creates these
 * rows through its view factory.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.model.PlusRankList;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class PlusDiscoverSwitcherItemView extends LinearLayout implements View.OnClickListener {

    private TextView textView;
    private PlusRankList.PlusDiscoverInfo discoverInfo;

    public PlusDiscoverSwitcherItemView(Context context) {
        this(context, null);
    }

    public PlusDiscoverSwitcherItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusDiscoverSwitcherItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.textView = new TextView(getContext());
        // The single-argument setTextSize uses sp units, so this is 14sp.
        this.textView.setTextSize(14);
        // Fully opaque dark grey; the top byte is alpha.
        this.textView.setTextColor(0xFF222222);
        this.textView.setMaxLines(1);
        this.addView(this.textView);

        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Before any data is set, a tap does nothing, with no event logged and no navigation.
        if (this.discoverInfo != null) {
            EventTracker.onEventHomePlusDiscoverClick();
            ActivityNavigator.openPlusMaterialDiscovery(this.getContext(), this.discoverInfo.id);
        }
    }

    /**
     * A null argument is ignored, so the row keeps its previous entry and text.
     */
    public void setData(PlusRankList.PlusDiscoverInfo discoverInfo){
        if (discoverInfo != null) {
            this.discoverInfo = discoverInfo;
            this.textView.setText(discoverInfo.name);
        }
    }
}
