/*
 * Keeps its fragment but overrides nothing, so every response gets the base ApiCallback handling.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.UserInfo;

final class UserInfoCallback extends ApiCallback<UserInfo> {
    final SNSHomeAgeFragment fragment;

    UserInfoCallback(SNSHomeAgeFragment fragment) {
        this.fragment = fragment;
    }
}
