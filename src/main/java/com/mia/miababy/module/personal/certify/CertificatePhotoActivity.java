/*
 * Shows one ID photo full-width in a square and lets the user keep or discard it, reporting the
 * choice back to CertifyActivity through the activity result. The caller passes a photo path and a
 * usePhoto flag. PhotoSaveClickListener and DiscardClickListener read the package-private fields
 * set here and build the result.
 */
package com.mia.miababy.module.personal.certify;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

public class CertificatePhotoActivity extends BaseActivity {
    boolean usePhoto;
    String photoPath;
    private Button discardButton;
    private Button saveButton;
    private SimpleDraweeView certificateImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificatephoto);
        this.discardButton = (Button) findViewById(R.id.discard);
        this.saveButton = (Button) findViewById(R.id.save);
        this.certificateImage = (SimpleDraweeView) findViewById(R.id.certificate_image);
        // Width and height are both set to the screen width, so the preview is a square spanning
        // the screen.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.certificateImage.getLayoutParams();
        params.width = DensityUtil.getScreenWidth();
        params.height = DensityUtil.getScreenWidth();

        this.discardButton.setOnClickListener(new DiscardClickListener(this));
        this.saveButton.setOnClickListener(new PhotoSaveClickListener(this));

        Intent intent = this.getIntent();
        this.usePhoto = intent.getBooleanExtra("action.use.photo", false);
        this.photoPath = intent.getStringExtra("photo.path");
        // In view-only mode (usePhoto false) the save button reads as a confirm button, and
        // PhotoSaveClickListener then closes without setting a result.
        if (!this.usePhoto) {
            this.saveButton.setText(R.string.confirm);
        }
        String imageUrl = photoPath;
        if (!imageUrl.startsWith("http")) {
            imageUrl = "file://" + photoPath;
        }
        ImageLoader.loadImage(imageUrl, this.certificateImage);
    }

    /**
     * Back does nothing, so this screen closes only through the discard or save button.
     */
    @Override
    public void onBackPressed() {

    }

}
