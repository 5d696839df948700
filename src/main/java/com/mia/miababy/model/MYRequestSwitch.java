/*
 * Holds two server switches that decide whether the cart count and the message count are
 * requested; each check is open only when its value is exactly 1, and a null or any other value
 * counts as closed.
 */
package com.mia.miababy.model;

public class MYRequestSwitch extends MYData {

    private static final long serialVersionUID = -5808858805705995908L;

    public Integer cartCountStatus; // 购物车开关 0:关闭;1:开启
    public Integer msgCountStatus; // 消息数开关 0:关闭;1:开启

    /**
     * 购物车开关
     */
    public boolean isCartCountRequestOpen(){

        return this.cartCountStatus != null && 1 == this.cartCountStatus.intValue();
    }

    /**
     * 消息数开关
     */
    public boolean isMsgCountStatusOpen(){

        return this.msgCountStatus != null && 1 == this.msgCountStatus.intValue();
    }

}
