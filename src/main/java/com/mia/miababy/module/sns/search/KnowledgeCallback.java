/*
 * Takes the hot-knowledge response for the parenting filter fragment and shows the hot section
 * only when the list holds at least one entry. A null response, null content, or a missing or
 * empty list hides the section.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SearchHotKnowledgeDto;

final class KnowledgeCallback extends ApiCallback {
    final /* synthetic */  MYGroupParentingFilterFragment fragment;

    KnowledgeCallback(final MYGroupParentingFilterFragment fragment) {
        super();
        this.fragment = fragment;
    }

     @Override
     public final void onStart() {
        // Adds nothing to the base start handling.
        super.onStart();
    }

    @Override
    public final void onData(BaseDTO dto) {
        SearchHotKnowledgeDto dataDto = (SearchHotKnowledgeDto) dto;
        if(dataDto != null && dataDto.content != null && dataDto.content.knowledge_list != null
                && !dataDto.content.knowledge_list.isEmpty()) {
            this.fragment.hotContainer.setVisibility(View.VISIBLE);
            this.fragment.setHotKnowledge(dataDto.content.knowledge_list);
        } else {
            this.fragment.hotContainer.setVisibility(View.GONE);
        }
    }
}
