/*
 * Age filter option for kids' clothing: a name shown through NameableItem, plus a type where 1
 * means newborn.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.channel.kidclothes.NameableItem;

//婴童服饰年龄
public class KidClothesAgeInfo extends MYData implements NameableItem {

    public String name;
    public int type; // 标识类型：1新生

    @Override
    public String getName() {
        return name;
    }

    public boolean isNewBaby() {
        return type == 1;
    }
}
