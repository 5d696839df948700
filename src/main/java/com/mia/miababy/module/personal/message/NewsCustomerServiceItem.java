/*
 * Builds a customer-service message row: the constructors inflate its layout into this
 * RelativeLayout, look up the avatar, name, content and time views, and register the row as its
 * own click listener.
 */
package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.RatioFrescoImageView;

public class NewsCustomerServiceItem extends RelativeLayout implements View.OnClickListener {

    private RatioFrescoImageView headImage;
    private TextView nameView;
    private TextView contentView;
    private TextView timeView;

    public NewsCustomerServiceItem(Context context) {
        this(context, null);
    }

    public NewsCustomerServiceItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so inflation and the view lookups happen once,
     * whichever constructor the inflater or a caller uses.
     */
    public NewsCustomerServiceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.news_customer_service_item, this);

        this.headImage = (RatioFrescoImageView) findViewById(R.id.headImage);
        this.nameView =  (TextView) findViewById(R.id.name);
        this.contentView = (TextView) findViewById(R.id.content);
        this.timeView = (TextView) findViewById(R.id.time);

        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
