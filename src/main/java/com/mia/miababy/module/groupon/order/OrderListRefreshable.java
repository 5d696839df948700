/*
 * Callback with one no-argument method that implementers use to reload their content.
 */
package com.mia.miababy.module.groupon.order;

public interface OrderListRefreshable {

    void refresh();
}
