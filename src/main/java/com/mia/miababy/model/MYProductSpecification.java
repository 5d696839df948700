/*
 * Specification picker data: option images and a list of options, each option holding its own item
 * id, type info, size chart link and sizes. Whether the picker shows for an option is decided from
 * that option's sizes alone.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYProductSpecification extends MYData {
    public ArrayList<MYImage> option_image_list;
    public ArrayList<MYOptionInfo> option_list;

    public static class MYOptionInfo extends MYData {
        public String item_id;
        public String option_name;
        public String img_url;
        public String item_size_url; // 尺码表
        public MYProductTypeUrlInfo item_type;
        public ArrayList<MYSizeInfo> size_list;

        /**
         * 只有一个 SINGLE 尺码时不显示规格
         */
        public boolean isShowSpecification() {
            // With no sizes there is nothing to pick, so the specification is hidden.
            if (size_list == null || size_list.isEmpty()) {
                return false;
            }
            // Hidden only for exactly one size named SINGLE; one size with another name, or two
            // sizes of any name, still shows.
            return !(size_list.size() == 1 && "SINGLE".equals(size_list.get(0).item_size));
        }
    }

    public static class MYSizeInfo extends MYData {
        public String item_size;
        public String size_name;
        public int stock;
    }
}
