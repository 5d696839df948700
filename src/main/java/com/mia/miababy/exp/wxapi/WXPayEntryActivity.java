package com.mia.miababy.exp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.EventBusProxy;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Receives the WeChat SDK's pay result and hands it to the pay target (the pay page's
 * onEventWeChatPay); it finishes itself after every response.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        AppInitializer.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK is a paid order; cancel and failure both dispatch false.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBusProxy.dispatchWeChatPay(resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
        finish();
    }
}
