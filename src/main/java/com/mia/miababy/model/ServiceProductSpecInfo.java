/*
 * A spec node that nests child specs of the same type in info.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ServiceProductSpecInfo extends MYData {
    public String key_id;
    public String name;
    public ArrayList<ServiceProductSpecInfo> info;
}
