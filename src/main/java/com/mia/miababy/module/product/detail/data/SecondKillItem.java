/*
 * An item for second-kill info, along with the product id and the commission text that the factory
 * copies from the sale info.
 */
package com.mia.miababy.module.product.detail.data;

import com.mia.miababy.model.MYSecondKillInfo;

/** 秒杀信息 */
public final class SecondKillItem extends ProductDetailItem {
    public MYSecondKillInfo secondKillInfo;
    public String productId;
    public String commissionProportion;//佣金比例
    public String commissionNote;//佣金备注
}
