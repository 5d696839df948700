/*
 * Handles one page of related subjects for the detail activity. It appends the page to the
 * activity's items and moves page forward, or sets noMore when the page is empty. For page 1 it
 * also appends the subject's advertisement entry when the request starts and a type-8 item before
 * the first related subjects.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RelateSubjectDTO;

final class RelateSubjectCallback extends ApiCallback {
    final ParentingKnowledgeDetailActivity activity;
    final int page;

    RelateSubjectCallback(ParentingKnowledgeDetailActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the shared guard as soon as the request starts, so another subject or
        // related-subjects load may be sent while this one is in flight.
        activity.loading = false;
        // The advertisement entry is appended at request start, so it comes before the type-8 item
        // and the page's subjects.
        if (page == 1 && activity.subject.advertisment != null && !activity.subject.advertisment.isEmpty()) {
            activity.items.add(new AdvertisementData(activity.subject.advertisment));
        }
    }

    @Override
    public final void onSuccess(BaseDTO basedto) {
        final RelateSubjectDTO dto = (RelateSubjectDTO) basedto;
        super.onSuccess(dto);
        if (dto.content != null && dto.content.relate_subjects != null && !dto.content.relate_subjects.isEmpty()) {
            // The type-8 item is added only on page 1 and only if that page has subjects.
            if (this.page == 1) {
                this.activity.items.add(new KnowledgeTypedItem(this.activity, 8));
            }
            this.activity.items.addAll(dto.content.relate_subjects);
            this.activity.adapter.notifyDataSetChanged();
            // Uses this request's page, not the current field; for example, after page 2 succeeds,
            // load-more asks for page 3.
            activity.page = page + 1;
        } else {
            // A missing or empty list ends paging, and load-more checks noMore from then on.
            this.activity.noMore = true;
        }
    }
}
