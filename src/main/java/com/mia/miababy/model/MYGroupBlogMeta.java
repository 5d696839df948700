/*
 * Group blog meta: title, subtitle, marked-up text, image, author, and a related user, subject and
 * bought item.
 */
package com.mia.miababy.model;

public class MYGroupBlogMeta extends MYData {
    public String blog_title;
    public String blog_sub_title;
    public MYGroupBlogText blog_text;
    public MYImage blog_image;
    public MYUser blog_user;
    public MYUser blog_relate_user;
    public MYSubject blog_relate_subject;
    public MYUserBoughtRecord blog_relate_item;
}
