/*
 * Dialog confirm handler for the newer label view. It removes the label from the selected list by
 * equals, unselects its chip and dismisses the dialog. Unlike the older handler it keeps the chip
 * in the layout and does no id matching.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.sns.label.GroupLabelView;

final class LabelRemoveNewConfirmListener implements DialogInterface.OnClickListener {
    LabelRemoveNewConfirmListener(PublishLabelViewNew labelsView, MYLabel label, GroupLabelView labelItemView) {
        this.labelsView = labelsView;
        this.label = label;
        this.labelItemView = labelItemView;
    }

    final PublishLabelViewNew labelsView;

    final MYLabel label;

    final GroupLabelView labelItemView;

    @Override public final void onClick(DialogInterface dialog, int which) {
        this.labelsView.selectedLabels.remove(this.label);
        this.labelItemView.setSelected(false);

        dialog.dismiss();
    }
}
