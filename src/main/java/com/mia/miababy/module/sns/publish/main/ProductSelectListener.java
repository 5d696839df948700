/*
 * Callback interface that receives a bought-product record picked or removed from a product view.
 */
package com.mia.miababy.module.sns.publish.main;

import com.mia.miababy.model.MYBoughtRecord;

public interface ProductSelectListener {
    void onProductSelected(MYBoughtRecord product);
}
