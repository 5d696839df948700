/*
 * Forwards each callback event to a wrapped ApiCallback, so a subclass can intercept one event and
 * call super to pass it on. With a null delegate every forwarded event does nothing, and
 * shouldShowError falls back to the base default of true.
 */
package com.mia.miababy.api;

import com.android.volley.VolleyError;
import com.mia.miababy.dto.BaseDTO;

public class DelegatingCallback <T extends BaseDTO>extends ApiCallback<T>{
    private ApiCallback<T> delegate;

    public DelegatingCallback(ApiCallback<T> delegate){
        this.delegate = delegate;
    }


    /**
     * Final, so wrappers cannot intercept errors; every error goes straight to the delegate.
     */
    @Override
    public final void onError(VolleyError error) {
        if(delegate != null ){
            delegate.onError(error);
        }
    }

    @Override
    public void onSuccess(BaseDTO data) {
        if(delegate != null){
            delegate.onSuccess(data);
        }
    }

    @Override
    protected boolean shouldShowError() {
        if(delegate != null ){
            return delegate.shouldShowError();
        }
        return super.shouldShowError();
    }

    @Override
    public void onAlert(BaseDTO data) {
        if(delegate != null ){
            delegate.onAlert(data);
        }
    }

    @Override
    public void onStart() {
        if(delegate != null ){
            delegate.onStart();
        }
    }
}
