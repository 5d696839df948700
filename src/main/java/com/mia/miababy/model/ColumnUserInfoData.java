/*
 * Pairs an integer type with a subject for column user info.
 */
package com.mia.miababy.model;

public class ColumnUserInfoData extends MYData {
    public int type;
    public MYSubject subject;
}
