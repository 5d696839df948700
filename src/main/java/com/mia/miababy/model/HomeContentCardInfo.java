/*
 * Home content card: name, text, image, author, group level, praise and read counts.
 */
package com.mia.miababy.model;

public class HomeContentCardInfo extends MYData {
    public String name;
    public String text;
    public MYImage image;
    public MYUser user_info;
    public int group_level;
    public int praise;
    public int read_num;
}
