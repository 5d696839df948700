/*
 * Serializable cart line: item id, chosen item size and quantity.
 */
package com.mia.miababy.model;

import java.io.Serializable;

public class CartData implements Serializable {
    public String item_id;
    public String item_size;
    public int quantity;
}
