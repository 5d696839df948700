/*
 * List row for a headline article: a title, three images and the author and count strip. bind
 * copies the subject and click context into fields and fills the views from subject.album_article.
 * onClick reuses those fields to report the tap to the listener, log it with the headline type and
 * open the card details. bind must therefore precede any click.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

// 普通的列表项，显示三张图片
public class HeadLineColumnNormalItem extends LinearLayout implements View.OnClickListener, HeadlineItem {
    private TextView titleView;
    private SimpleDraweeView image1;
    private SimpleDraweeView image2;
    private SimpleDraweeView image3;
    private HeadLineFollowUpView followUpView;
    private View lineView;

    private ItemClickListener clickedItemListener;
    private int position;
    private MYSubject subject;
    private String refCode;
    private String source;
    private String headlineType;

    public HeadLineColumnNormalItem(Context context) {
        this(context, null);
    }

    public HeadLineColumnNormalItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(this.getContext()).inflate(R.layout.headline_column_normal_item, this);
        this.setOrientation(VERTICAL);
        this.setOnClickListener(this);
        this.setBackgroundResource(R.color.white);
        this.titleView = (TextView) findViewById(R.id.headLineTitle);
        this.image1 = (SimpleDraweeView) findViewById(R.id.headLineColumnImage1);
        this.image2 = (SimpleDraweeView) findViewById(R.id.headLineColumnImage2);
        this.image3 = (SimpleDraweeView) findViewById(R.id.headLineColumnImage3);
        this.followUpView = (HeadLineFollowUpView) findViewById(R.id.headLineFollowUp);
        this.lineView = findViewById(R.id.line);
    }

    @Override
    public void setDividerVisibility(int visible) {
        this.lineView.setVisibility(visible);
    }

    /**
     * album_article and user_info are read without checks, so both must be non-null.
     */
    public void bind(MYSubject subject, String refCode, String source, int position) {
        this.position = position;
        this.refCode = refCode;
        this.subject = subject;
        this.source = source;

        // An empty title hides the view; a non-empty one makes it visible again, which matters
        // when a row is rebound.
        if (TextUtils.isEmpty(subject.album_article.title)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(subject.album_article.title);
        }

        // Only the first three images are shown. With fewer than three, none of the image views
        // are loaded.
        if (subject.album_article.images != null && subject.album_article.images.size() >= 3) {
            ImageLoader.display(subject.album_article.images.get(0).getUrl(), this.image1);
            ImageLoader.display(subject.album_article.images.get(1).getUrl(), this.image2);
            ImageLoader.display(subject.album_article.images.get(2).getUrl(), this.image3);
        }
        this.followUpView.bind(subject.user_info.getName(), subject.view_count, subject.fancied_count);
    }

    /**
     * true sets the grey also used after a click; false sets the dark default.
     */
    public void setTitleHighlighted(boolean highLight) {
        if (highLight) {
            this.titleView.setTextColor(0xFF999999);
        } else {
            this.titleView.setTextColor(0xFF222222);
        }
    }

    @Override
    public void onClick(View v) {
        // The position goes to the listener before the title greys. Without a listener neither
        // happens, but tracking and navigation still run.
        if (this.clickedItemListener != null) {
            this.clickedItemListener.onItemClick(this.position);
            this.titleView.setTextColor(0xFF999999);
        }
        EventTracker.onEventHeadlineItemClick(refCode, headlineType, subject.getId());
        // Always opens card details by subject id, passing the source and refCode stored at bind
        // time.
        ActivityNavigator.openCardDetailsByRefer(getContext(), subject.getId(), source, refCode);
    }


    public void setClickedItem(ItemClickListener listener) {
        this.clickedItemListener = listener;
    }

    public void setHeadlineType(String type) {
        this.headlineType = type;
    }
}
