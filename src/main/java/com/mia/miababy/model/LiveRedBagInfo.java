/*
 * Live red packet count plus a received flag helper.
 */
package com.mia.miababy.model;

public class LiveRedBagInfo extends MYData {
    public int nums; // 剩余红包个数
    public int is_received; // 1 已领取

    public boolean isReceived() {
        return is_received == 1;
    }
}
