/*
 * Fills the publish screen's label view and product photo from the label info response. Group
 * labels are set first as the label list. Then the product's first picture is loaded, and its
 * brand group name and category name are each appended as extra labels. A missing DTO, content or
 * product info stops the method at that point, so only the later steps are skipped; for example,
 * with no item_info the group labels are still applied.
 */
package com.mia.miababy.module.sns.reputation;

import android.text.TextUtils;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReputationLableDto;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ReputationLableInfo;

import java.util.ArrayList;

final class LabelInfoCallback extends ApiCallback<ReputationLableDto> {

	final PublishReputationActivity activity;

	LabelInfoCallback(PublishReputationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseDTO baseDTO) {
        ReputationLableDto dto = (ReputationLableDto) baseDTO;
        if (dto == null) {
        	return;
        }
        ReputationLableInfo info = dto.content;
        if (info == null) {
        	return;
        }
        ArrayList<MYLabel> groupLabels = info.group_labels;
        if (groupLabels != null && groupLabels.size() > 0) {
            this.activity.labelView.setData(groupLabels);
        }

        MYProductInfo MYProductInfo = info.item_info;
        if (MYProductInfo == null) {
        	return;
        }

        ArrayList<String> images = MYProductInfo.pic;
        if (images != null && images.size() > 0) {
        	ImageLoader.load(MYProductInfo.pic.get(0), this.activity.productPhoto);
        }

        if(!TextUtils.isEmpty(MYProductInfo.brand_group_name)){
            MYLabel tag = new MYLabel();
            // The brand name is trimmed before it becomes a label title, while the category name
            // below is used as given.
            tag.title = MYProductInfo.brand_group_name.trim();
            this.activity.labelView.setAddLabel(tag);
        }
        if(null != MYProductInfo.item_category_info) {
            // A label object is created even when the category name is empty, but it is added only
            // when the name has text.
            MYLabel tag = new MYLabel();
            if (!TextUtils.isEmpty(MYProductInfo.item_category_info.name)) {
                tag.title = MYProductInfo.item_category_info.name;
                this.activity.labelView.setAddLabel(tag);
            }
        }
    }
}
