/*
 * Fills the activity from the growth-standard reply. The standard height, weight and head
 * circumference become hints in the three unit fields. The guide link's text labels the
 * head-circumference guide row, and its url is stored in guideUrl, which that row opens when
 * tapped.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrowthStandardDto;

final class GrowthStandardCallback extends ApiCallback {
    final YuerGrowthAddRecordInfoActivity activity;

    GrowthStandardCallback(YuerGrowthAddRecordInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        GrowthStandardDto data = (GrowthStandardDto) dto;
        // setHintText ignores empty values, so a blank standard keeps whatever hint the field
        // already had.
        activity.heightEdit.setHintText(data.content.standard_height);
        activity.weightEdit.setHintText(data.content.standard_weight);
        activity.headlineEdit.setHintText(data.content.standard_head_circumference);
        activity.headCircumferenceGuide.setText(data.content.guide_url.text);
        activity.guideUrl=data.content.guide_url.url;
        super.onData(data);
    }
}
