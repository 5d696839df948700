/*
 * Shows one locally picked image in the publish editor, with a delete button. showImage reads only
 * the file's pixel size and records the path and original size in an MYImage. It scales the
 * display size down to screen width when the image is wider, then loads the file into the drawee
 * at that aspect ratio. Delete taps go to the registered OnImageDeleteListener.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;

public final class PublishImageView extends FrameLayout {

    private SimpleDraweeView imageView;
    public OnImageDeleteListener imageDeleteListener;
    private String localPath;
    /**
     * Created once per view and filled in by showImage; getImagePath returns this same object.
     */
    private MYImage image = new MYImage();

    public PublishImageView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.sns_publish_topic_image, this);

        imageView = (SimpleDraweeView) findViewById(R.id.image);

        View delete = findViewById(R.id.delete);
        delete.setOnClickListener(new DeleteClickListener(this));
    }

    public final void showImage(String filePath) {
        this.localPath = filePath;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the header is read: no bitmap is allocated, and only
        // outWidth and outHeight are filled in.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int width = options.outWidth;
        int height = options.outHeight;

        this.image.local_url = filePath;
        this.image.width = width;
        this.image.height = height;

        // 宽度超过屏幕时按屏幕宽度等比缩放
        if(width > DensityUtil.getScreenWidth()) {
            width = DensityUtil.getScreenWidth();
            // For example, a 2160x3840 image on a 1080-pixel-wide screen is shown at 1080x1920,
            // because height is scaled by 1080/2160. image.width still holds 2160.
            height = (int) ((float) (height * DensityUtil.getScreenWidth()) / this.image.width);
        }

        imageView.setAspectRatio(width / (float) height);
        ImageLoader.loadImage("file://" + filePath, imageView, width, height);
    }

    public final MYImage getImagePath() {
        return image;
    }

    public final void setOnImageDeleteListener(OnImageDeleteListener listener) {
        this.imageDeleteListener = listener;
    }
}
