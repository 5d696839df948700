package com.mia.miababy.model;

public class ServiceOrderCheckOutInfoContent$MYPayUserInfo extends MYData{
    /**
     * name and cell are plain strings copied from the address object.
     */
    public String name;
    public String cell;
}
