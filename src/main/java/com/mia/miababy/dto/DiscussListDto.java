/*
 * Wraps a discussion response with two subject lists, topic_list and hot_topic, that updateData
 * refreshes and passes through DataCache in the same way.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class DiscussListDto extends BaseDTO {

    public class Content {
        public ArrayList<MYSubject> topic_list;
        public ArrayList<MYSubject> hot_topic;
    }

    public Content content;


    public void updateData() {
        if (content != null) {
            if (content.topic_list != null) {
                for (MYSubject data : content.topic_list) {
                    data.updatePoolData();
                }
                // Items are refreshed first, then the list DataCache.cacheList returns replaces
                // the field.
                content.topic_list = DataCache.cacheList(content.topic_list);
            }
            // Handled apart from topic_list, so a null list on one side does not stop the other.
            if (content.hot_topic != null) {
                for (MYSubject data : content.hot_topic) {
                    data.updatePoolData();
                }
                content.hot_topic = DataCache.cacheList(content.hot_topic);
            }

        }
    }

}
