/*
 * Title row above the fans list; tapping it asks for the opposite sort, and its icon shows the
 * current sort. A tap only reports the requested sort to the listener. The icon changes only when
 * the owner calls setSort after the data arrives, so a failed request leaves it as it was.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class PlusFansTitleView extends LinearLayout implements View.OnClickListener {

    private TextView sortView;
    private ManagerPositionListener sortListener;
    /**
     * Starts at 0, which setSort treats as unsorted; no sort icon is set until setSort receives a
     * value other than 0.
     */
    private int sort;

    public PlusFansTitleView(Context context) {
        super(context);
        this.init();
    }

    public PlusFansTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public PlusFansTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        this.setOrientation(VERTICAL);
        inflate(getContext(), R.layout.plus_fans_data_title, this);

        this.sortView = (TextView) this.findViewById(R.id.sort);
        // The whole row is the click target, not only sortView.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick( View v ) {
        if (this.sortListener != null) {
            // Switches between descending and ascending: 2 goes to 1, while 1 or the starting 0
            // goes to 2, so the first tap asks for descending.
            final int sort = this.sort == 2 ? 1 : 2;
            this.sortListener.onPositionChanged(sort);
        }
    }

    /**
     * Without a listener, taps are ignored.
     */
    public void setOnSortClickListener( ManagerPositionListener listener ) {
        this.sortListener = listener;
    }

    // 2: descending, 1: ascending, anything else: unsorted
    public void setSort(int sort) {
        // Skips the drawable update when the value has not changed.
        if (this.sort != sort) {
            this.sort = sort;
            if (this.sort == 2) {
                this.sortView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.plus_fans_list_sort_desc,0);
            }else if (this.sort == 1) {
                this.sortView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.plus_fans_list_sort_asc,0);
            }else {
                this.sortView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.plus_fans_list_sort_normal,0);
            }
        }
    }
}
