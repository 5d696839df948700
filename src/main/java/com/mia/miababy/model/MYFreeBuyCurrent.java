/*
 * Current free-buy state: the event, lottery codes and invite count.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYFreeBuyCurrent extends MYData {
    public MYFreeBuy freeBuy;
    public ArrayList<MYFreeBuyLottery> codes;
    public int invited_count;
}
