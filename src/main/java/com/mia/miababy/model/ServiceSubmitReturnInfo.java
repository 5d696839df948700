/*
 * Holds the reason string for a submitted return.
 */
package com.mia.miababy.model;

public class ServiceSubmitReturnInfo extends MYData {
    public String reason;
}
