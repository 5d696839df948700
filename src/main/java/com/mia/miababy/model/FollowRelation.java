package com.mia.miababy.model;

public class FollowRelation extends MYData {
    public Integer relation_with_him; // 1 已关注
}
