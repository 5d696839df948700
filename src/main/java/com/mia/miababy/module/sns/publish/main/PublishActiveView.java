/*
 * Card for one activity, showing its image and title, a join button that switches between joined
 * and unjoined looks, and a link to the activity's detail page. Toggling join reports the
 * activity, or null when it is unjoined, to the OnActiveSelectListener set through
 * setActiveJoinedListener. bindActive must run first, so that there is an activity to report and
 * open.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.utils.ActivityNavigator;

public class PublishActiveView extends LinearLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView joinButton;
    private TextView detailButton;
    /**
     * Starts false, so the first tap on join marks the activity joined.
     */
    private boolean joined;
    private MYActive active;

    private SimpleDraweeView activeImage;
    private OnActiveSelectListener activeJoinedListener;

    public PublishActiveView(Context context) {
        this(context, null);
    }

    public PublishActiveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishActiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        inflate(getContext(), R.layout.publish_active_view, this);
        this.setOrientation(LinearLayout.VERTICAL);

        this.activeImage = (SimpleDraweeView) findViewById(R.id.activeImage);
        this.titleView =  (TextView) findViewById(R.id.title);
        this.joinButton = (TextView) findViewById(R.id.joinButton);
        this.joinButton.setOnClickListener(this);
        this.detailButton = (TextView) findViewById(R.id.detail);
        this.detailButton.setOnClickListener(this);
    }

    public final void bindActive(MYActive activeInfo) {
        // Null input is ignored and the previously bound activity stays.
        if(activeInfo != null) {
            this.active = activeInfo;
            // A missing icon passes a null url to ImageLoader.
            String url = active.icon_img != null ? active.icon_img.getUrl() : null;
            ImageLoader.displayImage(url, this.activeImage);
            this.titleView.setText(active.title);
        }
    }

    public final void setJoined(boolean isJoined) {
        // Only changes the button's text and background; the listener is told only from onClick.
        this.joined = isJoined;

        if(this.joined) {
            this.joinButton.setText(R.string.publish_joined);
            this.joinButton.setBackgroundResource(R.drawable.publish_joined_bg);
        } else {
            this.joinButton.setText(R.string.publish_join);
            this.joinButton.setBackgroundResource(R.drawable.publish_join_bg);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.joinButton:
                // Example: with joined false, a tap makes it true and reports the activity; a
                // second tap reports null.
                this.setJoined(! this.joined);

                if(this.activeJoinedListener != null) {
                    this.activeJoinedListener.onActiveSelected(this.joined ? active : null);
                }

                break;
            case R.id.detail:
                // Opens the detail page for the bound activity, which is null if bindActive never
                // received one.
                ActivityNavigator.openActiveInfoWithShow(this.getContext(), active, false);
                break;
        }
    }

    public void setActiveJoinedListener(OnActiveSelectListener activeJoinedListener) {
        this.activeJoinedListener = activeJoinedListener;
    }
}
