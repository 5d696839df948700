/*
 * Handles a pick in the age choice list: it stores the chosen age on the edit dialog, shows its
 * name, and checks again whether the confirm button may be enabled.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.DialogInterface;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.KidClothesAgeInfo;

final class AgeSelectListener implements DialogInterface.OnClickListener {

    final KidClothesInfoEditDialog dialog;

    AgeSelectListener(KidClothesInfoEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        KidClothesAgeInfo age = this.dialog.ageList.get(which);
        this.dialog.selectedAge = age;
        this.dialog.ageText.setText(age.getName());

        // A non-newborn age cannot keep a unisex sex, so that choice is cleared and the sex label
        // goes back to its default text.
        if (!age.isNewBaby()) {
            if (this.dialog.selectedSex != null && this.dialog.selectedSex.isUnisex()) {
                this.dialog.selectedSex = null;
                this.dialog.sexText.setText(R.string.kid_clothes_info_edit_dialog_sex_default);
            }
        }

        this.dialog.confirmButton.setEnabled(this.dialog.isComplete());
    }
}
