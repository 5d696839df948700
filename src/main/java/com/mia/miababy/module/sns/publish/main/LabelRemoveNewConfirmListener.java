package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.sns.label.GroupLabelView;

final class LabelRemoveNewConfirmListener implements DialogInterface.OnClickListener {
    LabelRemoveNewConfirmListener(PublishLabelViewNew labelView1, MYLabel label, GroupLabelView v) {
        this.labelsView = labelView1;
        this.label = label;
        this.labelItemView = v;
    }

    final PublishLabelViewNew labelsView;

    final MYLabel label;

    final GroupLabelView labelItemView;

    @Override public final void onClick(DialogInterface dialog, int which) {
        // remove(Object) relies on MYLabel equality. The chip is only deselected and stays in its
        // layout.
        this.labelsView.selectedLabels.remove(this.label);
        this.labelItemView.setSelected(false);

        dialog.dismiss();
    }
}
