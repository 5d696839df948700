/*
 * Kids' clothing SPU: id, image, price text and model id.
 */
package com.mia.miababy.model;

public class KidClothesSpu extends MYData {
    public String children_spu_id;
    public MYImage image;
    public String sale_price;
    public String model_id;
}
