/*
 * DTO for share records, holding a list of coupon share record entries and a total inside a MYData
 * subclass.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.ShareRecordContent;

import java.util.ArrayList;

public class ShareRecordDto extends BaseDTO {
    public ShareRecordListInfo content;

    public static class ShareRecordListInfo extends MYData {
        public ArrayList<ShareRecordContent> CouponShareRecordList;
        public int total;
    }
}
