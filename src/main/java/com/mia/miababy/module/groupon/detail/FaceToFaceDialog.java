/*
 * Full-width dialog pinned to the top of the screen that shows one groupon product (image, title,
 * price text, subtitle) with a QR code built from its signed redirect URL. The constructor does
 * all the setup: it fills the views, generates the code bitmap and wires the back view to a
 * DismissClickListener. The bitmap is kept in a field so that dismiss can recycle it once the
 * dialog is gone.
 */
package com.mia.miababy.module.groupon.detail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponFaceToFace;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

public final class FaceToFaceDialog extends Dialog {

    /**
     * Held only so dismiss can free it; it stays null when QR generation fails.
     */
    private Bitmap qrBitmap;
    public FaceToFaceDialog(Context context,  GrouponFaceToFace face) {
        super(context);
        super.setContentView(R.layout.groupon_detail_face_to_face_dialog);
        setCanceledOnTouchOutside(true);
        getWindow().getAttributes().width = DensityUtil.getScreenWidth();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.TOP);
        final SimpleDraweeView image = (SimpleDraweeView) findViewById(R.id.product_image);
        ImageLoader.displayImage(face.item_pic, image);
        ((TextView) findViewById(R.id.product_name)).setText(face.item_title);
        ((TextView) findViewById(R.id.price_desc)).setText(face.price_desp);
        ((TextView) findViewById(R.id.price)).setText("¥"+face.groupon_price);
        ((TextView) findViewById(R.id.desc)).setText(face.sub_title);
        ImageView code = (ImageView) findViewById(R.id.code);
        // A WriterException is only logged, which leaves qrBitmap null and the code view without
        // an image.
        try {
            this.qrBitmap = QrCodeGenerator.generateQrCode(SecurityUtils.appendSign(face.redirect_url));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (this.qrBitmap != null) {
            code.setImageBitmap(this.qrBitmap);
        }
        findViewById(R.id.back).setOnClickListener(new DismissClickListener(this));
    }
    @Override
    public final void dismiss() {
        // Setting the field to null after recycling makes a repeated dismiss skip the recycle.
        super.dismiss();
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }
}
