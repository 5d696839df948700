/*
 * Appends each page of recommended subjects below the index rows of SNSHomeAgeFragment and
 * advances pageIndex. When a page comes back missing or empty, it marks the end of the list.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;

final class SubjectListCallback extends ApiCallback {
    final SNSHomeAgeFragment fragment;

    SubjectListCallback(SNSHomeAgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the fragment's subject loading flag.
        this.fragment.subjectLoading = false;
    }

    @Override
    public final void onData(BaseDTO data) {
        SubjectListDTO dto = (SubjectListDTO) data;
        if (dto != null && null != dto.content && null != dto.content.subject_lists && !dto.content.subject_lists.isEmpty()) {
            // Starts before the title so the range covers the title row and the new subjects.
            int positionStart = fragment.dataList.size();
            // Only the first page gets the title row. Example: with 8 rows, pageIndex 1 and 10
            // subjects, the title lands at 8, the subjects at 9 to 18, and 11 rows are reported as
            // inserted from 8.
            if (fragment.pageIndex == 1) {
                fragment.dataList.add(new SNSHomeAgeMomsTitleData(fragment));
            }
            fragment.dataList.addAll(dto.content.subject_lists);
            fragment.pageIndex = fragment.pageIndex + 1;
            fragment.subjectsEnd = false;
            this.fragment.adapter.notifyItemRangeInserted(positionStart, fragment.dataList.size() - positionStart);
        } else {
            // A missing or empty page marks the end, and pageIndex stays unchanged.
            fragment.subjectsEnd = true;
        }

    }
}
