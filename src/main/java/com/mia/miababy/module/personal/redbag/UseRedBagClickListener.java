/*
 * Starts the usability check for the row's red bag when the use button is tapped. The request goes
 * to checkUsable with redbag_id, and RedBagVerifyCallback handles the reply for the same row.
 */
package com.mia.miababy.module.personal.redbag;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.dto.RedBagVerify;

final class UseRedBagClickListener implements View.OnClickListener {
	
	final MyRedBagItemView itemView;
	
	UseRedBagClickListener(MyRedBagItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onClick(View v) {
		// With no bag or an empty id, the tap does nothing and no request is sent.
		if(itemView.redBag != null && !TextUtils.isEmpty(itemView.redBag.getId()))
			RedBagApi.request("/redbag/checkUsable/", RedBagVerify.class, new RedBagVerifyCallback(itemView),
					new ApiParam("redbag_id", itemView.redBag.getId()));
	}

}
