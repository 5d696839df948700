/*
 * Wraps a column album response holding users and articles; updateData forwards to the album's
 * updatePoolData, which runs the article list through DataCache.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class ColumnAlbumDTO extends BaseDTO {

    public class ColumnAlum extends MYData {
        public ArrayList<MYUser> users;
        public ArrayList<MYSubject> article_list;

        /**
         * Only the article list is cached; users are left as parsed, and a null list is skipped.
         */
        public void updatePoolData() {
            if (article_list != null) {
                article_list = DataCache.cacheList(article_list);
            }
        }
    }

    public ColumnAlum content;

    public void updateData() {
        if (content != null) {
            content.updatePoolData();
        }
    }
}
