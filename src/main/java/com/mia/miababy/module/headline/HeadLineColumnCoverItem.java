/*
 * List row for a headline entry: a title, one cover image and a follow-up strip with author, view
 * and fancied counts. bind stores the subject and click context, then fills the views according to
 * the type string. "headline_video" reads the video cover and the subject title; any other type
 * reads the album article, falling back to the first small image. onClick reuses the stored
 * subject, type, source and refCode to log the tap and open the matching screen, so bind must run
 * before any click. setGoToUrl and setHeadlineType supply the banner target and the tracking
 * value.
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
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

// 带封面图的头条列表项
public class HeadLineColumnCoverItem extends LinearLayout implements View.OnClickListener, HeadlineItem {
    private TextView titleView;
    private SimpleDraweeView coverView;
    private HeadLineFollowUpView followUpView;
    private View lineView;

    private ItemClickListener clickedItemListener;
    private int position;
    private MYSubject subject;
    private String refCode;
    private String source;
    private String headlineType;

    private String type;
    private String goToUrl;

    public HeadLineColumnCoverItem(Context context) {
        this(context, null);
    }

    public HeadLineColumnCoverItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Cover width is a third of the screen width left after subtracting two 12dp spans and two
        // 5dp spans. For a 1080px screen at density 3 that is (1080 - 72 - 30) / 3 = 326px.
        int width = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(12.0F) * 2 - DensityUtil.dpToPx(5.0F) * 2) / 3;
        LayoutInflater.from(this.getContext()).inflate(R.layout.headline_column_cover_item, this);
        this.setBackgroundResource(R.color.white);
        this.setOrientation(VERTICAL);
        this.setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.headLineTitle);
        this.coverView = (SimpleDraweeView) findViewById(R.id.headLineColumnCover);
        // Only the width is overridden; the height stays as the inflated layout sets it.
        this.coverView.getLayoutParams().width = width;

        this.followUpView = (HeadLineFollowUpView) findViewById(R.id.headLineFollowUp);
        this.lineView = findViewById(R.id.line);
    }

    @Override
    public void setDividerVisibility(int visible) {
        this.lineView.setVisibility(visible);
    }

    public void bind(MYSubject subject, String refCode, String source, int position, String type) {
        this.position = position;
        this.refCode = refCode;
        this.subject = subject;
        this.source = source;

        this.type = type;

        // A switch on a null String throws, so callers must pass a non-null type.
        switch (this.type) {
            case "headline_video":
                if (subject.video_info != null) {
                    // A video with no info or an empty cover URL still calls display, passing an
                    // empty string.
                    if (!TextUtils.isEmpty(subject.video_info.cover_image)) {
                        ImageLoader.display(subject.video_info.cover_image, this.coverView);
                    } else {
                        ImageLoader.display("", this.coverView);
                    }
                } else {
                    ImageLoader.display("", this.coverView);
                }
                this.titleView.setText(subject.title);
                break;
            case "column":
            // "column" and any unrecognised type share this branch.
            default:
                if (subject.album_article != null && !TextUtils.isEmpty(subject.album_article.title)) {
                    this.titleView.setVisibility(View.VISIBLE);
                    this.titleView.setText(subject.album_article.title);
                } else {
                    this.titleView.setVisibility(View.GONE);
                }

                // Cover source order is the article cover image first, then the first entry of
                // small_image_url. The cover is hidden when neither exists.
                if (subject.album_article != null && subject.album_article.cover_image != null) {
                    this.coverView.setVisibility(VISIBLE);
                    ImageLoader.display(subject.album_article.cover_image.getUrl(), this.coverView);
                } else {
                    if (subject.small_image_url != null && subject.small_image_url.size() > 0) {
                        this.coverView.setVisibility(VISIBLE);
                        ImageLoader.display(subject.small_image_url.get(0), this.coverView);
                    } else {
                        this.coverView.setVisibility(GONE);
                    }
                }
                break;
        }


        // user_info is read without a check, so every bound subject needs one.
        this.followUpView.bind(this.subject.user_info.getName(), subject.view_count, subject.fancied_count);
    }

    public void setTitleHighlighted(boolean highLight) {
        if (highLight) {
            // This grey is the same one onClick applies, so a highlighted title looks like one
            // already tapped; false restores the dark 0xFF222222.
            this.titleView.setTextColor(0xFF999999);
        } else {
            this.titleView.setTextColor(0xFF222222);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener gets the position before the title greys, and only when a listener is set.
        // Tracking and navigation run either way.
        if (this.clickedItemListener != null) {
            this.clickedItemListener.onItemClick(this.position);
            this.titleView.setTextColor(0xFF999999);
        }
        EventTracker.onEventHeadlineItemClick(refCode, headlineType, subject.getId());

        // Navigation follows the type from the last bind. Videos open card details with a channel,
        // column and unknown types open by subject id, and banner opens goToUrl, which is null
        // unless setGoToUrl was called.
        switch (this.type) {
            case "headline_video":
                ActivityNavigator.openCardDetailsWithChannel(getContext(), subject, "1", "headline_video", source, refCode);
                break;
            case "column":
            default:
                ActivityNavigator.openCardDetailsByRefer(getContext(), subject.getId(), source, refCode);
                break;
            case "banner":
                ActivityNavigator.openUrlOrScheme(getContext(), goToUrl);
                break;
        }
    }

    public void setClickedItem(ItemClickListener listener) {
        this.clickedItemListener = listener;
    }

    public void setGoToUrl(String url) {
        this.goToUrl = url;
    }

    public void setHeadlineType(String type) {
        this.headlineType = type;
    }
}
