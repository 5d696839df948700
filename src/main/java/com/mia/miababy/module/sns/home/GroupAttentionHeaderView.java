/*
 * Header that shows the users being followed as a row of overlapping round avatars, with separate
 * click targets for the follow list, the interested-people entry and the avatar strip. The first
 * child of the inflated layout starts hidden and only becomes visible when showAttentionAvatars
 * runs. That method reads attentionUsers, so the list must be filled before the call.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;
import java.util.List;

public final class GroupAttentionHeaderView extends FrameLayout {

    private TextView attentionView;
    RelativeLayout imageContainer;
    private TextView interestedView;
    List<MYUser> attentionUsers = new ArrayList<MYUser>();
    /**
     * Avatar edge in pixels; each avatar steps right by avatarSize minus avatarOverlap, so
     * neighbouring avatars share a 10dp strip.
     */
    int avatarSize = DensityUtil.dpToPx(32.0F);
    int avatarOverlap = DensityUtil.dpToPx(10.0F);

    public GroupAttentionHeaderView(Context context) {
        super(context);

        inflate(getContext(), R.layout.mygroup_attention_header, this);
        attentionView = (TextView) findViewById(R.id.mygroup_my_attention);
        imageContainer = (RelativeLayout) findViewById(R.id.mygroup_img_contenter);
        interestedView = (TextView) findViewById(R.id.mygroup_interested_persons);
        attentionView.setOnClickListener(new FollowersClickListener(this));
        interestedView.setOnClickListener(new SNSHomeDiscoveryTalentsClickListener(this));
        imageContainer.setOnClickListener(new TalnetsClickListener(this));
        // Kept gone until avatars are shown, so the header takes no space before then.
        this.getChildAt(0).setVisibility(View.GONE);
    }

    // Avatars overlap; they are added from last to first so the first user's avatar ends on top.
    void showAttentionAvatars() {
        getChildAt(0).setVisibility(View.VISIBLE);
        for (int i = attentionUsers.size() - 1; i >= 0; i--) {
            MYUser user = attentionUsers.get(i);
            SimpleDraweeView avatar = new SimpleDraweeView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
            // The left margin grows with the index. With 32dp avatars and 10dp overlap, user 0
            // sits at 0, user 1 at 22dp and user 2 at 44dp.
            params.setMargins((avatarSize - avatarOverlap) * i, 0, 0, 0);
            avatar.setLayoutParams(params);
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            // The border colour -1 is opaque white as an ARGB int, drawn 1dp wide around the
            // circular crop.
            roundingParams.setBorder(-1, DensityUtil.dpToPx(1.0F));
            avatar.getHierarchy().setRoundingParams(roundingParams);
            imageContainer.addView(avatar);
            // A null entry in the list shows a bundled resource image instead of a user icon.
            if (user == null) {
                ImageLoader.display("res:///2130840426", avatar);
            } else {
                ImageLoader.display(user.icon, avatar);
            }
        }
    }
}
