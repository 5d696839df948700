/*
 * Callback the installment dialog uses to report the tapped option and the selected index.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.model.AlipayHBInfo;

public interface AlihbSelectListener {
    void onHbSelected(AlipayHBInfo hbInfo, int position);
}
