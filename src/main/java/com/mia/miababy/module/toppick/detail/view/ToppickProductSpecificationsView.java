/*
 * Shows the specifications summary text. Taps on the block are forwarded to a
 * ToppickSpecificationsListener only when there is text and a listener has been set.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.toppick.detail.blocks.TitleItem;

public final class ToppickProductSpecificationsView extends ToppickProductItemBaseView implements View.OnClickListener {

    private TextView specificationsText;
    private ToppickSpecificationsListener listener;
    private TitleItem specifications;
    public ToppickProductSpecificationsView(Context context) {
        super(context);
        specificationsText = (TextView)this.findViewById(R.id.toppick_product_specifications_text);
        this.setOnClickListener(this);
    }

    @Override
    protected void onDataChanged() {
        specifications = (TitleItem) this.itemData;
        // With no text, the whole block is hidden and any earlier text is left in place.
        if(specifications.hasText()) {
            specificationsText.setText(specifications.text);
        } else {
            this.setVisibility(GONE);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_product_detail_specifications_item_view;
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored before binding, when there is no text, or when no listener is set.
        if(specifications != null && specifications.hasText() && listener != null)
            listener.onSpecificationsClick();
    }

    /**
     * The listener may be set before or after binding, because onClick reads it at tap time.
     */
    public void setListener(ToppickSpecificationsListener listener) {
        this.listener = listener;
    }
}
