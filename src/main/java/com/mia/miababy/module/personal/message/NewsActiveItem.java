/*
 * Renders one banner-style news entry as a vertical card. The constructor inflates the layout and
 * caches its child views, and bindInfo fills them from a news record's banner template and keeps
 * that template. A tap on the card opens the template's redirect target. The stored template is
 * the only state shared between binding and clicking, so a click before any successful bind does
 * nothing.
 */
package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYNewsBannerTemplate;
import com.mia.miababy.model.MYNewsInfo;
import com.mia.miababy.utils.ActivityNavigator;

public class NewsActiveItem extends LinearLayout implements View.OnClickListener {

    private TextView timeView;
    private TextView titleView;
    private SimpleDraweeView activeImage;
    private TextView activeContent;
    private RelativeLayout goToDetail;

    private MYNewsBannerTemplate bannerTemplate;

    public NewsActiveItem(Context context) {
        this(context, null);
    }

    public NewsActiveItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation, the full-width, content-height
     * RecyclerView layout params and the view lookups run once per instance whichever constructor
     * is used.
     */
    public NewsActiveItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.news_active_item, this);

        this.setOrientation(VERTICAL);
        this.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.timeView = (TextView) findViewById(R.id.time);
        this.titleView = (TextView) findViewById(R.id.title);
        this.activeImage = (SimpleDraweeView) findViewById(R.id.activeImage);
        this.activeContent = (TextView) findViewById(R.id.activeContent);
        this.goToDetail = (RelativeLayout) findViewById(R.id.goToDetail);

        this.setOnClickListener(this);
    }

    /**
     * Does nothing unless both the record and its banner template are present; otherwise the views
     * and the stored click target keep whatever an earlier bind set.
     */
    public final void bindInfo(final MYNewsInfo infoModel){
        if (infoModel != null && infoModel.news_banner_template != null){
            this.bannerTemplate = infoModel.news_banner_template;

            this.timeView.setText(infoModel.create_time);
            this.titleView.setText(this.bannerTemplate.news_title);

            // Each branch sets visibility explicitly, so a reused item never keeps an image left
            // over from a previous record.
            if (this.bannerTemplate.news_image != null && !TextUtils.isEmpty(this.bannerTemplate.news_image.getUrl())){
                // A zero image width falls back to a fixed 2.1 ratio instead of asking the image
                // for its ratio; e.g. width 0 gives 2.1, and any other width lets getAspectRatio
                // decide.
                float aspect = this.bannerTemplate.news_image.width == 0 ? 2.1f : this.bannerTemplate.news_image.getAspectRatio();
                this.activeImage.setAspectRatio(aspect);
                ImageLoader.display(this.bannerTemplate.news_image.getUrl(), this.activeImage);

                this.activeImage.setVisibility(View.VISIBLE);
            } else {
                this.activeImage.setVisibility(View.GONE);
            }


            // Empty or null banner text hides the content view, so the card collapses to title,
            // time and image.
            if (!TextUtils.isEmpty(this.bannerTemplate.news_text)){
                this.activeContent.setVisibility(View.VISIBLE);
                this.activeContent.setText(this.bannerTemplate.news_text);
            } else {
                this.activeContent.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (this.bannerTemplate == null) {
            return;
        }
        ActivityNavigator.openUrlOrScheme(this.getContext(), this.bannerTemplate.redirect_url);
    }
}
