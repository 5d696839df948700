/*
 * Turns a recommended-products response into the list the shared list-request machinery works
 * with. RecommendProductsLoader creates it around the caller's RequestCallback.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceRecommendProductDTO;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;

final class RecommendProductsCallback extends ListRequestListener {

	public RecommendProductsCallback(RequestCallback callback) {
		super(callback);
	}

	@Override
	protected final ArrayList parseData(BaseDTO baseDTO) {
		// The cast relies on the request being made with ServiceRecommendProductDTO as its
		// response class, as RecommendProductsLoader does.
		ServiceRecommendProductDTO dto = (ServiceRecommendProductDTO) baseDTO;
		return dto.products.products;
	}
}
