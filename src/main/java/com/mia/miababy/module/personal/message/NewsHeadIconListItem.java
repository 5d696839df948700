/*
 * Inflates a message row, caches its time, headerIcon, headList and markIcon views in fields, and
 * makes the row its own click listener.
 */
package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class NewsHeadIconListItem extends LinearLayout implements View.OnClickListener {

    private TextView timeView;
    private TextView headerIcon;
    private LinearLayout headList;
    private ImageView markIcon;

    public NewsHeadIconListItem(Context context) {
        this(context, null);
    }

    public NewsHeadIconListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so inflation and the view lookups run once per
     * instance.
     */
    public NewsHeadIconListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.news_head_icon_list_item, this);

        this.timeView = (TextView) findViewById(R.id.time);
        this.headerIcon = (TextView) findViewById(R.id.headerIcon);
        this.headList = (LinearLayout) findViewById(R.id.headList);
        this.markIcon = (ImageView) findViewById(R.id.markIcon);

        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
