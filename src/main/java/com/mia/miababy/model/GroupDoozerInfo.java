/*
 * Group user entry: user info, praise count and a list of subjects, each with an id and two image
 * URLs.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class GroupDoozerInfo extends MYData {
    private static final long serialVersionUID = 1L;

    public MYUser user_info;
    public int praise_nums;
    public ArrayList<DoozerSubjects> doozer_subjects;

    public static class DoozerSubjects{
        public int id;
        public String image_url;
        public String small_image_ur;
    }
}
