/*
 * Fluent builder over the SDK's TrailActionBody for the trail data passed to
 * ChatManager.sendTrailAction. As in ChatParamsBuilder, build() must come first, because every
 * setter writes through the builder field and build() is what sets it to this. Before build() the
 * field is null, so a setter throws NullPointerException.
 */
package com.mia.miababy.utils.chat;

import cn.xiaoneng.coreapi.TrailActionBody;

public final class TrailActionBuilder extends TrailActionBody {
    private TrailActionBuilder builder;

    public final TrailActionBuilder build() {
        this.builder = this;
        return this.builder;
    }

    public final TrailActionBuilder setTtl(String ttl) {
        this.builder.ttl = ttl;
        return this.builder;
    }

    public final TrailActionBuilder setUrl(String url) {
        this.builder.url = url;
        return this.builder;
    }

    public final TrailActionBuilder setOrderId(String orderid) {
        this.builder.orderid = orderid;
        return this.builder;
    }

    public final TrailActionBuilder setOrderPrice(String orderprice) {
        this.builder.orderprice = orderprice;
        return this.builder;
    }

    public final TrailActionBuilder setSellerId(String sellerid) {
        this.builder.sellerid = sellerid;
        return this.builder;
    }
}
