/*
 * Receives the string value a user picked from a selection.
 */
package com.mia.miababy.module.product.detail.view;

public interface OnValueSelectListener {
    void onValueSelected(String value);
}
