/*
 * Group subject link: title, mark, comment text, URL and a from-list flag.
 */
package com.mia.miababy.model;

public class MYProductGroupSubjectInfo extends MYData {
    public String title;
    public String mark;
    public String comment_text;
    public String url;
    public boolean isFromList;
}
