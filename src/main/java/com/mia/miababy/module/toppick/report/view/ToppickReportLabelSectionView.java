/*
 * Inflates a fixed layout for the label section into itself; it has no data or behaviour of its
 * own.
 */
package com.mia.miababy.module.toppick.report.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mia.miababy.exp.R;

public final class ToppickReportLabelSectionView extends FrameLayout {

    public ToppickReportLabelSectionView(Context context) {
        super(context);
        inflate(context, R.layout.toppick_report_create_label_section, this);
    }
}
