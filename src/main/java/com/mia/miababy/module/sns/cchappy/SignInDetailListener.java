/*
 * Receives the sign-in detail once SignInDetailCallback has loaded it.
 */
package com.mia.miababy.module.sns.cchappy;

import com.mia.miababy.dto.ClearHappySignInDetailDto;

public interface SignInDetailListener {
    void showSignInDetail(ClearHappySignInDetailDto.SignInDetailInfo signInInfo);
}
