/*
 * Inflates the experts section title layout and keeps its root view and title text for the caller
 * to fill and attach.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class ExpertsTitleHolder {

    View view;
    Context context;
    TextView titleText;

    public ExpertsTitleHolder(Context context) {
        this.context = context;
        this.view = LayoutInflater.from(this.context).inflate(R.layout.card_details_experts_title, null);
        titleText = (TextView) view.findViewById(R.id.btn_professional_title);
    }
}
