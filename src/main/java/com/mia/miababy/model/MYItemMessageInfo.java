/*
 * Item message holding only its content string.
 */
package com.mia.miababy.model;

public class MYItemMessageInfo extends MYData {
    public String content;
}
