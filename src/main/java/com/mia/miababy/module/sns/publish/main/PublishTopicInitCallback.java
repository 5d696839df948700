/*
 * Quiet API callback for the topic screen's init data: errors and alerts are swallowed and no
 * error is shown. When the response carries a non-empty category list, the category selector is
 * filled and inserted as the first child of the content layout.
 */
package com.mia.miababy.module.sns.publish.main;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;

final class PublishTopicInitCallback extends ApiCallback {
    PublishTopicInitCallback(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    @Override protected final boolean shouldShowError() {
        return false;
    }
    public final void onError(VolleyError error) {}
    public final void onAlert(BaseDTO baseDTO) {}
    public final void onData(BaseDTO baseDTO) {
        PublishInitInfoDTO data = (PublishInitInfoDTO)baseDTO;
        // The base class's data handling still runs before the category check.
        super.onData(data);
        if (data.content.category_list != null && !data.content.category_list.isEmpty()) {
            activity.categorySelector.setCategories(data.content.category_list);
            activity.contentLayout.addView(this.activity.categorySelector, 0);
        }
    }
}
