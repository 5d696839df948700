/*
 * Full-width, tappable image card on a white background, padded 15dp on the left, top and right
 * and not at the bottom. The constructor inflates its layout and makes the cover image open
 * redirectUrl on click. setImage gives the drawee the image's aspect ratio before loading, so its
 * height follows the width.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityNavigator;

public class SNSDiscussDetailImageView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView coverImage;

    private String redirectUrl;
    private int padding = DensityUtil.dp(15);

    public SNSDiscussDetailImageView(@NonNull Context context) {
        this(context, null);
    }

    public SNSDiscussDetailImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SNSDiscussDetailImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(this.getContext(), R.layout.sns_discuss_detail_image, this);

        // The view sets its own params of full width and wrapped height, which addView uses when
        // the caller passes none.
        this.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setPadding(padding, padding, padding, 0);
        this.setBackgroundResource(R.color.white);

        this.coverImage = (SimpleDraweeView) this.findViewById(R.id.coverImage);
        this.coverImage.setOnClickListener(this);
    }

    public final void setImage(MYImage image) {
        // A null image leaves the earlier image and redirectUrl in place; until an image is set,
        // redirectUrl is null when the cover is tapped.
        if (image != null) {
            this.redirectUrl = image.redirect_url;
            this.coverImage.setAspectRatio(image.getAspectRatio());
            ImageLoader.display(image.getUrl(), this.coverImage);
        }
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openUrlOrScheme(this.getContext(), this.redirectUrl);
    }
}
