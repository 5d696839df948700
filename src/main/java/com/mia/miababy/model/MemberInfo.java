package com.mia.miababy.model;

public class MemberInfo extends MYData {
    public String mibean;
    public String mibean_expire_desp;
}
