/*
 * Holds the item with its SKU and spec lists. It implements Serializable itself instead of
 * extending BaseDTO, because it is nested as ServiceProductFormatDto's content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.ServiceProductSpecInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The specs and SKUs of a service product.
 */
public class ServiceProductFormatInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public MYServiceProductInfo item_info;
	public ArrayList<ServiceProductSkuInfo> sku_lists;
	public ArrayList<ServiceProductSpecInfo> specs_lists;
}
