/*
 * Plain holder for one browsed product: an id, a time, a name, a photo and a brand. Each has a
 * getter and setter pair, with no checks or defaults.
 */
package com.mia.miababy.dao;

import java.util.Date;

/**
 * One product in the browsing history: a row of ProductHistoryManager's table.
 */
public class ProductHistory {
    private String id;
    /**
     * Date is mutable, and getTime returns the stored object itself, so a caller that changes it
     * changes this record too.
     */
    private Date time;
    private String productName;
    private String productPhoto;
    private String brandName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPhoto() {
        return productPhoto;
    }

    public void setProductPhoto(String productPhoto) {
        this.productPhoto = productPhoto;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
