/*
 * Callback through which a label view reports which MYLabel was tapped.
 */
package com.mia.miababy.module.sns.label;

import com.mia.miababy.model.MYLabel;

public interface LabelClickListener {
    void onLabelClick(MYLabel label);
}
