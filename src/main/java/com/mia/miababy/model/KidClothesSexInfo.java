/*
 * Sex filter option for kids' clothing: a name shown through NameableItem, plus a type where 2 is
 * boy and 3 is unisex.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.channel.kidclothes.NameableItem;

//婴童服饰性别
public class KidClothesSexInfo extends MYData implements NameableItem {

    public String name;
    public int type; // 标识类型：2男;3通用

    @Override
    public String getName() {
        return name;
    }

    public boolean isBoy() {
        return type == 2;
    }

    /**
     * Types other than 2 and 3 make both isBoy and isUnisex false.
     */
    public boolean isUnisex() {
        return type == 3;
    }

}
