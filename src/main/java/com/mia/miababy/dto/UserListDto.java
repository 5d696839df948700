/*
 * Response carrying a list of users; updateData hands off to the content's updatePoolData, which
 * replaces user_list with the list DataCache.cacheList returns.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class UserListDto extends BaseDTO {

    private static final long serialVersionUID = 1L;
    public UserListContent content;

    @Override
    public void updateData() {
        // A null content is skipped, so there is nothing to cache.
        if(this.content != null) {
            this.content.updatePoolData();
        }
    }

    public class UserListContent extends MYData {

        private static final long serialVersionUID = 3940621108888908893L;

        public ArrayList<MYUser> user_list;

        @Override
        public void updatePoolData() {
            if(user_list != null) {
                this.user_list = DataCache.cacheList(this.user_list);
            }
        }
    }
}
