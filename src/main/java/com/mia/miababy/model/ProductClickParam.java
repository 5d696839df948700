/*
 * Bundles the tracking data sent when a product is clicked: event id, position, sku and page. It
 * adds either search context (ad slot, search type and term) or recommendation context (experiment
 * and recommend ids, entry sku and module, rank). Each constructor fills one such subset and
 * leaves the rest at 0 or null.
 */
package com.mia.miababy.model;

public class ProductClickParam {
    public int eventId; // 点击商品处 eventid
    public int position; // 点击商品position
    public String sku; // 点击商品sku
    public int pageNo; // 点击商品pageNo

    public int isad;// 广告位
    public int ctype; // 搜索词商详、运营词商详等
    public String cvalue; // 搜索类型对应的搜索词

    public String expId; // 算法实验id
    public String recsId; // 曝光商品被推荐时对应的唯一id
    public String mainSku; // 入口点的sku
    public String modelId; // 入口点模块id
    public String ruuid; // 推荐Id
    public String srank; // 推荐排序

    /**
     * Fills only event, position and sku; pageNo stays 0 and every string context field stays
     * null.
     */
    public ProductClickParam(int eventId, int position, String sku) {
        this.eventId = eventId;
        this.position = position;
        this.sku = sku;
    }

    public ProductClickParam(int eventId, int position, String sku, int pageNo, int isad, int ctype, String cvalue) {
        this.eventId = eventId;
        this.position = position;
        this.sku = sku;
        this.pageNo = pageNo;
        this.isad = isad;
        this.ctype = ctype;
        this.cvalue = cvalue;
    }

    /**
     * Recommendation click without a page number; pageNo, isad and ctype stay 0 and cvalue stays
     * null.
     */
    public ProductClickParam(int eventId, int position, String sku, String expId, String recsId, String mainSku, String modelId, String ruuid, String srank) {
        this.eventId = eventId;
        this.position = position;
        this.sku = sku;
        this.expId = expId;
        this.recsId = recsId;
        this.mainSku = mainSku;
        this.modelId = modelId;
        this.ruuid = ruuid;
        this.srank = srank;
    }

    /**
     * Sku-only click: position and pageNo stay 0.
     */
    public ProductClickParam(int eventId, String sku) {
        this.eventId = eventId;
        this.sku = sku;
    }

    public ProductClickParam(int eventId, int position, String sku, int pageNo) {
        this.eventId = eventId;
        this.position = position;
        this.sku = sku;
        this.pageNo = pageNo;
    }

    /**
     * Same as the nine-argument recommendation constructor, but also sets pageNo.
     */
    public ProductClickParam(int eventId, int position, String sku, String expId, String recsId, String mainSku, String modelId, String ruuid, String srank, int pageNo) {
        this.eventId = eventId;
        this.position = position;
        this.sku = sku;
        this.expId = expId;
        this.recsId = recsId;
        this.mainSku = mainSku;
        this.modelId = modelId;
        this.ruuid = ruuid;
        this.srank = srank;
        this.pageNo = pageNo;
    }
}
