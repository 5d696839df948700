/*
 * Serializable pair of a back-navigation title and URL, built through its single constructor.
 */
package com.mia.miababy.model;

import java.io.Serializable;

public class MYPromotionBackInfo implements Serializable {
    public String backTitle;
    public String backUrl;

    public MYPromotionBackInfo(String backTitle, String backUrl) {
        this.backTitle = backTitle;
        this.backUrl = backUrl;
    }
}
