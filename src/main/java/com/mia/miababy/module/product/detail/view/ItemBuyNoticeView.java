/*
 * Product-detail row that shows one label and content pair in one of two modes, chosen by the
 * runtime type of itemData. An ItemNoticeItem shows a notice attribute with no arrow. A ChosenItem
 * shows the selected option text with an arrow, and tapping the row then calls the listener's
 * onRefresh. In either mode the row hides itself when there is nothing to show.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAttribute;
import com.mia.miababy.module.product.detail.data.ChosenItem;
import com.mia.miababy.module.product.detail.data.ItemNoticeItem;

public class ItemBuyNoticeView extends ProductItemBaseView implements View.OnClickListener {

    private TextView labelView;
    private TextView contentView;
    private View moreArrowsView;
    private ProductItemCallback listener;
    /**
     * Set only in ChosenItem mode, and onClick acts only when it is non-null and has chosen text.
     */
    private ChosenItem noticeData;

    public ItemBuyNoticeView(Context context) {
        this(context, null);
    }

    public ItemBuyNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelView = (TextView) findViewById(R.id.label);
        contentView = (TextView) findViewById(R.id.content);
        moreArrowsView = findViewById(R.id.more_arrows);
        // The whole row takes taps, and onClick decides whether to act.
        this.setOnClickListener(this);
    }

    @Override
    protected final void onDataChanged() {
        // The ItemNoticeItem test comes first, so that mode wins whenever itemData passes both
        // tests.
        if (itemData instanceof ItemNoticeItem) {
            MYAttribute noticeAttribute= ((ItemNoticeItem)itemData).noticeAttribute;
            if (noticeAttribute == null) {
                this.setVisibility(View.GONE);
                return;
            } else if (((ItemNoticeItem)itemData).selected) {
                labelView.setTextColor(0xff1a1a1a);
                contentView.setTextColor(0xff999999);
            }
            labelView.setText(noticeAttribute.key);
            contentView.setText(noticeAttribute.value);
            moreArrowsView.setVisibility(View.GONE);
            this.setVisibility(View.VISIBLE);
        } else if (itemData instanceof ChosenItem) {
            noticeData = (ChosenItem)itemData;
            if (noticeData.hasChosenString()) {
                labelView.setText(R.string.product_detail_select);
                contentView.setText(noticeData.chosenString);
                // Chosen text is kept to a single line.
                contentView.setSingleLine();
                moreArrowsView.setVisibility(View.VISIBLE);
                this.setVisibility(View.VISIBLE);
            } else {
                this.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_item_buy_notice;
    }

    @Override
    public void onClick(View view) {
        // Needs a listener from setListener, and without one a tap does nothing.
        if (noticeData != null && noticeData.hasChosenString() && listener != null)
            listener.onRefresh();
    }

    public void setListener(ProductItemCallback listener) {
        this.listener = listener;
    }
}
