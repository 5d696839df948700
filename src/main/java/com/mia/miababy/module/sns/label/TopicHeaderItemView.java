/*
 * Header block of the topic screen, showing an optional cover image and a flow of up to ten
 * related labels. TopicDetailCallback passes the labels and cover to setData. When both are
 * missing the whole view is hidden. Otherwise each label becomes a GroupLabelView, whose clicks
 * come back to onLabelClick and open that label's own topic page.
 */
package com.mia.miababy.module.sns.label;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public class TopicHeaderItemView extends LinearLayout implements LabelClickListener {

    private SimpleDraweeView coverImage;
    private RelativeLayout splitLine;
    private TextView titleView;
    private FlowLayout tagLayout;

    public TopicHeaderItemView(Context context) {
        this(context, null);
    }

    public TopicHeaderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, where the header layout is inflated into this view and its
     * children are cached.
     */
    public TopicHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.header_topic_details, this);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_header_figure);
        splitLine = (RelativeLayout) findViewById(R.id.rl_split_line);
        titleView = (TextView) findViewById(R.id.title);
        tagLayout = (FlowLayout) findViewById(R.id.tagLayout);
    }


    /**
     * Null or empty labels hide the tag area together with its divider line.
     */
    private void setLabels(ArrayList<MYLabel> labels) {
        if (labels == null || labels.isEmpty()) {
            splitLine.setVisibility(GONE);
            tagLayout.setVisibility(GONE);
        } else {

            // Old tags are removed first, so a repeated call replaces the tags instead of
            // appending to them.
            tagLayout.removeAllViews();
            tagLayout.setVisibility(VISIBLE);
            splitLine.setVisibility(VISIBLE);

            // at most 10 labels are shown
            for (int i = 0; i < labels.size(); i++) {
                // For example, with 15 labels, indices 0 to 9 are added and the loop stops at
                // index 10.
                if (i > 9) {
                    break;
                }
                MYLabel item = labels.get(i);
                GroupLabelView itemView = new GroupLabelView(getContext());
                itemView.setLabel(item);
                itemView.setOnLabelClickListener(this);

                tagLayout.addView(itemView);
            }
        }
    }

    @Override
    public final void onLabelClick(MYLabel label) {
        if (label != null) {
            // A null label is ignored. Otherwise the topic page for that label's id opens.
            ActivityNavigator.openTopic(getContext(), label.id);
        }
    }

    public final void setData(ArrayList<MYLabel> labels, MYImage cover) {
        // The view hides only when labels are missing and the cover is also null. With labels but
        // no cover, just the image is hidden.
        if ((labels == null || labels.isEmpty()) && cover == null) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            setLabels(labels);

            // 话题封面
            if (cover != null) {
                // The aspect ratio is set before the image loads, so the view takes the image's
                // shape.
                coverImage.setAspectRatio(cover.getAspectRatio());
                ImageLoader.display(cover.url, coverImage);
            } else {
                coverImage.setVisibility(GONE);
            }
        }
    }
}
