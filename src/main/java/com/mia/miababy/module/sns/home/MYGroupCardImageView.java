/*
 * One image card in a group feed that opens the image's redirect URL when tapped. bind stores that
 * URL, sets the image's margins and aspect ratio, and loads it. An itemViewType of 0 draws the
 * image edge to edge. Every other type gets 20dp side margins and 15dp top and bottom margins,
 * with no bottom margin for the last item.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.UIUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityNavigator;

public class MYGroupCardImageView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView coverImage;
    /**
     * Holds the URL from the image bound most recently; a tap passes it to openUrl as it stands,
     * including null.
     */
    private String redirectUrl;

    private int verticalPadding;
    private int horizontalPadding;

    public MYGroupCardImageView(@NonNull Context context) {
        this(context, null);
    }

    public MYGroupCardImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYGroupCardImageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalPadding = UIUtils.dpToPx(20);
        verticalPadding = UIUtils.dpToPx(15);

        inflate(getContext(), R.layout.miyagroup_card_image, this);
        setBackgroundResource(R.color.white);

        coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
        coverImage.setOnClickListener(this);
    }

    public final void bind(MYImage image, int itemViewType, boolean last) {
        if (image != null) {
            this.redirectUrl = image.redirect_url;
            LayoutParams layoutParams = (LayoutParams) coverImage.getLayoutParams();
            // Example: type 0 gives margins of 0, 0, 0, 0. Any other type gives 20dp, 15dp, 20dp,
            // and 15dp at the bottom, or 0 at the bottom when last is true.
            if (itemViewType != 0) {
                layoutParams.setMargins(horizontalPadding, verticalPadding, horizontalPadding, last ? 0 : verticalPadding);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            // The aspect ratio sets the image's height from its width.
            coverImage.setAspectRatio(image.getAspectRatio());
            ImageLoader.loadImage(image.getUrl(), coverImage);
        }
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openUrl(getContext(), this.redirectUrl);
    }
}
