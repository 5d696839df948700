package com.mia.miababy.model;

public class TaskCenterInfo extends MYData {
    public TaskShareInfo share_info;
}
