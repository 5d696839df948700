/*
 * Top header data: a name and avatar URL shown by BabyLifeHeaderViewHolder.
 */
package com.mia.miababy.module.babylife;

import com.mia.miababy.model.MYData;

public final class BabyLifeHeaderItem extends MYData {
    public String name;
    public String avatarUrl;
}
