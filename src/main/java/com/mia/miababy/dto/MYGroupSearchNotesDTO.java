/*
 * Refreshes pool data for every searched note first, then stores the list DataCache.cacheList
 * returns in place of the parsed one.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

public class MYGroupSearchNotesDTO extends BaseDTO {

    public MYGroupSearchNotesDTO$Content content;

    @Override
    public void updateData() {
        if (content != null && content.search_notes != null) {
            for (MYSubject subject : content.search_notes) {
                subject.updatePoolData();
            }
            // From here on the field holds the returned list, not the parsed one.
            content.search_notes = DataCache.cacheList(content.search_notes);
        }
    }
}
