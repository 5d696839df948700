/*
 * Holds both outlet layouts, a multi-item one and a single-item one.
 */
package com.mia.miababy.model;

public class PlusOutletInfo extends MYData {
    public PlusOneAndSixOutlet plus_outlets;
    public PlusSingleOutlet single_outlets;
}
