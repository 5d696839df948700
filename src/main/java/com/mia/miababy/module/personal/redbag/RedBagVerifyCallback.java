/*
 * Handles the checkUsable reply for a row's red bag. It copies a positive money value from the
 * reply onto the row's bag and then reports that bag as selected. It is only created by
 * UseRedBagClickListener, which checks that the row's bag is non-null before sending the request.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RedBagVerify;
import com.mia.miababy.model.MyRedBag;

final class RedBagVerifyCallback extends ApiCallback<RedBagVerify> {

	final MyRedBagItemView itemView;
	
	RedBagVerifyCallback(MyRedBagItemView itemView) {
		this.itemView = itemView;
	}
	
	@Override
    public final void onSuccess(BaseDTO dto) {
		MyRedBag redBag = ((RedBagVerify) dto).content;
		// A missing content or a money of 0 or less keeps the bag's current amount; for example, a
		// reply of 0 leaves an existing 5 unchanged.
		if (redBag != null && redBag.money > 0) {
			itemView.redBag.money = redBag.money;
		}
        // The selection is reported even when the reply changed nothing.
        if(itemView.itemChangeListener != null) {
            itemView.itemChangeListener.onRedBagSelected(itemView.redBag);
        }
    }
	
}
