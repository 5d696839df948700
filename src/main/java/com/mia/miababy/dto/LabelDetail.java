/*
 * Holds a label, its related labels and a recommend flag. Its getters return null when content is
 * missing, and it builds a share-platform list from the label's own share entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYShareContent;

import java.util.ArrayList;
import java.util.List;

public class LabelDetail extends BaseDTO {

	public static class LabelDetailWrapper {
		public MYLabel label_info;
		public ArrayList<MYLabel> relate_labels;
        public int exist_recommend;

		private LabelDetailWrapper() {}
	}

	public LabelDetailWrapper content;
	
	public MYLabel getLabel() {
		return content != null? content.label_info : null;
	}
	
	public ArrayList<MYLabel> getLabels() {
		return content != null? content.relate_labels : null;
	}
	
    public MYShareContent.SharePlatform[] getSharePlatforms() {
        List<MYShareContent.SharePlatform> list = new ArrayList<MYShareContent.SharePlatform>();
        // Reads share_info through getLabel(), so content and label_info must be non-null here; a
        // null or empty list falls back to weixin, then friends.
        if (getLabel().share_info == null || getLabel().share_info.size() == 0) {
            list.add(MYShareContent.SharePlatform.weixin);
            list.add(MYShareContent.SharePlatform.friends);
        }
        else {
            for (MYShareContent content: getLabel().share_info) {
                // Adds one platform per share entry, in list order.
                list.add(content.platform);
            }
        }
        return list.toArray(new MYShareContent.SharePlatform[0]);
    }

    public boolean haveRecommend() {
	    // Only exist_recommend equal to 1 counts; 0 or any other value means no recommendation.
	    return content != null && content.exist_recommend == 1;
    }
}
