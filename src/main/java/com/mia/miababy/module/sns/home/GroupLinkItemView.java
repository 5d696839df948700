/*
 * Card for a link entry in the channel list. bind fills the cover, title and description and
 * stores the link url as the view's tag. A click on the card logs the position and url, then opens
 * that url.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYChannelContent;
import com.mia.miababy.model.MYGroupLinkInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class GroupLinkItemView extends LinearLayout implements View.OnClickListener {
    private TextView titleView;
    private SimpleDraweeView coverImage;
    private TextView descView;
    /**
     * Stays -1 until bind runs; after that the click event reports whichever position was bound
     * last, since recycled cards are rebound.
     */
    private int currentPosition = -1;

    public GroupLinkItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_category_miya);
        inflate(getContext(), R.layout.mygroup_channel_link_item, this);
        coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
        titleView = (TextView) findViewById(R.id.title);
        descView = (TextView) findViewById(R.id.desc);

        setOnClickListener(this);
    }

    public void bind(MYGroupLinkInfo link, int position){
        this.currentPosition = position;

        // A link without an image hides the cover, so the card shrinks to text. The aspect ratio
        // is set before loading so the view reserves the right height.
        if(link.image == null){
            coverImage.setVisibility(GONE);
        }else {
            coverImage.setVisibility(VISIBLE);
            coverImage.setAspectRatio(link.image.getAspectRatio());
            ImageLoader.display(link.image.getUrl(), coverImage);
        }

        titleView.setText(link.title);
        descView.setText(link.desc);
        setTag(link.url);
    }

    @Override
    public void onClick(View v) {
        // Reads back the url that bind stored as the tag for the link currently shown.
        String url = (String) getTag();
        EventTracker.onEventMYGroupHomeSubjectClick(currentPosition, MYChannelContent.ContentType.link.name(), url);
        ActivityNavigator.openUrlOrScheme(getContext(), url);
    }
}
