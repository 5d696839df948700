/*
 * Shows a fixed-size dialog where the user picks a child's age and sex and then confirms them.
 * Tapping the age or sex row opens a secondary choice list through showChoiceDialog.
 * AgeSelectListener and SexSelectListener write straight into this dialog's package-private fields
 * (the selections, the labels and the confirm button), and DialogDismissListener clears the row
 * highlight when the list closes. Each pick checks the confirm button again against isComplete. On
 * confirm, the current selections are packed into a new KidClothesDefaultInfo, handed to the
 * listener, and the dialog closes.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KidClothesAgeInfo;
import com.mia.miababy.model.KidClothesDefaultInfo;
import com.mia.miababy.model.KidClothesSexInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.util.ArrayList;

public final class KidClothesInfoEditDialog extends Dialog implements View.OnClickListener {

    private OnInfoConfirmListener listener;
    private TextView contentText;

    View ageContainer;
    TextView ageText;

    View sexContainer;
    TextView sexText;

    View confirmButton;

    /**
     * These lists are filled with copies of the caller's entries, so later changes to the passed
     * lists do not change the choices offered.
     */
    ArrayList<KidClothesAgeInfo> ageList = new ArrayList<KidClothesAgeInfo>();
    private ArrayList<KidClothesSexInfo> sexList = new ArrayList<KidClothesSexInfo>();

    /**
     * The current picks, which are null until the user chooses them or they are prefilled from the
     * default info.
     */
    KidClothesAgeInfo selectedAge;
    KidClothesSexInfo selectedSex;

    public KidClothesInfoEditDialog(@NonNull Context context, KidClothesDefaultInfo info, ArrayList<KidClothesAgeInfo> ageList, ArrayList<KidClothesSexInfo> sexList) {
        super(context, R.style.ShareDialog);
        super.setContentView(R.layout.kid_clothes_info_edit_dialog);
        this.setCanceledOnTouchOutside(true);

        this.ageList.addAll(ageList);
        this.sexList.addAll(sexList);

        // Fixes the dialog window at 312 by 259 dp through the window's attribute object.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = DensityUtil.dpToPx(312);
        params.height = DensityUtil.dpToPx(259);

        this.contentText = (TextView) this.findViewById(R.id.content);
        this.ageContainer = this.findViewById(R.id.age_container);
        this.ageContainer.setOnClickListener(this);
        this.sexContainer = this.findViewById(R.id.sex_container);
        this.sexContainer.setOnClickListener(this);
        this.ageText = (TextView) this.findViewById(R.id.age);
        this.sexText = (TextView) this.findViewById(R.id.sex);
        this.confirmButton = this.findViewById(R.id.confirm);
        this.confirmButton.setOnClickListener(this);
        this.findViewById(R.id.close).setOnClickListener(this);

        // Without prior info, the labels show their defaults and confirm stays disabled until both
        // picks are made. With info, both picks are prefilled, so info.age and info.sex must not
        // be null here.
        if (info == null) {
            this.contentText.setText(R.string.kid_clothes_info_edit_dialog_content_unselected);
            this.ageText.setText(R.string.kid_clothes_info_edit_dialog_age_default);
            this.sexText.setText(R.string.kid_clothes_info_edit_dialog_sex_default);
            this.confirmButton.setEnabled(false);
        } else {
            this.contentText.setText(R.string.kid_clothes_info_edit_dialog_content_selected);
            this.ageText.setText(info.age.getName());
            this.sexText.setText(info.sex.getName());
            this.selectedAge = info.age;
            this.selectedSex = info.sex;
        }
    }

    /**
     * Opens a choice list with no positive button, filled by ChoiceAdapter. A tap on a row reaches
     * the given listener with the row index, which must index this same items list.
     */
    private <T extends NameableItem> void showChoiceDialog(ArrayList<T> items, int title, DialogInterface.OnClickListener onClickListener) {
        MYAlertDialog dialog = new MYAlertDialog(this.getContext(), title);
        dialog.setHidePositiveButton().setItemAdapter(new ChoiceAdapter(this, items), onClickListener);
        dialog.show().setOnDismissListener(new DialogDismissListener(this));
    }

    /**
     * True once both an age and a sex are picked; the select listeners use it to switch the
     * confirm button on or off.
     */
    final boolean isComplete() {
        return this.selectedAge != null && this.selectedSex != null;
    }

    public final void setListener(OnInfoConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                this.dismiss();
                break;

            // Confirm closes the dialog even when no listener is set. The listener gets a fresh
            // info object that points to the same age and sex objects held here.
            case R.id.confirm:
                if (this.listener != null) {
                    KidClothesDefaultInfo info = new KidClothesDefaultInfo();
                    info.sex = this.selectedSex;
                    info.age = this.selectedAge;
                    this.listener.onConfirm(info);
                }
                this.dismiss();
                break;

            // Marks the row as selected while its list is open; DialogDismissListener clears the
            // mark.
            case R.id.age_container:
                this.ageContainer.setSelected(true);
                this.showChoiceDialog(this.ageList, R.string.kid_clothes_info_edit_dialog_age_title, new AgeSelectListener(this));
                break;

            case R.id.sex_container:
                this.sexContainer.setSelected(true);
                // A new filtered list is built on every tap and handed to SexSelectListener as
                // well, so the tapped row index maps to the right entry.
                ArrayList<KidClothesSexInfo> list = new ArrayList<KidClothesSexInfo>();
                // the unisex option is only offered when a newborn age is selected
                boolean isNewBaby = this.selectedAge != null && this.selectedAge.isNewBaby();
                // For example, with a non-newborn age and sexList [A, unisex, B], the list shown
                // is [A, B], so a tap on row 1 selects B.
                if (!isNewBaby) {
                    for (KidClothesSexInfo info : this.sexList) {
                        if (!info.isUnisex()) {
                            list.add(info);
                        }
                    }
                } else {
                    list.addAll(sexList);
                }
                this.showChoiceDialog(list, R.string.kid_clothes_info_edit_dialog_sex_title, new SexSelectListener(this, list));
        }
    }
}
