/*
 * Age divider entry for the list: holds the match age its holder displays and its creating
 * adapter.
 */
package com.mia.miababy.module.babylife;

import com.mia.miababy.model.MYData;

public final class BabyLifeAgeHeaderItem extends MYData {
    final BabyLifeAdapter adapter;

    public String matchAge;

    public BabyLifeAgeHeaderItem(BabyLifeAdapter adapter){
        super();

        this.adapter = adapter;
    }
}
