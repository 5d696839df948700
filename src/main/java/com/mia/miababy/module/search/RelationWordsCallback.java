/*
 * On a successful related-words reply, creates the activity's RelationWordsAdapter on first use
 * and attaches it to remindList. At that point it turns precision words on unless the activity
 * came from groupon, and later replies reuse the same adapter. It then replaces the rows with the
 * reply's relation_words and shows the list. Errors are not shown.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RelationWordsDto;

/**
 * 相关词回调
 */
final class RelationWordsCallback extends ApiCallback<RelationWordsDto> {
    final ProductSearchFilterActivity activity;

    RelationWordsCallback(ProductSearchFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        if (activity.suggestCallbackHolder == null) {
            activity.suggestCallbackHolder = new RelationWordsAdapter(activity);
            activity.remindList.setAdapter(activity.suggestCallbackHolder);
            activity.suggestCallbackHolder.setPrecise(!activity.fromGroupon);
        }
        RelationWordsDto dto = (RelationWordsDto) baseDTO;
        activity.suggestCallbackHolder.setWords(dto.content.relation_words);
        activity.showRemindList();
    }
}
