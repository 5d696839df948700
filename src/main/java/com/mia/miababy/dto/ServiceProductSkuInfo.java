/*
 * DTO for a service product SKU, carrying the SKU's pay product info and its specification rules
 * as key and value pairs.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;

import java.util.List;

public class ServiceProductSkuInfo extends BaseDTO{
    private static final long serialVersionUID = 1L;

    public ServiceOrderCheckOutInfoContent.MYPayProductInfo sku_info;
    public List<SpecRules> spec_rules;

    public class SpecRules{
        public String key;
        public String value;
    }
}
