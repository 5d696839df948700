/*
 * Appends a page of related subjects to SubjectDetailActivity's dataList and moves its paging
 * forward. For page 1, onStart first adds a type 7 SubjectItem when the subject has relate_items
 * and a BannerData when it has advertisment entries. onData then puts a type 8 SubjectItem before
 * the first page of results. An empty or missing result marks the end of the list instead.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RelateSubjectDTO;

final class RelateSubjectCallback extends ApiCallback {
    final SubjectDetailActivity activity;
    final int pageIndex;

    RelateSubjectCallback(SubjectDetailActivity subjectDetailActivity, int pageIndex) {
        this.activity = subjectDetailActivity;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onStart() {
        super.onStart();
        SubjectDetailActivity.finishLoading(activity);
        if (pageIndex == 1) {
            // activity.subject is read with no null check, so it must already be loaded.
            if (activity.subject.relate_items != null && !activity.subject.relate_items.isEmpty()) {
                activity.dataList.add(new SubjectItem(activity, null, 7));
            }
            if (activity.subject.advertisment != null && !activity.subject.advertisment.isEmpty()) {
                activity.dataList.add(new BannerData(activity.subject.advertisment));
            }
        }
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        RelateSubjectDTO relateSubjectDTO = (RelateSubjectDTO) baseDTO;
        super.onData(relateSubjectDTO);
        if (relateSubjectDTO.content != null && relateSubjectDTO.content.relate_subjects != null && !relateSubjectDTO.content.relate_subjects.isEmpty()) {
            if (pageIndex == 1) {
                activity.dataList.add(new SubjectItem(activity, null, 8));
            }
            // loadedCount is the size before the append. With 10 items on page 1, the type 8 item
            // makes 11, loadedCount becomes 11, 20 results bring the list to 31, and pageNumber
            // becomes 2.
            activity.loadedCount = activity.dataList.size();
            activity.dataList.addAll(relateSubjectDTO.content.relate_subjects);
            activity.adapter.notifyDataSetChanged();
            activity.pageNumber = pageIndex + 1;
        } else {
            SubjectDetailActivity.markEndReached(activity);
        }
    }
}
