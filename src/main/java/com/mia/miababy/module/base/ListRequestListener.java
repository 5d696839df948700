/*
 * Adapts ApiCallback events for list requests onto a RequestCallback. Errors become
 * onResponse(error, null) and alerts become onResponse(null, data). Each data object is turned
 * into rows by the subclass's parseData before it goes to onData. The ApiCallback start event is
 * forwarded as onFinished, which in this package's callbacks clears the holder's loading flag.
 */
package com.mia.miababy.module.base;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public abstract class ListRequestListener<T extends BaseDTO> extends ApiCallback<T> {

	private final RequestAdapter.ArrayLoadStyle loadStyle;
	private final RequestCallback callback;

	public ListRequestListener(RequestAdapter.ArrayLoadStyle loadStyle, RequestCallback callback) {
		this.loadStyle = loadStyle;
		this.callback = callback;
	}

	public ListRequestListener(RequestCallback callback) {
		this(null, callback);
	}

	@Override
	public final void onError(VolleyError error) {
		callback.onResponse(error, null);
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}

	@Override
	public void onAlert(BaseDTO data) {
		callback.onResponse(null, data);
	}

	@Override
	public final void onStart() {
		callback.onFinished();
	}

	@Override
	public final void onData(T data) {
		callback.onData(parseData(data));
	}

	protected abstract ArrayList<? extends MYData> parseData(T data);

	@Override
	public final void onLoginRequired() {
		super.onLoginRequired();
	}

	/**
	 * False when the listener was built with the one-argument constructor, since loadStyle is then
	 * null.
	 */
	protected final boolean isLoadMore() {
		return loadStyle == RequestAdapter.ArrayLoadStyle.LOAD_MORE;
	}
}
