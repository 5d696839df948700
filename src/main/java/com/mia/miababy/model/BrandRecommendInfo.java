/*
 * Four string identifiers attached to a brand recommendation, with no logic.
 */
package com.mia.miababy.model;

public class BrandRecommendInfo extends MYData {
    public String exp_id;
    public String recs_id;
    public String sku;
    public String ruuid;
}
