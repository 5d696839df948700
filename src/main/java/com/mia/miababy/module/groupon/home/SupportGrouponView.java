/*
 * Card for one support-groupon item: product image, name, title, a wrapping row of supporter
 * avatars, and a trailing button telling how many more supporters are needed. The number of avatar
 * slots is capped by the static columnMax. columnMax stays -1 until SupportUsersLayoutListener
 * measures the row once and re-runs renderUsers, and until then renderUsers draws nothing.
 * bindInfo keeps the info so that the deferred render can use it. The lack button opens
 * SupportUserDialog for the bound info.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.SupportGrouponInfo;

import java.util.ArrayList;

public final class SupportGrouponView extends LinearLayout implements View.OnClickListener {
    /**
     * Shared by every instance, where -1 means not yet measured. Once the first measurement sets
     * it, later views skip registering the layout listener.
     */
    static int columnMax = -1;
    SupportGrouponInfo grouponInfo;
    private LayoutInflater inflater = LayoutInflater.from(this.getContext());
    private TextView lackButton;
    private SimpleDraweeView productImage;
    private TextView productName;
    FlowLayout supportUsersLayout;
    private TextView titleView;

    public SupportGrouponView(Context context) {
        super(context);
        this.setBackgroundColor(Color.WHITE);
        LayoutInflater.from(this.getContext()).inflate(R.layout.groupon_support_info_view, this);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.productName = (TextView) this.findViewById(R.id.product_name);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.supportUsersLayout = (FlowLayout) this.findViewById(R.id.support_user);
        if (columnMax == -1) {
            this.supportUsersLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SupportUsersLayoutListener(this));
        }
        this.lackButton = new TextView(this.getContext());
        // The text color is a packed ARGB int.
        this.lackButton.setTextColor(-13421773);
        this.lackButton.setTextSize(11.0f);
        this.lackButton.setSingleLine();
        this.lackButton.setGravity(Gravity.CENTER);
        this.lackButton.setMaxWidth(DensityUtil.dpToPx(68.0f));
        this.lackButton.setPadding(DensityUtil.dpToPx(5.0f), 0, DensityUtil.dpToPx(5.0f), 0);
        this.lackButton.setCompoundDrawablePadding(DensityUtil.dpToPx(2.0f));
        this.lackButton.setBackgroundResource(R.drawable.groupon_support_lack_bg);
        this.lackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.groupon_detail_rule_arrow, 0);
        // WRAP_CONTENT width with a fixed 24dp height; renderUsers adds it to the avatar row.
        this.lackButton.setLayoutParams(new FlowLayout.LayoutParams(-2, DensityUtil.dpToPx(24.0f)));
        this.lackButton.setOnClickListener(this);
    }

    final void renderUsers(ArrayList<String> arrayList, int minCount) {
        if (columnMax != -1) {
            // The lack button is removed first and re-added at the end, so it ends up after the
            // avatar slots.
            this.supportUsersLayout.removeView(this.lackButton);
            int max = arrayList == null ? 0 : arrayList.size();
            // Slot count is at least minCount + 1 and at least the icon count, capped at
            // columnMax. For example, 2 icons with minCount 3 and columnMax 18 give 4 slots: 2
            // avatars and 2 placeholders.
            int columnIndex = Math.min(Math.max(max, minCount + 1), columnMax);
            for (int index = 0; index < columnIndex; index++) {
                View userView = this.supportUsersLayout.getChildAt(index);
                if (userView == null) {
                    boolean isEmptyList = max == 0;
                    userView = this.inflater.inflate(R.layout.groupon_support_user_item, null, false);
                    SupportUserViewHolder holder = new SupportUserViewHolder(this);
                    holder.avatarView = (SimpleDraweeView) userView.findViewById(R.id.user_header);
                    userView.setTag(holder);
                    holder.leaderMark = userView.findViewById(R.id.leader_mark);
                    // The leader mark shows only on the first slot and only when icons exist. It
                    // is decided once, at inflation, so reused slots keep their first setting.
                    holder.leaderMark.setVisibility((index != 0 || isEmptyList) ? View.INVISIBLE : View.VISIBLE);
                    userView.setLayoutParams(new FlowLayout.LayoutParams(DensityUtil.dpToPx(24.0f), -2));
                    this.supportUsersLayout.addView(userView);
                    this.supportUsersLayout.requestLayout();
                }
                userView.setVisibility(View.VISIBLE);
                SupportUserViewHolder viewHolder = (SupportUserViewHolder) userView.getTag();
                if (index < max) {
                    ImageLoader.loadImage(arrayList.get(index), viewHolder.avatarView);
                } else {
                    // Slots beyond the icon list show the empty-header drawable.
                    viewHolder.avatarView.setImageResource(R.drawable.groupon_support_empty_header_icon);
                }
            }
            // Surplus slots from an earlier, longer bind are hidden rather than removed, so they
            // can be reused.
            for (int index = columnIndex; index < this.supportUsersLayout.getChildCount(); index++) {
                this.supportUsersLayout.getChildAt(index).setVisibility(View.GONE);
            }
            this.supportUsersLayout.addView(this.lackButton);
        }
    }

    public final void bindInfo(SupportGrouponInfo info) {
        this.grouponInfo = info;
        ImageLoader.loadImage(info.item_pic, this.productImage);
        this.productName.setText(info.name);
        this.titleView.setText(info.title);
        this.renderUsers(info.supported_user_icon, info.min_count);
        // Supporters still needed: min_count 5 and joined_count 2 give "3". The value is not
        // clamped, so more joined than needed gives a negative number.
        String lack = String.valueOf(info.min_count - info.joined_count);
        // The color span covers lack.length() characters starting at offset 2 of the formatted
        // string.
        SpannableString spannable = new SpanBuilder(ResourceUtils.getString(R.string.groupon_my_support_lack_text, lack), 2, lack.length() + 2).setForegroundColor(-46518).build();
        this.lackButton.setText(spannable);
        // The info is kept on the button, so onClick hands the dialog the data bound last.
        this.lackButton.setTag(info);
    }

    @Override
    public final void onClick(View view) {
        if (view == this.lackButton) {
            SupportUserDialog dialog = new SupportUserDialog(this.getContext(), (SupportGrouponInfo) this.lackButton.getTag());
            dialog.show();
        }
    }
}
