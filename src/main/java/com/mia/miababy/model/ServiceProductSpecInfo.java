package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class ServiceProductSpecInfo extends MYData {
    public String key_id;
    public String name;
    public ArrayList<ServiceProductSpecInfo> info;
}
