/*
 * Fills MemberMibeanNumberView with the member's bean count and expiry text from a member-info
 * response. It hides the view when the request errors, when it returns an alert, or when it brings
 * no content.
 */
package com.mia.miababy.module.personal.member;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberInfoDto;
import com.mia.miababy.model.MemberInfo;

final class MemberInfoRequestCallback extends ApiCallback {
    final MemberMibeanNumberView numberView;

    MemberInfoRequestCallback(MemberMibeanNumberView numberView) {
        this.numberView = numberView;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.numberView.setVisibility(View.GONE);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // The cast assumes the request was made for MemberInfoDto; any other BaseDTO subtype
        // throws ClassCastException.
        MemberInfoDto memberInfoDto = (MemberInfoDto)baseDTO;
        super.onData(memberInfoDto);
        if (memberInfoDto.content == null) {
            numberView.setVisibility(View.GONE);
        } else {
            numberView.setVisibility(View.VISIBLE);
            // Only content is null-checked; member_info is read without a check, so it must be
            // present whenever content is.
            MemberInfo memberInfo = memberInfoDto.content.member_info;
            numberView.beanNumView.setText(memberInfo.mibean);
            numberView.overTimeView.setText(memberInfo.mibean_expire_desp);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.numberView.setVisibility(View.GONE);
    }
}
