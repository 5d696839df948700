package com.mia.miababy.api;

/**
 * Paging fields that list requests fill in before building their parameters.
 */
public class RequestPaging {
    public int start;
    public int count;
    /**
     * The id of the item the list belongs to.
     */
    public String label;
}
