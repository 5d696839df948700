/*
 * Kids' clothing category holding only its name.
 */
package com.mia.miababy.model;

public class KidClothesCategoryInfo extends MYData {
    public String category_name;
}
