/*
 * One recommended app's name, icon, recommendation text and download url.
 */
package com.mia.miababy.model;

public class RecommendApp extends MYData {
    public String app_name;
    public String icon;
    public String recommand_languge;
    public String download_url;
}
