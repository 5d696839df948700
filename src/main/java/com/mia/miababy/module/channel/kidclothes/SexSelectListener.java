/*
 * Handles a pick in the sex choice list: it stores the chosen entry on the edit dialog, shows its
 * name, and checks again whether confirm can be enabled.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.DialogInterface;

import com.mia.miababy.model.KidClothesSexInfo;

import java.util.ArrayList;

final class SexSelectListener implements DialogInterface.OnClickListener {
    final KidClothesInfoEditDialog dialog;
    final ArrayList list;

    SexSelectListener(KidClothesInfoEditDialog dialog, ArrayList list) {
        this.dialog = dialog;
        this.list = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // The index points into the filtered list this listener was given, not into the dialog's
        // full sex list.
        KidClothesSexInfo sex = (KidClothesSexInfo) this.list.get(which);
        this.dialog.selectedSex = sex;
        this.dialog.sexText.setText(sex.getName());
        this.dialog.confirmButton.setEnabled(this.dialog.isComplete());
    }
}
