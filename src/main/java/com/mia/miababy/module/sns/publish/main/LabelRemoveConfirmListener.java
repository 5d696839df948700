/*
 * Removes a label chip from the label view once the user accepts the confirmation dialog. A label
 * without an id is dropped directly from the selected list and the layout. A label with an id is
 * matched against the selected list, removed through the view's helper, and also unselected in the
 * recommended row. In both cases the chip is unselected and the dialog closed.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.sns.label.GroupLabelView;

final class LabelRemoveConfirmListener implements DialogInterface.OnClickListener {
    LabelRemoveConfirmListener(PublishLabelView labelsView, MYLabel label, GroupLabelView labelItemView) {
        this.labelsView = labelsView;
        this.label = label;
        this.labelItemView = labelItemView;
    }

    final PublishLabelView labelsView;

    final MYLabel label;

    final GroupLabelView labelItemView;

    @Override public final void onClick(DialogInterface dialog, int which) {
        // A label with no id only needs its local entry removed; the add button shows again while
        // fewer than six labels remain, so five left shows it and six hides it.
        if(TextUtils.isEmpty(label.getId())) {
            this.labelsView.selectedLabels.remove(this.label);
            this.labelsView.addedLabelLayout.removeView(this.labelItemView);
            this.labelsView.addLabelButton.setVisibility(this.labelsView.selectedLabels.size() < 6?View.VISIBLE:View.GONE);
        } else {
            int i;
            for(i = 0; i < this.labelsView.selectedLabels.size(); ++i) {
                // Matches by identity or by equal id, so a different object carrying the same
                // label id is removed as well.
                if(this.labelsView.selectedLabels.get(i) == this.label || this.label.getId().equals(this.labelsView.selectedLabels.get(i).getId())) {
                    PublishLabelView.removeAddedLabel(this.labelsView, i);

                    int j;
                    for(j = 0; j < this.labelsView.recommendLabels.size(); ++j) {
                        if(this.labelsView.recommendLabels.get(j) == this.label || this.labelsView.recommendLabels.get(j).getId().equals(this.label.getId())) {
                            // The recommended layout's child at index j is treated as the chip for
                            // recommendLabels entry j.
                            this.labelsView.recommendLabelLayout.getChildAt(j).setSelected(false);
                        }
                    }
                }
            }
        }

        this.labelItemView.setSelected(false);
        dialog.dismiss();
    }
}
