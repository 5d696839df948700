/*
 * Builds a display title from city and brand name and picks share platforms and per-platform share
 * content; every method reads content without a null check, so it must be set first.
 */
package com.mia.miababy.dto;

import android.text.TextUtils;

import com.mia.miababy.api.CityDataApi;
import com.mia.miababy.preferences.LocationPrefs;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYShareContent;

import java.util.ArrayList;

public class MYServiceBrandDetailDTO extends BaseDTO {

    public MYServiceBrandDetailDTO$Content content;

    /**
     * 获取服务商名称
     */
    public CharSequence getBrandTitle() {
        MYCity city;
        // An empty cityId falls back to the city stored in LocationPrefs; otherwise the id is
        // looked up through CityDataApi.
        if (TextUtils.isEmpty(content.cityId)) {
            city = LocationPrefs.getCity();
        } else {
            city = CityDataApi.findCityById(content.cityId);
        }

        StringBuilder sb = new StringBuilder();
        if (city != null) {
            sb.append(city.name);
        }
        // The separator goes in only when both parts are present: city "A" and name "B" give
        // "A•B", and no city gives "B".
        if (sb.length() > 0 && !TextUtils.isEmpty(content.name)) {
            sb.append("\u2022");
        }
        if (!TextUtils.isEmpty(content.name)) {
            sb.append(content.name);
        }

        return sb.toString();
    }

    public MYShareContent.SharePlatform[] getSharePlatforms() {
        ArrayList<MYShareContent.SharePlatform> list=  new ArrayList<>();

        // Null or empty shareInfo defaults to weixin and friends; otherwise one platform per
        // entry, in list order, duplicates kept.
        if (content.shareInfo == null  ||content.shareInfo.size() == 0) {
            list.add(MYShareContent.SharePlatform.weixin);
            list.add(MYShareContent.SharePlatform.friends);
        } else {
            for (MYShareContent shareContent : content.shareInfo) {
                list.add(shareContent.platform);
            }
        }

        return list.toArray(new MYShareContent.SharePlatform[0]);
    }

    public MYShareContent getWebShareContent(MYShareContent.SharePlatform platform) {
        if (content.shareInfo == null  ||content.shareInfo.size() == 0) {
            return null;
        }

        // The first entry whose platform matches is returned.
        for (MYShareContent shareContent : content.shareInfo) {
            if (shareContent.platform == platform) return shareContent;
        }
        return null;
    }


}
