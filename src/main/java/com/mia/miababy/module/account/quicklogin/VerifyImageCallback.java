/*
 * Handles the reply to an image-code fetch by decoding the returned image data into the dialog's
 * image view.
 */
package com.mia.miababy.module.account.quicklogin;

import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LoginVerifyImageDto;

final class VerifyImageCallback extends ApiCallback<LoginVerifyImageDto> {
    final VerifyImageDialog dialog;

    VerifyImageCallback(VerifyImageDialog verifyImageDialog) {
        this.dialog = verifyImageDialog;
    }

    /**
     * Alerts are ignored here, so no message is shown for a failed image fetch.
     */
    public final void onAlert(BaseDTO baseDTO) { }

    public final void onSuccess(BaseDTO baseDTO) {
        LoginVerifyImageDto loginVerifyImageDto = (LoginVerifyImageDto) baseDTO;
        if (loginVerifyImageDto != null && loginVerifyImageDto.content != null) {
            // A reply without content leaves the previous image in place.
            this.dialog.verifyImage.setImageBitmap(BitmapUtils.decodeBitmap(loginVerifyImageDto.content.img));
        }
    }

    public final void onStart() {
        super.onStart();
        // Restores the image's click state that loadVerifyImage(false) turned off.
        this.dialog.verifyImage.setEnabled(true);
        this.dialog.verifyImage.setClickable(true);
    }
}
