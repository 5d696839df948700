/*
 * Lists the two fixed special-sale channels, each with a server id and a display name.
 */
package com.mia.miababy.model;

/**
 * 专场
 */
public enum MYMonopoly {

    MILK_POWDER("10", "奶粉专场"),
    DIAPER("19", "纸尿裤专场");

    public String id;
    public String name;

    private MYMonopoly(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Linear search by id. An unknown or null id falls back to MILK_POWDER and never returns null.
     */
    public static MYMonopoly from(String id) {
        for (MYMonopoly monopoly : values()) {
            if (monopoly.id.equals(id)) {
                return monopoly;
            }
        }
        return MILK_POWDER;
    }

}
