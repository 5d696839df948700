/*
 * Passed to ProductBuyHelper.buy to receive the start and the result of one buy action.
 */
package com.mia.miababy.module.product.detail;

import com.mia.miababy.dto.BaseDTO;

public interface BuyCallback {

	void onBuyStart();

	void onBuyResult(BuyParams buyParams, BaseDTO baseDTO);

}
