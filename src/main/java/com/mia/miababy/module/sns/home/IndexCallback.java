/*
 * Handles the response of the home index request for SNSHomeAgeFragment and rebuilds the
 * fragment's whole list from it. On an error it shows a full-page network error only when nothing
 * has loaded yet; otherwise the base ApiCallback handling runs. After the list is built, it
 * scrolls to a start position and triggers the subject list load, which appends rows below these.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ParentingIndexDto;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

final class IndexCallback extends ApiCallback {
    final SNSHomeAgeFragment fragment;

    IndexCallback(SNSHomeAgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.fragment.indexInfo == null) {
            this.fragment.pageLoading.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (this.fragment.indexInfo == null) {
            this.fragment.pageLoading.showNetworkError();
        } else {
            super.onAlert(baseDTO);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the fragment's index loading flag and ends the pull-to-refresh indicator.
        this.fragment.indexLoading = false;
        this.fragment.recyclerView.refreshComplete();
    }

    @Override
    public final void onData(BaseDTO data) {
        ParentingIndexDto dto = (ParentingIndexDto) data;
        // A null dto or content changes nothing, so the page keeps its current state.
        if (dto != null && null != dto.content) {
            fragment.indexInfo = dto.content;
            // The list is cleared each time, so a refresh replaces the rows instead of adding to
            // them.
            fragment.dataList.clear();

            // 1. headerData
            fragment.dataList.add(new SNSHomeAgeHeaderData(fragment));
            // 2. tipsData
            fragment.dataList.add(new SNSHomeAgeTipsData(fragment, fragment.indexInfo.same_age_num, fragment.indexInfo.current_age_set, fragment.indexInfo.navigation_icon_list));
            // 3. bannerData
            if (fragment.indexInfo.topic_list != null && !fragment.indexInfo.topic_list.isEmpty()) {
                fragment.dataList.add(new SNSHomeAgeBannerData(fragment, fragment.indexInfo.topic_list));
            }
            // 4. knowledgesData
            if (fragment.indexInfo.daily_knowledge != null && !fragment.indexInfo.daily_knowledge.isEmpty()) {
                fragment.dataList.add(new SNSHomeAgeKnowledgeTitleData(fragment));
                // pageCount records the position of the first knowledge row. With header, tips,
                // banner and title added, size is 4, so knowledge starts at index 4. At most three
                // knowledge items are shown.
                fragment.pageCount = fragment.dataList.size();
                ArrayList<MYSubject> subjects = fragment.indexInfo.daily_knowledge;
                for (int i = 0; i < Math.min(subjects.size(), 3); i++) {
                    fragment.dataList.add(new SNSHomeAgeKnowledgeData(fragment, subjects.get(i)));
                }
            }

            // 5. experts
            if (fragment.indexInfo.age_user_recommend != null && !fragment.indexInfo.age_user_recommend.isEmpty()) {
                fragment.dataList.add(new SNSHomeAgeUserData(fragment, fragment.indexInfo.age_user_recommend));
            }

            fragment.adapter.notifyDataSetChanged();

            // 6. attention
            fragment.lastPosition = "knowledge".equals(fragment.type) ? fragment.pageCount : 0;
            fragment.scrollToItem(fragment.lastPosition);
            fragment.loadSubjectRecomm();
            fragment.pageLoading.showContent();
        }
    }
}
