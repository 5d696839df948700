/*
 * Integer ids for the bottom tabs, with a lint-checked annotation that limits parameters to these
 * ids.
 */
package com.mia.miababy.model;

import android.support.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class HomeTab {

    @IntDef({Unknown, Home, Category, Group, Cart, Me})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface Tab {}

    public static final int Unknown = -1; // 未知
    public static final int Home = 0;   //首页
    public static final int Category = 1;   //分类
    public static final int Group = 2;
    public static final int Cart = 3;   //购物车
    public static final int Me = 4;   //我的
    /**
     * Tab count: Home through Me use ids 0 to 4. Unknown (-1) is not counted.
     */
    public static final int COUNT = 5;
}
