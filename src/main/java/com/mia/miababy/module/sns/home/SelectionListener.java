/*
 * Callback that receives the position of a selected item.
 */
package com.mia.miababy.module.sns.home;

public interface SelectionListener {
    void onSelected(int position);
}
