/*
 * Handles the service-category response for the home fragment. On success the category list goes
 * to the fragment's intro view. On failure the network-error page is shown only if no categories
 * are on screen yet.
 */
package com.mia.miababy.module.virtualservice.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceCategoryDTO;
import com.mia.miababy.model.MYServiceCategory;

import java.util.List;

final class ServiceCategoryListener extends ApiCallback<ServiceCategoryDTO> {

	final ServiceHomeFragment fragment;

	ServiceCategoryListener(ServiceHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(VolleyError error) {
		// Categories from an earlier successful load stay visible instead of being replaced by the
		// error page.
		if (!fragment.introView.hasItems()) {
			fragment.pageLoadingView.showNetworkError();
		}
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		// A reply that arrives after the fragment is detached is dropped.
		if (fragment.getActivity() == null) {
			return;
		}

		ServiceCategoryDTO dto = (ServiceCategoryDTO) baseDTO;
		final List<MYServiceCategory> categories = dto.categories.categories;
		fragment.introView.setData(categories);
	}
}
