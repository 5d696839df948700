/*
 * Model for one headline feed entry, which holds at most one payload (video, album, live, topic or
 * banner) picked by the type string. getStringType() and getTitle() both prefer a server-sent text
 * (type_name, content) and only fall back to switching on type when that text is empty.
 * containType() is the static check for whether a type string is one this model handles. toAlbum()
 * turns a banner entry into an MYSubject so it can be shown where album subjects are expected.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;

//微头条
public class HeadlineInfo extends MYData {

    public static final String TYPE_ALBUM = "album";                      // 专辑导购
    public static final String TYPE_VIDEO = "video";                      // 视频导购
    public static final String TYPE_LIVE = "live";                        // 直播间
    public static final String TYPE_HEADLINE_SPECIAL_SUBJECT = "headline_topic";  // 微头条专题
    public static final String TYPE_BANNER = "banner";  // 微头条banner

    /**
     * 是否已经阅读
     */
    public boolean isRead;
    /**
     * video 视频导购
     */
    public MYSubject video;
    /**
     * album 专辑导购
     */
    public MYSubject album;
    /**
     * live 直播间
     */
    public LiveRoomInfo live;
    /**
     * headline_topic 专题
     */
    public HeadlineSpecialSubject headline_topic;
    /**
     * type_name
     */
    public String type_name;
    /**
     * type (album,video,live,headline_topic,banner)
     */
    public String type;

    /**
     * 标题
     */
    public String content;

    public HeadlineBanner banner;



    /**
     * Returns the label for this entry's kind.
     */
    public String getStringType(){
        String type = "";
        // A non-empty server type_name always wins over the local labels.
        if(!TextUtils.isEmpty(type_name)){
            return type_name;
        }
        // type must be non-null once type_name is empty, because a switch on a null String throws
        // NullPointerException. TYPE_BANNER and unknown types match no case and give "".
        switch (this.type){
            case TYPE_ALBUM: type = ResourceUtils.getString(R.string.headline_type_album); break;
            case TYPE_VIDEO: type = ResourceUtils.getString(R.string.headline_type_video); break;
            case TYPE_LIVE: type = ResourceUtils.getString(R.string.headline_type_live); break;
            case TYPE_HEADLINE_SPECIAL_SUBJECT: type = ResourceUtils.getString(R.string.headline_type_special_subject); break;
        }
        return type;
    }

    /**
     * Returns the display title: content when non-empty, otherwise the title of the payload that
     * type selects. Banner and unknown types give "".
     */
    public String getTitle(){
        String title = "";
        if(!TextUtils.isEmpty(content)){
            return content;
        }
        switch (this.type){
            case TYPE_ALBUM:
                // Only the album branch null-checks its payload. For example, album set but
                // album_article null still gives "".
                title = album != null && album.album_article != null ? album.album_article.title : "";
                break;
            case TYPE_VIDEO:
                // For video, live and headline_topic types, the matching payload field must be
                // non-null or this throws NullPointerException; only a null title is mapped to "".
                title = video.title == null ? "" : video.title;
                break;
            case TYPE_LIVE:
                title = live.title == null ? "" : live.title;
                break;
            case TYPE_HEADLINE_SPECIAL_SUBJECT:
                title = headline_topic.title == null ? "" : headline_topic.title;
                break;
        }
        return title;
    }

    /**
     * Accepts exactly the five TYPE_ constants, compared case-sensitively. null returns false,
     * because equals is called on the constants.
     */
    public static boolean containType(String type){
        return TYPE_ALBUM.equals(type) || TYPE_VIDEO.equals(type) || TYPE_LIVE.equals(type) || TYPE_HEADLINE_SPECIAL_SUBJECT.equals(type) || TYPE_BANNER.equals(type);
    }

    /**
     * Copies banner content, pic, view_num and source into a fresh MYSubject, its album_article
     * and its user_info. banner must be non-null.
     */
    public MYSubject toAlbum(){
        MYSubject subject = new MYSubject();
        subject.album_article = new ColumnArticle();
        subject.user_info = new MYUser();

        subject.album_article.title = banner.content;
        subject.album_article.cover_image = banner.pic;
        subject.view_count = banner.view_num;
        // A banner has no fancy count, so it is set to 0.
        subject.fancied_count = 0;
        subject.user_info.username = banner.source;

        return subject;
    }
}
