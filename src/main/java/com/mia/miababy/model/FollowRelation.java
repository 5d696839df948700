/*
 * Follow state in both directions; boxed Integers stay null when a value is absent.
 */
package com.mia.miababy.model;

public class FollowRelation extends MYData {
    public Integer relation_with_him; // 1 已关注
    public Integer relation_with_me; // 1 已关注
}
