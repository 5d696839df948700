/*
 * Callback for reporting a changed order product, with a variant that also passes a cancel flag.
 */
package com.mia.miababy.module.order.refund;

import com.mia.miababy.model.MYOrderProductInfo;

public interface ProductUpdateListener {

	/**
	 * 商品信息更新
	 */
	void onProductUpdated(MYOrderProductInfo product);

	void onProductUpdatedWithFlag(MYOrderProductInfo product, boolean shouldCancel);

}
