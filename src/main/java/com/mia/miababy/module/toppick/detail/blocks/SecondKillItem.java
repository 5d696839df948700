/*
 * A toppick block pairing second-kill info with a description text.
 */
package com.mia.miababy.module.toppick.detail.blocks;

import com.mia.miababy.model.MYSecondKillInfo;

public final class SecondKillItem extends ToppickItem {
    public MYSecondKillInfo secondKillInfo;
    public String desc;
}
