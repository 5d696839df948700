/*
 * One row of the refund progress timeline. It inflates the follow-up item layout, looks up its
 * text, icon and line views once, and on each bind shows an entry's content and time. The row is
 * styled by its position, and any other position restores the layout's original look.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.utils.ScreenUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.RefundProgressInfo;

public final class RefundProgressItemView extends RelativeLayout {
    private RefundProgressInfo progress;
    private TextView contentView;
    private TextView timeView;
    private View iconView;
    private View lineView;
    /**
     * Captured in the constructor before any bind changes the colour, so recycled rows can get the
     * layout's original text colour back.
     */
    private ColorStateList defaultTextColor;

    public RefundProgressItemView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.refund_follow_up_item, this);
        this.contentView = (TextView) findViewById(R.id.progress_contend);
        this.timeView = (TextView) findViewById(R.id.progress_time);
        this.iconView = findViewById(R.id.logistics_icon);
        this.lineView = findViewById(R.id.lineVertical);
        this.defaultTextColor = this.contentView.getTextColors();
    }

    public final void bind(RefundProgressInfo progress, int position) {
        this.progress = progress;
        // Keeps a reference to the bound entry. Content and time are shown exactly as the entry
        // holds them.
        this.contentView.setText(this.progress.content);
        this.timeView.setText(this.progress.create_time);
        // Only position 0, the first entry, gets the completed icon, the alternative text colour,
        // and top margins of 20dp on the line and 14dp on the icon. Other positions get the
        // layout's original styling back.
        if (position == 0) {
            this.iconView.setBackgroundResource(R.drawable.logistics_complete);
            // A packed ARGB colour int passed directly instead of a resource, used only on the
            // first row.
            this.contentView.setTextColor(-16430183);
            this.timeView.setTextColor(-16430183);
            ViewGroup.MarginLayoutParams linelayoutParams = (ViewGroup.MarginLayoutParams) this.lineView.getLayoutParams();
            ViewGroup.MarginLayoutParams iconP = (ViewGroup.MarginLayoutParams) this.iconView.getLayoutParams();
            // dpToPx converts the offsets so the margins scale with screen density.
            linelayoutParams.setMargins(0, ScreenUtils.dpToPx(20.0F), 0, 0);
            iconP.setMargins(0, ScreenUtils.dpToPx(14.0F), 0, 0);
        } else {
            // Every property set for position 0 is reset here because rows are recycled. Without
            // this, a view first bound at position 0 would keep the completed icon, colour and
            // shifted margins when reused further down.
            this.iconView.setBackgroundResource(R.color.line_color);
            this.contentView.setTextColor(this.defaultTextColor);
            this.timeView.setTextColor(this.defaultTextColor);
            ((ViewGroup.MarginLayoutParams) this.lineView.getLayoutParams()).setMargins(0, 0, 0, 0);
            ((ViewGroup.MarginLayoutParams) this.iconView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

    }
}
