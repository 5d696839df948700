/*
 * Holds one product notice attribute. The factory builds one of these per notice and marks only
 * the last one as always visible.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYAttribute;

/** 商品注意事项 */
public final class ItemNoticeItem extends ProductDetailItem {
    public MYAttribute noticeAttribute;
    public boolean selected;
}
