/*
 * Callback that ChatBrowseProductView runs after its product card is tapped and sent.
 */
package com.mia.miababy.module.customerservice.view;

public interface ProductClickListener {

    void onProductClick();
}
