/*
 * Screen that WeChat opens to deliver the results of login and share requests. onCreate passes the
 * launching intent to the shared WeChat API with this activity as handler, which leads to onResp.
 * Login results send the auth code as a local broadcast and toast on errors; share results toast
 * the outcome and report it through EventBusProxy. The activity finishes after every response,
 * whatever its type.
 */
package com.mia.miababy.exp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ShareTransaction;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth.Resp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the intent to the WeChat API with this activity as the callback for the parsed
        // request or response.
        AppInitializer.getWxApi().handleIntent(getIntent(), this );
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // Only reached for auth responses, which is the type this cast expects.
                String code = ((Resp) resp).code;
                // A non-null code is broadcast locally under the action string as written, with
                // the code in the "code" extra.
                if (code != null) {
                    Intent intent = new Intent();
                    intent.setAction("ACTION_WX_LOGIN_SUCEESS");
                    intent.putExtra("code", code);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                int loginErrorCode = resp.errCode;
                // Runs independently of the code check above: user cancel gets the cancel text,
                // any other non-zero code the failure text.
                if (loginErrorCode != 0) {
                    String resultString = (loginErrorCode == BaseResp.ErrCode.ERR_USER_CANCEL) ? getString(R.string.Weixin_login_cancel) : getString(R.string.Weixin_login_fail);
                    AppUtils.showToast(resultString);
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                int errorCode = resp.errCode;
                // ERR_OK gives the success text, ERR_USER_CANCEL the cancel text, any other code
                // the failure text.
                String result = (errorCode == BaseResp.ErrCode.ERR_OK) ? getString(R.string.Weixin_share_success): (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL) ? getString(R.string.Weixin_share_cancel) : getString(R.string.Weixin_share_fail);
                AppUtils.showToast(result);
                ShareTransaction shareTransaction = ShareTransaction.fromJson(resp.transaction);
                // Without a parsed transaction there is no id or platform to report, so the share
                // target is cleared instead.
                if (shareTransaction == null) {
                    Log.e("WXEntryActivity", "handleShareResult transaction is null");
                    EventBusProxy.clearShareTarget();
                } else {
                    // Success is true only for ERR_OK, so a cancel is reported as not successful.
                    EventBusProxy.dispatchShareEvent(shareTransaction.id, shareTransaction.platform,
                            errorCode == BaseResp.ErrCode.ERR_OK);
                }
                break;
        }
        // Runs for every response type, including ones the switch does not handle.
        finish();
    }
}
