/*
 * Appends one page of related subjects to the end of the discussion list and advances the
 * activity's page index.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RelateSubjectDTO;

final class RelateSubjectCallback extends ApiCallback {

	private final SNSDiscussDetailActivity activity;
	private final int page;

	RelateSubjectCallback(SNSDiscussDetailActivity activity, int page) {
		super();
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.loadingData = false;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		RelateSubjectDTO relateSubjectDTO = (RelateSubjectDTO) baseDTO;
		super.onData(relateSubjectDTO);
		// A missing or empty page sets noMoreData and leaves pageIndex unchanged.
		if (relateSubjectDTO.content == null || relateSubjectDTO.content.relate_subjects == null
				|| relateSubjectDTO.content.relate_subjects.isEmpty()) {
			activity.noMoreData = true;
		} else {
			// The related topics heading (a SubjectItemData of type 9 with no subject) is added
			// only with page 1, so later pages extend the same section.
			if (page == 1) {
				activity.items.add(new SubjectItemData(activity, null, 9));
			}
			activity.items.addAll(relateSubjectDTO.content.relate_subjects);
			activity.adapter.notifyDataSetChanged();
			// The next page is the one after the page just answered; for example, after page 1,
			// pageIndex becomes 2.
			activity.pageIndex = page + 1;
		}
	}
}
