/*
 * Brand entry for notes that converts into a search BrandItem.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.sns.search.BrandItem;

public class NotesBrand extends MYData{

	private static final long serialVersionUID = 1L;
    public String name;
    public int position;

    /**
     * Maps id, name and position onto the item's key, text and index.
     */
    public BrandItem convert(){
        BrandItem brandItem = new BrandItem();
        brandItem.key = this.id;
        brandItem.text = this.name;
        brandItem.index = this.position;
        return brandItem;
    }
}
