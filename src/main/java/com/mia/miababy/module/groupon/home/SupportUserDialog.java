/*
 * Centered dialog that lists a groupon's supporters, with a countdown, the number of supporters
 * still needed and a confirm button. All setup happens in the constructor, from the given info.
 * Avatars go into a wrapping row. Existing children are reused by index, and missing ones are
 * created as circular 30dp avatars with a thin border.
 */
package com.mia.miababy.module.groupon.home;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.SupportGrouponInfo;
import com.mia.miababy.module.groupon.detail.GrouponCountDownView;

public final class SupportUserDialog extends Dialog {

    public SupportUserDialog(Context context, SupportGrouponInfo grouponInfo) {
        super(context, R.style.ShareDialog);

        this.getWindow().setGravity(Gravity.CENTER);
        // The content view is set before any findViewById below, since those lookups search this
        // layout.
        super.setContentView(R.layout.groupon_support_user_dialog);
        this.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = DensityUtil.dpToPx(310.0f);
        lp.height = DensityUtil.dpToPx(350.0f);

        GrouponCountDownView countDownView = (GrouponCountDownView) findViewById(R.id.count_down);
        // The countdown starts from the card's stored startTime and its remaining seconds.
        countDownView.start(grouponInfo.startTime, grouponInfo.remaining_second);

        ((TextView) findViewById(R.id.lack)).setText(ResourceUtils.getString(R.string.groupon_my_support_lack_text, String.valueOf(grouponInfo.min_count - grouponInfo.joined_count)));

        findViewById(R.id.confirm).setOnClickListener(new SupportUserDialogConfirmListener(this));

        FlowLayout userLayout = (FlowLayout) findViewById(R.id.support_user);
        View contentView = findViewById(R.id.content);
        View emptyView = findViewById(R.id.empty);
        int userCount = grouponInfo.supported_user_icon == null ? 0 : grouponInfo.supported_user_icon.size();
        // The content section shows only with two or more icons; with zero or one, the empty view
        // shows instead.
        if (userCount > 1) {
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Icons are read from index 1, so the first icon is not drawn here. For example, 4 icons
        // fill child slots 1 to 3.
        for (int index = 1; index < userCount; index++) {
            SimpleDraweeView avatarView = (SimpleDraweeView) userLayout.getChildAt(index);
            if (avatarView == null) {
                avatarView = new SimpleDraweeView(getContext());
                avatarView.getHierarchy().setPlaceholderImage(R.drawable.default_header);
                RoundingParams params = new RoundingParams();
                // The border color is a packed ARGB int, and the border width is 0.5dp.
                params.setBorder(-2631721, DensityUtil.dpToPx(0.5f));
                params.setRoundAsCircle(true);
                avatarView.getHierarchy().setRoundingParams(params);
                avatarView.setLayoutParams(new FlowLayout.LayoutParams(DensityUtil.dpToPx(30.0f), DensityUtil.dpToPx(30.0f)));
                // The listener reads its user from this avatar's tag on each click.
                avatarView.setOnClickListener(new UserAvatarClickListener(this, avatarView));
                userLayout.addView(avatarView);
                userLayout.requestLayout();
            }
            avatarView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(grouponInfo.supported_user_icon.get(index), avatarView);
        }
    }
}
