/*
 * Holds the parenting home page response, with baby, banner, tip, topic, knowledge and user lists.
 * After decoding, updateData passes each daily knowledge subject to DataCache and swaps in the
 * list that DataCache returns.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BannerInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.TipsInfo;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class ParentingIndexDto extends BaseDTO {

    public ParentingIndexDto.ParentingIndexInfo content;

    public class ParentingIndexInfo {

        public int current_age_set;
        public ArrayList<BabyInfo> baby_list;
        public BabyInfo current_baby_info;
        public ArrayList<MYBannerInfo> navigation_icon_list;
        public ArrayList<TipsInfo> tips_list;
        public ArrayList<BannerInfo> topic_list;
        public ArrayList<MYSubject> daily_knowledge;
        public ArrayList<MYUser> age_user_recommend;
        public int user_status;
        public int same_age_num;
        public String nickname;
        public String avatar;
    }

    @Override
    public void updateData() {
        // Does nothing when the content or its daily knowledge list is null.
        if(content != null){
            if(content.daily_knowledge != null) {
                for (MYSubject subject : content.daily_knowledge) {
                    // Null entries are skipped here, but they stay in the list handed to cacheList
                    // below.
                    if(subject != null) {
                        DataCache.cacheData(subject);
                    }
                }
                // Replaces the decoded list with the one cacheList returns, after every non-null
                // subject has gone through cacheData.
                content.daily_knowledge = DataCache.cacheList(content.daily_knowledge);
            }
        }
    }
}
