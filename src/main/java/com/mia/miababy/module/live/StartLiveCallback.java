/*
 * Callback for the start-live request; with no overrides, each response goes through ApiCallback's
 * own handling.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class StartLiveCallback extends ApiCallback<BaseDTO> {

	final LiveActivity activity;

	StartLiveCallback(LiveActivity activity) {
		this.activity = activity;
	}
}
