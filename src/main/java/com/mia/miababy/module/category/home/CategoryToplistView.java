/*
 * Top-list card showing the first cover picture, the list title and an emphasized comment count.
 * setData fills the three views from an MYProductTopListInfo, and a tap opens that top list by its
 * rank id and type.
 */
package com.mia.miababy.module.category.home;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class CategoryToplistView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView iconView;
    private TextView titleText;
    private TextView koubeiText;

    private MYProductTopListInfo toplistInfo;

    public CategoryToplistView(Context context) {
        super(context);

        inflate(context, R.layout.category_home_item_toplist, this);
        this.iconView = (SimpleDraweeView) this.findViewById(R.id.category_toplist_product_icon);
        this.titleText = (TextView) this.findViewById(R.id.toplist_title_text);
        this.koubeiText = (TextView) this.findViewById(R.id.toplist_koubei_text);

        this.setOnClickListener(this);
    }

    public void setData(MYProductTopListInfo toplistInfo) {
        this.toplistInfo = toplistInfo;

        if (this.toplistInfo != null) {
            // Only the first cover picture is shown; with a null or empty list the icon keeps
            // whatever image it displayed before.
            if (this.toplistInfo != null && this.toplistInfo.conver_pic != null && !this.toplistInfo.conver_pic.isEmpty()) {
                ImageLoader.display(this.toplistInfo.conver_pic.get(0), this.iconView);
            }
            this.titleText.setText(this.toplistInfo.title);

            // The count is placed into a string resource, then SpanBuilder colors the count's text
            // red and bold within it. A null or empty count hides the line with GONE so it takes
            // no space.
            if (!TextUtils.isEmpty(this.toplistInfo.comment_num)) {
                String format = ResourceUtils.getString(R.string.toplist_koubei_count_msg, this.toplistInfo.comment_num);
                SpannableString spannable = new SpanBuilder(format, this.toplistInfo.comment_num).textColor(0xFFFF1A3E).textStyle(Typeface.BOLD).build();
                this.koubeiText.setText(spannable);
                this.koubeiText.setVisibility(View.VISIBLE);
            } else {
                this.koubeiText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Before any data is set there is no rank id to open, so the tap is ignored.
        if (this.toplistInfo == null) {
            return;
        }
        ActivityNavigator.openTopList(this.getContext(), this.toplistInfo.rank_id, this.toplistInfo.type);
    }
}
