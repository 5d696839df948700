/*
 * Marks a list position whose view type is fixed at construction, letting the adapter show rows
 * such as titles and footers that carry no data object.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;

final class KnowledgeTypedItem extends MYData {
    final ParentingKnowledgeDetailActivity activity;

    public MYSubject subject = null;
    public final int viewType;

    public KnowledgeTypedItem(ParentingKnowledgeDetailActivity activity, int viewType) {
        this.activity = activity;
        this.viewType = viewType;
    }
}
