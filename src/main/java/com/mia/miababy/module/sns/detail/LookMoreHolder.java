/*
 * Inflates the look-more section and holds its root, its linear container and its title text; the
 * title uses the same view id as ExpertsTitleHolder's title.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class LookMoreHolder {

    View view;
    Context context;
    LinearLayout container;
    TextView titleText;

    public LookMoreHolder(Context context) {
        this.context = context;
        this.view = LayoutInflater.from(this.context).inflate(R.layout.card_details_look_more, null);
        container = (LinearLayout)view.findViewById(R.id.ll_container);
        titleText = (TextView) view.findViewById(R.id.btn_professional_title);
    }
}
