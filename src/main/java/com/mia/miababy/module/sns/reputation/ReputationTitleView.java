/*
 * Title bar for the reputation list. It inflates a layout holding a plain title and a tab strip,
 * and bindViewPager attaches the strip to a pager and shows one or the other depending on the
 * pager's page count.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.miababy.exp.R;

public class ReputationTitleView extends FrameLayout {

    private TextView titleView;
    private PagerSlidingTabStrip tabStrip;

    public ReputationTitleView(@NonNull Context context) {
        this(context, null);
    }

    public ReputationTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReputationTitleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.reputation_title, this);

        titleView = (TextView) findViewById(R.id.title);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab);
    }

    public final void bindViewPager(ViewPager viewPager) {
        tabStrip.setViewPager(viewPager);

        // Exactly one page shows the title and exactly two show the strip; any other count hides
        // both. The pager must already have an adapter.
        int count = viewPager.getAdapter().getCount();

        titleView.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
        tabStrip.setVisibility(count == 2 ? View.VISIBLE : View.GONE);
    }
}
