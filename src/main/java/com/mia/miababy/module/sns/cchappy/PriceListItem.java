/*
 * Text row in the prize list: type 1 holds a description with a colour, and type 2 holds an alert
 * message shown as the empty state.
 */
package com.mia.miababy.module.sns.cchappy;

import com.mia.miababy.model.MYData;

final class PriceListItem extends MYData {
    int type;
    final ClearHappyPriceFragment fragment;
    public String text;
    public String textColor;

    public PriceListItem(ClearHappyPriceFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }
}
