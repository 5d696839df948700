package com.mia.miababy.module.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import backend.BackendStandIn;

import com.google.gson.Gson;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.exp.wxapi.WXEntryActivity;
import com.mia.miababy.model.ShareTransaction;
import com.mia.miababy.model.WeiXinToken;
import com.mia.miababy.model.WeiXinUserInfo;
import com.mia.miababy.module.account.bind.BindAccountActivity;
import com.mia.miababy.utils.EventBusProxy;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginJobsTest extends BackendTest {

    /**
     * Both fields are set again by openLogin before every test.
     */
    Activity login;
    ThreeLoginView view;

    /** Records the share results handed to the share target. */
    public static class ShareTarget {
        /**
         * Results are kept as strings so a whole run can be compared at once through toString, for
         * example "[p1 weixin true]".
         */
        final List<String> results = new ArrayList<>();

        /**
         * Entries are added in call order, and string concatenation turns a null id into the text
         * "null".
         */
        public void onEventShare(String id, ShareApi.SharePlatfromType platform, Boolean success) {
            results.add(id + " " + platform + " " + success);
        }
    }

    @Before
    public void openLogin() throws Exception {
        login = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://login")));
        // The third-party row sits inside mLogin_Layout, so it is looked up within that layout
        // rather than directly on the activity.
        view = (ThreeLoginView) login.findViewById(R.id.mLogin_Layout).findViewById(R.id.three_login_view);
    }

    /**
     * Expected toast texts are resolved from the app's own string resources, so the assertions do
     * not depend on their wording.
     */
    String string(int id) {
        return login.getString(id);
    }

    /**
     * Each call opens a new callback activity, so every response in a test goes to its own
     * instance.
     */
    static WXEntryActivity openWeChatCallback() {
        return (WXEntryActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
    }

    /** WeChat's code comes back through its callback screen to the login row, which ends in the sign-in stand-in's failure. */
    @Test
    public void weChatCodeReachesTheLoginRowAndTheStandInFails() throws Exception {
        assertEquals(View.VISIBLE, login.findViewById(R.id.weixin_login_button).getVisibility());
        // The button is clicked before the callback screen is opened, so WeChat sign-in has been
        // started when the code arrives.
        login.findViewById(R.id.weixin_login_button).performClick();

        WXEntryActivity callback = openWeChatCallback();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        // The response carries only a code, and Host.settle below lets the work it triggers run
        // before the checks.
        callback.onResp(resp);
        Host.settle();

        assertTrue(callback.isFinishing());
        // With no staged answer, sign-in ends in the loginfair toast, and no session is stored.
        assertEquals(string(R.string.loginfair), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSessionApi.isLoggedIn());
    }

    /** An authorised WeChat user is sent to the server; an unbound one goes to binding, a known one is logged in. */
    @Test
    public void authorisedUserIsBoundOrLoggedInByTheServersAnswer() throws Exception {
        // The staged reply says is_bind true, which the assertions below expect to lead to the
        // binding screen.
        Host.answer(data.getRoot(), "/thruserlogin/otherPlatformLogin/", "{\"code\":200,\"content\":{\"is_bind\":true}}");
        WeiXinToken token = new Gson().fromJson("{\"access_token\":\"t1\"}", WeiXinToken.class);
        WeiXinUserInfo user = new Gson().fromJson("{\"nickname\":\"Ann\",\"headimgurl\":\"http://img/a.png\",\"unionid\":\"u1\"}", WeiXinUserInfo.class);
        // The listener is called directly with a parsed token and user, skipping WeChat itself.
        view.authListener.onLoginSuccess(token, user);
        Host.settle();

        BackendStandIn.Recorded request = first("/thruserlogin/otherPlatformLogin/");
        // The request maps unionid u1 to open_id and access_token t1 to access_token, and sends
        // type "weixin" and is_bind "true".
        assertEquals("u1", request.params.get("open_id"));
        assertEquals("weixin", request.params.get("type"));
        assertEquals("t1", request.params.get("access_token"));
        assertEquals("true", request.params.get("is_bind"));
        Activity bind = Host.openNext();
        assertEquals(BindAccountActivity.class, bind.getClass());
        // The binding screen is expected to show the WeChat nickname "Ann".
        assertTrue(Host.texts(bind).contains("Ann"));

        // This answer replaces the first, and with is_bind false and user_info the same call
        // stores auth_session s7 as the session.
        Host.answer(data.getRoot(), "/thruserlogin/otherPlatformLogin/",
                "{\"code\":200,\"content\":{\"is_bind\":false,\"user_info\":{\"user_id\":\"7\",\"auth_session\":\"s7\"}}}");
        view.authListener.onLoginSuccess(token, user);
        Host.settle();
        assertEquals("s7", UserSessionApi.getAuthSession());
    }

    /** This build shows WeChat alone; QQ and Weibo, when reached, answer cancelled, as does a QQ share. */
    @Test
    public void qqAndWeiboAreHiddenAndAnswerCancelled() throws Exception {
        assertEquals(View.GONE, login.findViewById(R.id.qq_login_button).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.weibo_login_button).getVisibility());
        // The buttons are GONE, but performClick still runs their handlers, which answer with the
        // authorisationcancel toast.
        login.findViewById(R.id.qq_login_button).performClick();
        assertEquals(string(R.string.authorizationcancel), ShadowToast.getTextOfLatestToast());
        // Resetting the toasts keeps the Weibo check from passing on the QQ toast.
        ShadowToast.reset();
        login.findViewById(R.id.weibo_login_button).performClick();
        Host.settle();
        assertEquals(string(R.string.authorizationcancel), ShadowToast.getTextOfLatestToast());

        ShareTarget target = new ShareTarget();
        EventBusProxy.setShareTarget(target);
        QqShareHelper.shareToQzone(login, "file:///a.png", null, "Title", "Text", QqShareHelper.createQqListener());
        // With QQ not installed, the share reports at once, without a settle, as id null, platform
        // qq, failure.
        assertEquals("[null qq false]", target.results.toString());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing com.tencent.mobileqq sends the second share down its other path, which
        // reports an empty id, hence the two spaces in the expected list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        // The target is registered again before the second share, as the last test also does
        // before each answer.
        EventBusProxy.setShareTarget(target);
        QqShareHelper.shareToQzone(login, "file:///a.png", null, "Title", "Text", QqShareHelper.createQqListener());
        Host.settle();
        assertEquals("[null qq false,  qq false]", target.results.toString());
    }

    /** WeChat's share answer reaches the share target by its transaction; without one the target is dropped. */
    @Test
    public void weChatShareAnswerReachesTheShareTarget() throws Exception {
        ShareTarget target = new ShareTarget();
        EventBusProxy.setShareTarget(target);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The transaction is the JSON of a ShareTransaction, and the callback recovers id p1 and
        // platform weixin from it.
        resp.transaction = new ShareTransaction("p1", ShareApi.SharePlatfromType.weixin).toJson();
        WXEntryActivity callback = openWeChatCallback();
        callback.onResp(resp);

        // The result arrives inside onResp itself, with no settle, and the success toast follows.
        assertEquals("[p1 weixin true]", target.results.toString());
        assertEquals(string(R.string.Weixin_share_success), ShadowToast.getTextOfLatestToast());
        assertTrue(callback.isFinishing());

        EventBusProxy.setShareTarget(target);
        // The same response is reused as a cancel with no transaction; afterwards a later dispatch
        // no longer reaches the target, so its size stays 1.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.transaction = null;
        openWeChatCallback().onResp(resp);
        assertEquals(string(R.string.Weixin_share_cancel), ShadowToast.getTextOfLatestToast());
        EventBusProxy.dispatchShareEvent("later", ShareApi.SharePlatfromType.weixin, true);
        assertEquals(1, target.results.size());
    }
}
