/*
 * DTO for top promotions, holding layout values, colours, a background image, a banner and the
 * promote list, with the JSON content object mapped to promotes.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYPromote;

import java.util.ArrayList;

public class TopPromotesDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    public TopPromotes promotes;

    public ArrayList<MYPromote> getPromotes() {
        return this.promotes != null ? this.promotes.lists : null;
    }

    public static class TopPromotes {
        public int row_num;
        public String bg_color;
        public String word_color;
        public MYImage bg_img;
        public MYBannerInfo banner_info;
        public ArrayList<MYPromote> lists;

        /**
         * Rows needed when row_num promotes fit in each row, rounded up: 7 promotes with row_num 3
         * give (7 + 2) / 3 = 3. A null or empty list gives 0, and row_num must be positive.
         */
        public int getRowNum() {
            return (this.lists!= null && !this.lists.isEmpty()) ? (this.lists.size() + row_num - 1) / row_num : 0;
        }
    }

}
