/*
 * Holds one subject and derives its share platforms from it; updatePoolData refreshes the subject
 * and replaces it with the instance DataCache.cacheData returns.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class GroupSubject extends MYData {
    private static final long serialVersionUID = -2277001142717469967L;
    public MYSubject subject_info;

    public MYShareContent.SharePlatform[] getSharePlatforms() {
        ArrayList<MYShareContent.SharePlatform> platforms = new ArrayList<MYShareContent.SharePlatform>();
        // With no share entries, defaults to weixin then friends; otherwise, for example, three
        // entries give three platforms in list order, duplicates kept.
        if(subject_info.share_info == null || subject_info.share_info.size() == 0) {
            platforms.add(MYShareContent.SharePlatform.weixin);
            platforms.add(MYShareContent.SharePlatform.friends);
        } else {
            for(MYShareContent content : subject_info.share_info) {
                platforms.add(content.platform);
            }
        }
        return platforms.toArray(new MYShareContent.SharePlatform[0]);
    }

    @Override
    public void updatePoolData() {
        if(subject_info != null) {
            subject_info.updatePoolData();
            // The field is reassigned, so later reads see whatever instance cacheData returns.
            subject_info = DataCache.cacheData(subject_info);
        }
    }
}
