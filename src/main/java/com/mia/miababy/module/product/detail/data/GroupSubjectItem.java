/*
 * Holds the related subject entries. The factory sets subjectList, and only when it is non-empty;
 * it leaves subjectModule unset.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYProductGroupSubjectInfo;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;

import java.util.ArrayList;

/** 关联公海*/
public final class GroupSubjectItem extends ProductDetailItem {
    public ArrayList<MYProductGroupSubjectInfo> subjectList;
    public CouponTheme subjectModule;
}
