/*
 * Callback for the end-live request; it overrides no handler, so each response goes through
 * ApiCallback's own handling.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class EndLiveCallback extends ApiCallback<BaseDTO> {

	final LiveActivity activity;

	EndLiveCallback(LiveActivity activity) {
		this.activity = activity;
	}
}
