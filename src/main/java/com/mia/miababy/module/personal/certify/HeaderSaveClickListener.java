/*
 * Validates the form when the header save button is tapped. If the checks pass, it disables the
 * button, shows progress and submits through CertifyApi with a SubmitCertifyCallback, which
 * restores both.
 */
package com.mia.miababy.module.personal.certify;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.api.CertifyApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class HeaderSaveClickListener implements View.OnClickListener {
    HeaderSaveClickListener(CertifyActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Checks run in order and the first failure shows its toast: empty name, name under 2
     * characters after trimming, empty ID, then an ID length other than 15 or 18.
     */
    @Override
    public final void onClick(View v) {
        String name = this.activity.realNameInput.getEditText().getText().toString().trim();
        String idNumber = this.activity.idNumberInput.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AppUtils.showToastRes(R.string.certify_name_empty_hint);
        } else if (name.length() < 2) {
            AppUtils.showToastRes(R.string.certify_name_too_short);
        } else if (TextUtils.isEmpty(idNumber)) {
            AppUtils.showToastRes(R.string.certify_id_number_empty);
        } else if (idNumber.length() != 15 && idNumber.length() != 18) {
            AppUtils.showToastRes(R.string.certify_id_number_input_error);
        } else if (this.activity.needPhoto) {
            if (this.activity.positivePhotoPath == null && this.activity.negativePhotoPath == null && !this.activity.photoUploaded) {
                AppUtils.showToastRes(R.string.certify_photo_empty_hint);
            } else if (this.activity.positivePhotoPath == null && this.activity.negativePhotoPath != null) {
                AppUtils.showToastRes(R.string.certify_positive_photo_empty);
            } else if (this.activity.negativePhotoPath == null && this.activity.positivePhotoPath != null) {
                AppUtils.showToastRes(R.string.certify_negative_photo_empty);
            } else {
                this.activity.mHeader.getRightButton().setEnabled(false);
                this.activity.showProgressLoading();
                // A '*' means the field still holds the mask from showCertifyInfo, so the stored
                // original number is sent. A photo path is null for any side that was not chosen.
                String uploadIdNumber = idNumber.contains("*") ? this.activity.originalIdNumber : idNumber;
                CertifyApi.submitCertify(name, uploadIdNumber, this.activity.positivePhotoPath, this.activity.negativePhotoPath,
                        new SubmitCertifyCallback(this.activity));
            }
        } else {
            if((this.activity.negativePhotoPath != null && this.activity.positivePhotoPath == null)){
                AppUtils.showToastRes(R.string.certify_positive_photo_empty);
            } else if (this.activity.positivePhotoPath != null && this.activity.negativePhotoPath == null) {
                AppUtils.showToastRes(R.string.certify_negative_photo_empty);
            } else {
                this.activity.mHeader.getRightButton().setEnabled(false);
                this.activity.showProgressLoading();
                String uploadIdNumber = idNumber.contains("*") ? this.activity.originalIdNumber : idNumber;
                CertifyApi.submitCertify(name, uploadIdNumber, this.activity.positivePhotoPath, this.activity.negativePhotoPath,
                        new SubmitCertifyCallback(this.activity));
            }
        }
    }

    /**
     * Package-private field the checks read; it is assigned in the constructor.
     */
    final CertifyActivity activity;
}
