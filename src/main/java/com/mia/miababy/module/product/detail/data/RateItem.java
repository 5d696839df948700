/*
 * An item for product reviews. The factory builds it only when rateCount is positive, and adds
 * review tags, the feedback rate and a jump link.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.model.MYTagInfo;

import java.util.ArrayList;

/** 评论*/
public final class RateItem extends ProductDetailItem {
    public ArrayList<MYProductRate> rates;
    public String skipUrl; // 商品评论点击跳转链接
    public String rateId; // 商品id
    public int rateCount;
    /**
     * Copied from the detail info's feedback_rate.
     */
    public String feedbackRate;
    public ArrayList<MYTagInfo> tagInfos; // 评论对应tag
}
