/*
 * Holds a mobile and an email string for reset choices.
 */
package com.mia.miababy.model;

public class ResetMethods extends MYData {
    public String mobile;
    public String email;
}
