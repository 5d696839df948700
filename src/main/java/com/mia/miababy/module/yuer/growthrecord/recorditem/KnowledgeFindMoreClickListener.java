/*
 * Click handler that opens the parenting home screen, using the context of the
 * KnowledgeRecommendItem it was built with.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class KnowledgeFindMoreClickListener implements View.OnClickListener {
    final KnowledgeRecommendItem item;

    KnowledgeFindMoreClickListener(KnowledgeRecommendItem knowledgeRecommendItem) {
        super();
        this.item = knowledgeRecommendItem;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openParentingHome(this.item.getContext());
    }
}
