/*
 * Result of a sign-in request: a message, a url and mibean_num.
 */
package com.mia.miababy.model;

public class TaskCenterSignResult extends MYData {
    /** 提示语 */
    public String word;
    public String url;
    public String mibean_num;
}
