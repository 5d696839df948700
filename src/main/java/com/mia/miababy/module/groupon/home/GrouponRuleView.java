/*
 * Banner view that shows a rule image sized by its aspect ratio, with a button that opens the
 * banner's link. setBanner stores the link as the button's tag, and onClick reads it back.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class GrouponRuleView extends FrameLayout implements View.OnClickListener {
    private View ruleButton;
    private SimpleDraweeView ruleImage;

    public GrouponRuleView(Context context) {
        super(context);
        LayoutInflater.from(this.getContext()).inflate(R.layout.groupon_rule_view, this);
        this.ruleImage = (SimpleDraweeView) this.findViewById(R.id.rule_image);
        this.ruleButton = this.findViewById(R.id.rule);
        ruleButton.setOnClickListener(this);
    }

    public final void setBanner(MYBannerInfo bannerInfo) {
        // A missing banner or picture hides the view entirely.
        if (bannerInfo == null || bannerInfo.pic == null) {
            this.setVisibility(View.GONE);
        } else {
            // The aspect ratio is applied before loading, so the view reserves its height before
            // the image arrives.
            this.ruleImage.setAspectRatio(bannerInfo.pic.getAspectRatio());
            ImageLoader.loadImage(bannerInfo.pic.getUrl(), this.ruleImage);
            // The tag holds this URL until the next setBanner call; onClick opens whatever is
            // stored there.
            ruleButton.setTag(bannerInfo.url);
            this.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == ruleButton) {
            String url = (String) ruleButton.getTag();
            ActivityNavigator.openUrlOrScheme(this.getContext(), url);
        }
    }
}
