/*
 * Product review: reviewer, content, images and subject id; getFirstPic gives the first image URL,
 * or the empty string when there are none.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYProductRate extends MYData {
    public MYUser user_info;
    public String content;
    public ArrayList<MYImage> pic;
    public String subject_id;

    public String getFirstPic() {
        if (pic != null && !pic.isEmpty()) {
            return pic.get(0).getUrl();
        }
        return "";
    }
}
