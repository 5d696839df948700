/*
 * A function entry whose icon and name are ints, with a url and a service id.
 */
package com.mia.miababy.model;

public class PlusManagerFunctionData {
    public int type;
    public int icon;
    public int name;
    public String url;
    public String customer_service_id;
}
