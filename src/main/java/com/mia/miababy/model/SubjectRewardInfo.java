/*
 * One reward: the user, the amount as a double, and the creation time.
 */
package com.mia.miababy.model;

public class SubjectRewardInfo extends MYData {
    public MYUser user;
    public double amount;
    public String create_time;
}
