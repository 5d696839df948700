/*
 * Vertical gallery card for one MYSubject. setData fills in the author name and avatar and the
 * text, then shows a square image half the screen wide. A null subject leaves the view unchanged.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.RatioFrescoImageView;

public class ReputionGalleryItemView extends LinearLayout {

    private SimpleDraweeView imageView;
    private TextView contentView;
    private RatioFrescoImageView headImage;
    private TextView userNameView;

    public ReputionGalleryItemView(Context context) {
        this(context, null);
    }

    public ReputionGalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.repution_subject_gallery_item, this);

        imageView = (SimpleDraweeView) this.findViewById(R.id.gallery_image);
        headImage = (RatioFrescoImageView) this.findViewById(R.id.headImage);
        userNameView = (TextView) this.findViewById(R.id.gallery_user_name);
        contentView = (TextView) this.findViewById(R.id.gallery_content);
    }

    public void setData(MYSubject subject) {
        if (subject != null) {
            // The name and avatar are set only when user info is present, and the avatar also
            // needs a non-null icon; otherwise whatever was shown before stays.
            if (subject.user_info != null) {
                userNameView.setText(subject.user_info.nickname);
                if (subject.user_info.icon != null) {
                    ImageLoader.load(subject.user_info.icon, headImage);
                }
            }

            contentView.setText(subject.text);

            // The cast requires the image's parent to be a LinearLayout. On a 1080-pixel-wide
            // screen the image becomes 540 by 540.
            LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.width = DensityUtil.getScreenWidth() / 2;
            layoutParams.height = DensityUtil.getScreenWidth() / 2;
            imageView.setLayoutParams(layoutParams);
            // The first subject image wins over the first product image; with neither, no image
            // load is started.
            if(subject.image_infos != null && subject.image_infos.size() > 0){
                ImageLoader.load(subject.image_infos.get(0).getUrl(),imageView);
            } else if (subject.items != null && subject.items.size() > 0) {
                ImageLoader.load(subject.items.get(0).item_img, imageView);
            }
        }
    }

}
