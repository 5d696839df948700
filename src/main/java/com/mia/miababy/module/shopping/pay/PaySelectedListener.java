package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.model.AlipayHBInfo;

/**
 * Receives choices from PayMethodView. For AliHuabei, onPayMethodChosen comes before
 * onHbInfoChosen.
 */
public interface PaySelectedListener {
    public void onPayMethodChosen(PayMethodView.PayMethod payMethod);
    public void onHbInfoChosen(AlipayHBInfo hbInfo);
}
