package com.mia.miababy.model;

public class OrderIndentifyInfo extends MYData {
    public String tip;
}
