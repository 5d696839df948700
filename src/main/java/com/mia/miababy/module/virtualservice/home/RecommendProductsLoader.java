/*
 * Builds the paged recommended-products request from the fragment's current category and city. It
 * sends the request to /v_list/lists/, and RecommendProductsCallback parses the reply.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.miababy.api.ServiceListApi;
import com.mia.miababy.dto.ServiceRecommendProductDTO;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.module.base.RequestCallback;

import java.util.HashMap;
import java.util.Map;

final class RecommendProductsLoader extends ServiceHomeLoader {

	final ServiceHomeFragment fragment;

	public RecommendProductsLoader(ServiceHomeFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	public final void load(RequestCallback callback) {
		final String categoryId = fragment.categoryId;
		final MYCity city = fragment.city;
		// The page comes from the base loader's getPageNumber. Since loadMore just calls load,
		// paging depends entirely on that number.
		final int pageNo = getPageNumber();

		final String url = "/v_list/lists/";
		final Class clazz = ServiceRecommendProductDTO.class;
		final RecommendProductsCallback listener = new RecommendProductsCallback(callback);

		final Map<String, Object> params = new HashMap<>();
		// A null category is sent as "0". The city must be non-null because its ids are read
		// directly. Each page asks for 20 items.
		params.put("category_id", categoryId == null ? "0" : categoryId);
		params.put("province_id", city.province_id);
		params.put("city_id", city.city_id);
		params.put("page", pageNo);
		params.put("count", 20);

		ServiceListApi.requestWithParams(url, clazz, listener, params);
	}

	@Override
	public final void loadMore(RequestCallback callback) {
		load(callback);
	}
}
