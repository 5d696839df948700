/*
 * Service category: name, logo and target link.
 */
package com.mia.miababy.model;

public class MYServiceCategory extends MYData {
    public String category_name;
    public String logo;
    public String target_url;
}
