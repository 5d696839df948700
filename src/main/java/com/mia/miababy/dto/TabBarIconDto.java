/*
 * DTO for the bottom tab bar, holding colours, a recommend_switch value and the icon list, with
 * the JSON keys content and bottom_bar both mapped to fields named icons.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYTabBarIcon;

import java.util.List;

public class TabBarIconDto extends BaseDTO {

    @SerializedName("content")
    public TabBarIconWrapper icons;

    /**
     * Returns the inner icon list, or null when the wrapper itself is absent.
     */
    public List<MYTabBarIcon> getIcons(){
        return icons != null ? icons.icons : null;
    }

    public static class TabBarIconWrapper {
        public String bg_color;
        @SerializedName("bottom_bar")
        public List<MYTabBarIcon> icons;
        public String select_word_color;
        public String unselect_word_color;
        public int recommend_switch;
    }
}
