/*
 * Feeds paged recommended products into the success screen's list. Starting a request updates the
 * load-more state. A response with no content or no products sets noMoreData, which
 * LoadMoreListener checks; a non-empty one is appended, the list is refreshed and page goes up by
 * one. Errors stay silent.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.model.RecommendProductContent;

final class RecommendProductCallback extends ApiCallback<RecommendProduct> {
    final PaySuccessActivity activity;

	RecommendProductCallback(PaySuccessActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onStart() {
        activity.updateLoadMoreState();
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		super.onSuccess(data);
		RecommendProductContent content = ((RecommendProduct)data).content;
        activity.noMoreData = content == null || content.productInfos == null? true: content.productInfos.isEmpty();
		if(!activity.noMoreData) {
            activity.adapter.addRecommendProducts(content);
            activity.adapter.notifyDataSetChanged();
            activity.page += 1;
		}
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}
}
