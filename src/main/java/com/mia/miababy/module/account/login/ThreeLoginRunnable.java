/*
 * Turns a finished third-party authorization into a login request. It reads the provider from the
 * token's authtype, copies the open id, nickname, avatar and access token out of the matching
 * token and user classes into a ThreeLoginParameters, tags it with the login type, and hands it to
 * ThreeLoginView.requestThreeLogin on the owner's view. The token and user must be the concrete
 * classes for that provider, or the casts throw ClassCastException.
 */
package com.mia.miababy.module.account.login;

import com.mia.miababy.api.UserApi.ThreeLoginType;
import com.mia.miababy.model.AuthToken;
import com.mia.miababy.model.AuthUser;
import com.mia.miababy.model.QQToken;
import com.mia.miababy.model.QQUserInfo;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.model.WeiBoToken;
import com.mia.miababy.model.WeiBoUserInfo;
import com.mia.miababy.model.WeiXinToken;
import com.mia.miababy.model.WeiXinUserInfo;

final class ThreeLoginRunnable implements Runnable {

    private final AuthToken token;
    private final ThirdPartyAuthListener owner;
    private final AuthUser user;

    ThreeLoginRunnable(ThirdPartyAuthListener owner, AuthToken token, AuthUser user) {
        this.owner = owner;
        this.token = token;
        this.user = user;
    }

    @Override
    public final void run() {
        ThreeLoginType type;
        // Each case fills the same four fields plus the type before sending, so the server always
        // gets a complete parameter set.
        ThreeLoginParameters parameters = new ThreeLoginParameters();
        // Any authtype other than 2, 3 or 4 matches no case, and no request is sent.
        switch (token.authtype) {
            // WeiXin
            case 4:
                // The WeiXin open_id is taken from the user's union id, not from the token, while
                // the other two providers read it from their token.
                parameters.open_id = ((WeiXinUserInfo) user).getUnionid();
                parameters.nickName = ((WeiXinUserInfo) user).getNickname();
                parameters.icon = ((WeiXinUserInfo) user).getHeadimgurl();
                parameters.access_token = ((WeiXinToken) token).getAccess_token();
                type = ThreeLoginType.weixin;
                parameters.type = type;
                ThreeLoginView.requestThreeLogin(this.owner.view, parameters);
                break;
            // WeiBo
            case 2:
                // WeiBo takes the uid from the token as open_id and the profile image url as the
                // icon.
                parameters.open_id = ((WeiBoToken) token).getUid();
                parameters.nickName = ((WeiBoUserInfo) user).getName();
                parameters.icon = ((WeiBoUserInfo) user).getProfile_image_url();
                parameters.access_token = ((WeiBoToken) token).getAccess_token();
                type = ThreeLoginType.weibo;
                parameters.type = type;
                ThreeLoginView.requestThreeLogin(this.owner.view, parameters);
                break;
            // QQ
            case 3:
                // QQ takes the openid from the token and the figureurl_qq_2 image as the icon.
                parameters.open_id = ((QQToken) token).getOpenid();
                parameters.nickName = ((QQUserInfo) user).getNickname();
                parameters.icon = ((QQUserInfo) user).getFigureurl_qq_2();
                parameters.access_token = ((QQToken) token).getAccess_token();
                type = ThreeLoginType.qq;
                parameters.type = type;
                ThreeLoginView.requestThreeLogin(this.owner.view, parameters);
                break;
        }
    }
}
