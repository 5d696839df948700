/*
 * Handles the sign-in detail request for the reputation fragment. The content becomes signInInfo
 * and is passed to recordListener when one is set, and the adapter refresh then adds the sign-in
 * row. Alert code 1126 becomes a list-wide error message, and each start of the request clears the
 * previous one.
 */
package com.mia.miababy.module.sns.cchappy;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ClearHappySignInDetailDto;

final class SignInDetailCallback extends ApiCallback {

    final ClearHappyReputationFragment fragment;

    SignInDetailCallback(ClearHappyReputationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO.code == 1126) {
            this.fragment.errorMessage = baseDTO.msg;
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            super.onAlert(baseDTO);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.errorMessage = null;
    }

    @Override
    public final void onData(BaseDTO dto) {
        ClearHappySignInDetailDto signInDetailDto = (ClearHappySignInDetailDto) dto;
        // A response without content still refreshes the list but keeps any earlier signInInfo.
        if (signInDetailDto != null) {
            if (signInDetailDto.content != null) {
                this.fragment.signInInfo = signInDetailDto.content;
                if (this.fragment.recordListener != null) {
                    this.fragment.recordListener.showSignInDetail(this.fragment.signInInfo);
                }
            }
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

}
