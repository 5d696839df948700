/*
 * Holds the product's rank entries. The factory sets rankList but never isRankOnly.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYProductTopListInfo;

import java.util.ArrayList;

/** 榜单
 * */
public final class RankItem extends ProductDetailItem {
    public boolean isRankOnly;
    public ArrayList<MYProductTopListInfo> rankList;
}
