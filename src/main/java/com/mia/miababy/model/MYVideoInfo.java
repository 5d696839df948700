package com.mia.miababy.model;

public class MYVideoInfo extends MYData {
    public Integer is_outer;//是否是外链地址，0：不是，1：是
    public Integer subject_id;//主题ID
    public String cover_image;//封面图地址
    public String video_time;//视频时长
    public Integer status;//状态
    public String video_url;//视频地址
    public String video_type;//视频类型
}
