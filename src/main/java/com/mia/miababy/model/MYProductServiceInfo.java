/*
 * Service description plus a list of brief buy info items.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYProductServiceInfo extends MYData {
    public String service_desc;
    public ArrayList<MYProductDetailBuyInfo> item_brief_list;
}
