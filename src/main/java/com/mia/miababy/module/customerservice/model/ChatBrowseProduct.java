/*
 * Holds the product id, image URL and name sent as a browsed product.
 */
package com.mia.miababy.module.customerservice.model;

import com.mia.miababy.model.MYData;

/*
* 浏览商品
*/
public final class ChatBrowseProduct extends MYData {

    public String productId;
    public String imageUrl;
    public String name;
}
