package com.mia.miababy.utils;

public final class ShareInfo2 {
    public String content;
    public String url;
    public int  type;
    public String title;
}
