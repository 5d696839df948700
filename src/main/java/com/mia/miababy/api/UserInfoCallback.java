/*
 * Handles a user-detail reply by putting the returned user into the session and the data cache,
 * and it does not show errors.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserDetailDTO;
import com.mia.miababy.utils.DataCache;

final class UserInfoCallback extends ApiCallback {
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        // The cast assumes the request asked for UserDetailDTO, since any other DTO type would
        // throw ClassCastException.
        UserDetailDTO data = (UserDetailDTO) dto;
        // A null dto or a missing user skips both the session login and the cache write.
        if (data != null && data.user != null) {
            UserSessionApi.login(data.user);
            DataCache.cacheUser(data.user);
        }
    }
}
