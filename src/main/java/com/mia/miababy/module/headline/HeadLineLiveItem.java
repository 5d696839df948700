/*
 * List row for a live room: its cover, a live or playback label, its title and the audience count.
 * bind stores the room and fills the views. setBoldStyle switches between a padded layout with a
 * thin line and an edge-to-edge layout with a bold line, and setDividerVisibility respects that
 * mode. A click reports the position, greys the title, logs the event and opens the room by id, so
 * bind must precede it.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LiveRoomInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

// 直播视频的列表项
public class HeadLineLiveItem extends LinearLayout implements View.OnClickListener, HeadlineItem {
    private SimpleDraweeView coverView;
    private TextView contentView;
    private TextView livingLabel;
    private HeadLineFollowUpView followUpView;
    private View lineView;
    private View boldLineView;
    private LinearLayout container;

    private ItemClickListener clickedItemListener;
    private int position;
    private LiveRoomInfo liveRoom;
    private String refCode;
    private String headlineType;

    /**
     * Set by setBoldStyle. While true, setDividerVisibility refuses to show the thin line.
     */
    private boolean boldMode;

    /**
     * 8dp and 12dp converted to pixels once in the constructor and reused by setBoldStyle.
     */
    private int smallPadding;
    private int largePadding;

    public HeadLineLiveItem(Context context) {
        this(context, null);
    }

    public HeadLineLiveItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(this.getContext()).inflate(R.layout.headline_live_item, this);
        this.setOrientation(VERTICAL);
        this.smallPadding = DensityUtil.dpToPx(8.0F);
        this.largePadding = DensityUtil.dpToPx(12.0F);
        this.setBackgroundResource(R.color.white);

        this.coverView = (SimpleDraweeView) findViewById(R.id.videoCover);
        this.livingLabel = (TextView) findViewById(R.id.livingButton);

        this.contentView = (TextView) findViewById(R.id.headlineContent);
        this.followUpView = (HeadLineFollowUpView) findViewById(R.id.headlineFollowUp);
        this.container = (LinearLayout) findViewById(R.id.liveLayout);

        this.lineView = findViewById(R.id.line);
        this.boldLineView = findViewById(R.id.boldLine);

        this.setOnClickListener(this);
    }

    @Override
    public void setDividerVisibility(int visible) {
        // 粗线情况下  永远不显示上面的细线
        if(this.boldMode && visible == VISIBLE) {
            return;
        }
        // Hiding is always honoured; only a request to show is filtered in bold mode.
        this.lineView.setVisibility(visible);
    }

    public void bind(LiveRoomInfo liveRoom, String refCode, int position) {
        this.position = position;
        this.liveRoom = liveRoom;
        this.refCode = refCode;

        // Without a cover image, display is not called and the cover view is left as it was.
        if (liveRoom.cover_image != null) {
            ImageLoader.display(liveRoom.cover_image.getUrl(), this.coverView);
        }

        // Status 1 selects the live label; any other value, including 0, selects the playback
        // label.
        int status = liveRoom.status == 1 ? R.string.headline_living: R.string.headline_living_playback;
        this.livingLabel.setText(status);

        this.contentView.setText(liveRoom.title);
        // Passing 0 as the up count makes the follow-up strip hide it and right-align the audience
        // number. user_info and live_info must be non-null.
        this.followUpView.bind(liveRoom.user_info.getName(), liveRoom.live_info.audience_num, 0);
    }

    /**
     * @param boldMode 如果是粗线模式 无padding, 有底padding
     */
    public void setBoldStyle(boolean boldMode) {
        this.boldMode = boldMode;
        if (this.boldMode) {
            // In bold mode the container keeps only 8dp of bottom padding. The follow-up strip
            // gets 12dp on both sides and the title 12dp on the left instead.
            this.container.setPadding(0, 0, 0, this.smallPadding);
            this.followUpView.setPadding(this.largePadding, 0, this.largePadding, 0);
            this.contentView.setPadding(this.largePadding, 0, 0, 0);
            this.boldLineView.setVisibility(View.VISIBLE);
            this.lineView.setVisibility(View.GONE);
        } else {
            // In normal mode the padding moves back to the container (12dp on left, top and right,
            // 8dp below), and the inner views lose theirs.
            this.container.setPadding(this.largePadding, this.largePadding, this.largePadding, this.smallPadding);
            this.followUpView.setPadding(0, 0, 0, 0);
            this.contentView.setPadding(0, 0, 0, 0);
            this.boldLineView.setVisibility(View.GONE);
            this.lineView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleHighlighted(boolean highLight) {
        // true applies the grey also set on click; false applies the dark default.
        if (highLight) {
            contentView.setTextColor(0xFF999999);
        } else {
            contentView.setTextColor(0xFF222222);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is told before the title greys. With no listener the title keeps its
        // colour, but logging and navigation still happen.
        if (this.clickedItemListener != null) {
            this.clickedItemListener.onItemClick(this.position);
            contentView.setTextColor(0xFF999999);
        }

        EventTracker.onEventHeadlineItemClick(refCode, headlineType, liveRoom.id);
        ActivityNavigator.openRoom(getContext(), this.liveRoom.id);
    }

    public void setClickedItem(ItemClickListener listener) {
        this.clickedItemListener = listener;
    }

    public void setHeadlineType(String type) {
        this.headlineType = type;
    }
}
