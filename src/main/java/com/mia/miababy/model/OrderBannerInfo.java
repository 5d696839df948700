package com.mia.miababy.model;

public class OrderBannerInfo extends MYData {
    public MYImage pic;
    public String url;
}
