/*
 * Shows one notice row, an icon and a line of text, inside the notice switcher. setData fills the
 * row and stores the notice's son_id as the view's tag, and tapping the row reads that tag to open
 * the matching groupon detail.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponNoticeInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class GrouponNoticeItemView extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView icon;
    private TextView noticeText;

    public GrouponNoticeItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xfff6f6f6);
        // Only the top and bottom get padding, 6dp each, converted to pixels.
        setPadding(0, DensityUtil.dp2px(6F), 0, DensityUtil.dp2px(6F));

        inflate(getContext(), R.layout.groupon_notice_switcher_item, this);

        this.icon = (SimpleDraweeView) this.findViewById(R.id.user_header);
        this.noticeText = (TextView) this.findViewById(R.id.notice_text);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String sonId = (String) this.getTag();
        // A row whose tag is null or empty, including a row that was never bound, ignores the tap.
        if (!TextUtils.isEmpty(sonId)) {
            ActivityNavigator.openGrouponDetail(this.getContext(), sonId, false);
        }
    }

    public void setData(GrouponNoticeInfo noticeInfo) {
        ImageLoader.display(noticeInfo.icon, this.icon);
        this.noticeText.setText(noticeInfo.notice);
        // Rebinding a row replaces the id, so a tap opens the notice currently shown in it.
        this.setTag(noticeInfo.son_id);
    }
}
