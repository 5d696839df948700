package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.model.AlipayHBInfo;

/**
 * Receives choices from PayMethodView. For AliHuabei, onHbInfoChosen comes before
 * onPayMethodChosen.
 */
public interface PaySelectedListener {
    public void onPayMethodChosen(PayMethodView.PayMethod payMethod);
    public void onHbInfoChosen(AlipayHBInfo hbInfo);
}
