/*
 * Header row for knowledge recommendations. Its only setup, besides inflating the layout, is
 * wiring the find-more text so a tap opens the parenting home screen.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class KnowledgeRecommendItem extends LinearLayout {
    private TextView findMoreText;

    public KnowledgeRecommendItem(Context context) {
        super(context);
        View.inflate(this.getContext(), R.layout.yuer_growth_knowledge_header_item, this);
        this.findMoreText = (TextView)this.findViewById(R.id.yuer_growth_knowledge_findmore);
        this.findMoreText.setOnClickListener(new KnowledgeFindMoreClickListener(this));
    }
}
