/*
 * Row view for one user who supported a group-buy. It inflates its own layout and shows the
 * avatar, nickname and join time from the GrouponSupportUserInfo passed to bindUserInfo.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponSupportUserInfo;

public class GrouponSupportUserItem extends RelativeLayout {

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView timeView;

    public GrouponSupportUserItem(Context context) {
        this(context, null);
    }

    public GrouponSupportUserItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrouponSupportUserItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.groupon_support_user, this);
        // The padding is 15dp left and right and 12dp top and bottom, converted to pixels by
        // DensityUtil. It is applied to this view itself after inflation, so it wraps the whole
        // inflated row.
        int verticalPadding = DensityUtil.dp2px(12f);
        int horizontalPadding = DensityUtil.dp2px(15f);

        this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        avatarView = (SimpleDraweeView) this.findViewById(R.id.headImage);
        nameView = (TextView) this.findViewById(R.id.name);
        timeView = (TextView) this.findViewById(R.id.time);
    }

    /**
     * A null userInfo is ignored and the values bound before stay in place. join_time is shown
     * exactly as received, with no formatting.
     */
    public final void bindUserInfo(GrouponSupportUserInfo userInfo) {
        if (userInfo != null) {
            ImageLoader.displayImage(userInfo.user_icon, avatarView);
            nameView.setText(userInfo.nick_name);
            timeView.setText(userInfo.join_time);
        }
    }

}
