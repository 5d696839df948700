/*
 * A price range filter in fen with a no-limit flag. The no-arg constructor leaves both bounds at 0
 * and isAll false.
 */
package com.mia.miababy.model;

public class PriceConditionModel extends MYData{
    private static final long serialVersionUID = 1L;

    public int min_price;   //单位为分
    public int max_price;   //单位为分
    public boolean isAll;

    public PriceConditionModel() {
    }

    public PriceConditionModel(boolean isAll) {
        this.isAll = isAll;
    }

    public boolean isAll() {
        return isAll;
    }
}
