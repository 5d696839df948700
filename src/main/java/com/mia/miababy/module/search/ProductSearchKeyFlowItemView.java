/*
 * Shows a set of keyword chips in a flow layout limited to two lines. Each chip is tagged with its
 * keyword. A click sends the keyword and the position set by the owner to the registered listener.
 * setBrandList feeds brand names into the same setKeywords path.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayoutNew;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.NotesBrand;

import java.util.ArrayList;

public class ProductSearchKeyFlowItemView extends FrameLayout implements View.OnClickListener {

    private FlowLayoutNew flowLayout;
    private int itemHeight;
    private int itemPadding;
    private SearchItemSelectListener keyClickListener;
    /**
     * Supplied by the owner and passed unchanged with every click.
     */
    private int position;

    public ProductSearchKeyFlowItemView(Context context) {
        this(context, null);
    }

    public ProductSearchKeyFlowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.activity_search_key_flow_item, this);
        this.flowLayout = (FlowLayoutNew) this.findViewById(R.id.flowKeyLayout);
        this.flowLayout.setMaxLines(2);
        this.itemHeight = DensityUtil.dpToPx(38.0F);
        this.itemPadding = DensityUtil.dpToPx(18.0F);
    }

    public final void setKeywords(String[] keywords) {
        // Null or empty input keeps the current chips; any other input replaces all of them.
        if (keywords != null && keywords.length != 0) {
            this.flowLayout.removeAllViews();
            for (String keyword : keywords) {
                TextView textView =new TextView(this.getContext());
                textView.setBackgroundResource(R.drawable.search_item_bg);
                textView.setTextSize(13);
                textView.setTextColor(0xff222222);
                textView.setGravity(Gravity.CENTER);
                textView.setMaxLines(1);
                // The maximum width is the measured width of the fixed sample string at this text
                // size plus both side paddings; longer keywords are cut with an ending ellipsis.
                textView.setMaxWidth((int)(textView.getPaint().measureText("六个字样板啊") + 2 * this.itemPadding));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // The width wraps the text; height is fixed at 38dp.
                textView.setLayoutParams(new FlowLayoutNew.LayoutParams(FlowLayoutNew.LayoutParams.WRAP_CONTENT, itemHeight));
                textView.setPadding(itemPadding, 0, itemPadding, 0);
                textView.setText(keyword);
                textView.setOnClickListener(this);
                // The tag is what onClick reads back as the keyword.
                textView.setTag(keyword);
                this.flowLayout.addView(textView);
            }
        }
    }

    /**
     * Shows the brands' names as the keywords; a null list changes nothing.
     */
    public final void setBrandList(ArrayList<NotesBrand> brands) {
        if (brands != null) {
            // An empty list produces an empty array, which setKeywords ignores, so the old chips
            // stay.
            String[] names = new String[brands.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = brands.get(i).name;
            }
            setKeywords(names);
        }
    }

    @Override
    public void onClick(View v) {
        String keyWord = (String)v.getTag();
        // Empty keywords and a missing listener produce no callback.
        if(!TextUtils.isEmpty(keyWord)){
            if (keyClickListener != null) keyClickListener.onWordSelected(keyWord, position);
        }
    }

    public void setKeyClickListener(SearchItemSelectListener keyClickListener) {
        this.keyClickListener = keyClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
