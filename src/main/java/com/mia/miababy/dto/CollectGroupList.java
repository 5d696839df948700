/*
 * Wraps a list of subjects, mapped from the key subject_lists, and refreshes them through
 * updateData.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class CollectGroupList extends BaseDTO {

    public class Content {
        @SerializedName("subject_lists")
        public ArrayList<MYSubject> collections;
    }

    public Content content;

    public void updateData() {
        if (content != null && content.collections != null) {
            for (MYSubject data : content.collections) {
                data.updatePoolData();
            }
            // Each item is refreshed before this call, and the list returned by
            // DataCache.cacheList replaces the field.
            content.collections = DataCache.cacheList(content.collections);
        }
    }
}
