/*
 * One slide of the rotating banner: a single-line, 14sp, dark-grey label. A click on it sends its
 * bound banner to the owner's listener through a BannerTextClickListener.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.TextBannerInfo;

final class BannerTextView extends FrameLayout {
    /**
     * Set only by bind. It stays null until the first non-null banner arrives, and it is the value
     * a click reports.
     */
    TextBannerInfo banner;
    final HomeAgeIndexEntranceItemView owner;
    private TextView label;

    public BannerTextView(HomeAgeIndexEntranceItemView itemView, Context context) {
        super(context);
        this.owner = itemView;
        this.label = new TextView(this.getContext());
        this.label.setTextSize(14);
        this.label.setTextColor(0xFF333333);
        this.label.setMaxLines(1);
        this.addView(this.label);
        this.setOnClickListener(new BannerTextClickListener(this,itemView));
    }

    public final void bind(TextBannerInfo bannerInfo) {
        // A null banner leaves the previous text and banner in place.
        if (bannerInfo != null) {
            this.banner = bannerInfo;
            // Topic banners wrap their text in one format string; every other banner type uses a
            // different one.
            if (this.banner.isTopicType()) {
                this.label.setText(String.format(this.getContext().getString(R.string.homepage_topic_tag), new Object[]{this.banner.text}));
            } else {
                this.label.setText(String.format(this.getContext().getString(R.string.homepage_knowledge_tag), new Object[]{this.banner.text}));
            }
        }
    }
}
