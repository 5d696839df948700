/*
 * Wraps a list of channel content items, refreshing each item's pool data and dropping items of
 * types other than the three it keeps.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYChannelContent;

import java.util.Iterator;

public class MYGroupNotesListDTO extends BaseDTO {

    public MYGroupNotesListDTO$Content content;

    @Override
    public void updateData() {
        if (content == null || content.content_lists == null) {
            return;
        }
        for (MYChannelContent channelContent : content.content_lists) {
            channelContent.updatePoolData();
        }
    }

    /**
     * 过滤返回的数据
     */
    public void clearDirtyData(){
        if (content == null || content.content_lists == null) {
            return;
        }

        Iterator<MYChannelContent> iterator = content.content_lists.iterator();
        while(iterator.hasNext()){
            MYChannelContent model = iterator.next();
            // Only subject, doozer and link items survive; a list of subject, other, link becomes
            // subject, link.
            if(model.type != MYChannelContent.ContentType.subject &&
                    model.type != MYChannelContent.ContentType.doozer &&
                    model.type != MYChannelContent.ContentType.link){
                // Removing through the iterator avoids the ConcurrentModificationException a list
                // remove inside a for-each loop would raise.
                iterator.remove();
            }
        }
    }
}
