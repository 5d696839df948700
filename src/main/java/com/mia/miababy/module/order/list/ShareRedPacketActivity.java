/*
 * Lets the user choose items from a list and share them through a ShareDialog. onCreate takes the
 * superior code from the intent URI's superCode query parameter, or from the superior_code extra
 * when there is no URI. It then requests share info for that code, with a callback built around
 * this activity. The share button opens the dialog only when something is selected, and the two
 * WeChat entries share content from shareData. A successful share re-requests share info for the
 * selection, reports the share for redBagId and closes the activity.
 */
package com.mia.miababy.module.order.list;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.ShareApi.SharePlatfromType;
import com.mia.miababy.api.ShareRedPacketHelper;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.ShareRedPacketDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent.SharePlatform;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 可以选择订单进行分享
 */
public class ShareRedPacketActivity extends BaseActivity implements View.OnClickListener, ShareDialog.OnWechatShareClickListener{

    private ListView orderListView;
    PageLoadingView pageLoadingView;
    private TextView shareButton;
    ShareRedPacketDto shareData;
    String redBagId;

    ShareItemAdapter adapter;
    private String selectedShareId;
    private String superiorCode;
    private ShareDialog shareDialog;
    private String shareErrorMessage;

    void setShareItems(ArrayList list) {
        adapter.setItems(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_redpacket);
        this.initTitleBar();

        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.setEmptyText(R.string.shareEmpty);

        orderListView = (ListView)findViewById(R.id.orderList);
        pageLoadingView.setContentView(findViewById(R.id.redPacketContent));

        shareButton = (TextView)findViewById(R.id.shareBtn);
        shareButton.setOnClickListener(this);

        mHeader.getTitleTextView().setText(R.string.shareTitle);

        Uri uri = this.getIntent().getData();
        if (null == uri) {
            this.superiorCode = this.getIntent().getStringExtra("superior_code");
        } else {
            this.superiorCode = uri.getQueryParameter("superCode");
        }
        this.shareErrorMessage = this.getResources().getString(R.string.shareError);
        adapter = new ShareItemAdapter(this);
        orderListView.setAdapter(adapter);

        // Both WeChat platforms go in the dialog's exclude list. This activity takes their clicks
        // through the OnWechatShareClickListener methods below.
        SharePlatform[] excludeList = new SharePlatform[2];
        excludeList[0] = SharePlatform.weixin;
        excludeList[1] = SharePlatform.friends;
        shareDialog = new ShareDialog(this, excludeList);
        shareDialog.setOnWechatShareClickListener(this);
        
        this.loadShareInfo(null);
    }

    private void loadShareInfo(String orderCode) {
        pageLoadingView.showLoading();
        
        // A null orderCode sends a null sku_id, as on first load and on error refresh.
        String superiorCode = this.superiorCode;
        ShareRedPacketCallback callback = new ShareRedPacketCallback(this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("superior_code", superiorCode);
        params.put("sku_id", orderCode);
        ShareRedPacketHelper.request("/order/shareOrderInfo/", ShareRedPacketDto.class, callback, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shareBtn:
                this.selectedShareId = adapter.getSelectedIds();
                // An empty or null id string means nothing is selected, so only a toast is shown.
                if (TextUtils.isEmpty(this.selectedShareId)) {
                    Toast.makeText(this, shareErrorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    EventBusProxy.setShareTarget(this);
                    shareDialog.show();
                }
                break;
        }
    }

    public void onEventErrorRefresh() {
        this.loadShareInfo(null);
    }

    public void onEventShare(String shareId, SharePlatfromType platformType, boolean isSuccess){
        // Only a success acts; a failed share leaves the activity open with its selection.
        if (isSuccess) {
            this.loadShareInfo(this.selectedShareId);

            RedBagApi.noticeRedBagShare(redBagId, new RedBagVerifyCallback(this));

            finish();
        }
    }

    @Override
    public void onShareToMomentsClick() {
        // Moments sharing passes the selected items with the friends content, while WeChat sharing
        // below uses only the weixin content.
        ShareRedPacketHelper.shareRedPacket(this, adapter.getSelectedItems(), shareData.getShareContent(SharePlatform.friends));
    }

    @Override
    public void onShareToWechatClick() {
        WeixinShareUtils.shareContentWithTitleFallback(shareData.getShareContent(SharePlatform.weixin));
    }
}
