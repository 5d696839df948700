/*
 * Fluent builder over the SDK's ChatParamsBody that fills in chat start parameters, including the
 * goods fields in itemparams, before ChatManager.startChat receives it. build() must be called
 * first because it stores this in the builder field. Every setter writes through that field and
 * returns it, so a setter called before build() throws NullPointerException. Each setter
 * overwrites a single field, so repeated calls keep the last value.
 */
package com.mia.miababy.utils.chat;

import cn.xiaoneng.coreapi.ChatParamsBody;

public final class ChatParamsBuilder extends ChatParamsBody {
    /**
     * This field is null until build() runs and holds this afterwards.
     */
    private ChatParamsBuilder builder;

    public final ChatParamsBuilder build() {
        this.builder = this;
        return this.builder;
    }

    /**
     * The goods setters store their arguments unchanged, so the price travels as text rather than
     * as a number.
     */
    public final ChatParamsBuilder setItemAppGoodsInfoType(int appgoodsinfo_type) {
        this.builder.itemparams.appgoodsinfo_type = appgoodsinfo_type;
        return this.builder;
    }

    public final ChatParamsBuilder setStartPageTitle(String startPageTitle) {
        this.builder.startPageTitle = startPageTitle;
        return this.builder;
    }

    public final ChatParamsBuilder enableClickToShowType() {
        // The two enable methods only set their flag to 1, and no method here clears it.
        this.builder.itemparams.clicktoshow_type = 1;
        return this.builder;
    }

    public final ChatParamsBuilder setClientGoodsInfoType(int clientgoodsinfo_type) {
        this.builder.itemparams.clientgoodsinfo_type = clientgoodsinfo_type;
        return this.builder;
    }

    public final ChatParamsBuilder setStartPageUrl(String startPageUrl) {
        this.builder.startPageUrl = startPageUrl;
        return this.builder;
    }

    public final ChatParamsBuilder enableClickUrlToShowType() {
        this.builder.clickurltoshow_type = 1;
        return this.builder;
    }

    public final ChatParamsBuilder setHeadUrl(String headurl) {
        this.builder.headurl = headurl;
        return this.builder;
    }

    public final ChatParamsBuilder setGoodsId(String goods_id) {
        this.builder.itemparams.goods_id = goods_id;
        return this.builder;
    }

    public final ChatParamsBuilder setGoodsName(String goods_name) {
        this.builder.itemparams.goods_name = goods_name;
        return this.builder;
    }

    public final ChatParamsBuilder setGoodsPrice(String goods_price) {
        this.builder.itemparams.goods_price = goods_price;
        return this.builder;
    }

    public final ChatParamsBuilder setGoodsImage(String goods_image) {
        this.builder.itemparams.goods_image = goods_image;
        return this.builder;
    }

    public final ChatParamsBuilder setGoodsUrl(String goods_url) {
        this.builder.itemparams.goods_url = goods_url;
        return this.builder;
    }
}
