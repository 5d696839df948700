/*
 * Holds the home top sale entrance: title, colours, icons and two nested lists of ads. isEnable
 * reports whether it should be shown.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HomeNavigationSaleAd;

import java.util.ArrayList;

/**
 * 首页顶部大促入口活动
 */
public class HomeSaleNavigationDTO extends BaseDTO {

    public static class HomeSaleNavigationContent {
        public int show;
        public String bake_color;
        public String title;
        public String title_pic;
        public String enter_icon;
        /**
         * A list of lists of ads; bottom_content has the same shape.
         */
        public ArrayList<ArrayList<HomeNavigationSaleAd>> top_content;
        public ArrayList<ArrayList<HomeNavigationSaleAd>> bottom_content;
    }

    public HomeSaleNavigationContent content;

    public boolean isEnable() {
        // Missing content, or any show value other than 1, disables the entrance.
        return this.content != null && this.content.show == 1;
    }
}
