/*
 * A return type code string with its display name.
 */
package com.mia.miababy.model;

public class ReturnTypeInfo extends MYData {
    public String return_type_enum; // return, change
    public String return_type_name;
}
