/*
 * Renders one red bag row in either of two modes: a received bag bound by bindReceiveRedBag for
 * the unused, used or expired tab, or a sent bag bound by bindSendRedBag for the unshare, shared
 * or expired tab. setUseRedBag binds a received bag as unused and adds a use button whose click
 * runs UseRedBagClickListener; that listener requests checkUsable, and RedBagVerifyCallback then
 * updates the bag's money and reports it through itemChangeListener. The share button opens a
 * ShareDialog through ShareDialogClickListener, and the dialog calls back onShareToMomentsClick or
 * onShareToWechatClick, which pass shareInfo on to the same listener. The helper listeners read
 * the package-visible redBag, context and itemChangeListener fields, so a bind call must come
 * before any of them can run.
 */
package com.mia.miababy.module.personal.redbag;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.RedBagApi.ReceiveRedBagType;
import com.mia.miababy.api.RedBagApi.SendRedBagType;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.DateTimeUtils;
import com.mia.miababy.utils.NumberFormatUtils;

/**
 * 红包单项View
 */
public final class MyRedBagItemView extends RelativeLayout implements ShareDialog.OnWechatShareClickListener {

    /**
     * Received bag from the last bindReceiveRedBag call. UseRedBagClickListener reads its id, and
     * RedBagVerifyCallback writes its money and passes it on.
     */
    MyRedBag redBag;
    /**
     * Share record from the last bindSendRedBag call, handed to the listener when a share platform
     * is picked.
     */
    private MyRedBagShareInfo shareInfo;
    private View rootView;
    private ImageView iconView;
    private TextView valueView;
    private TextView yuanView;
    private TextView textView;
    private TextView receiveView;
    private ImageView expireIconView;
    private Button useButton;
    private ImageView arrowIconView;
    private TextView sendTimeView;
    private TextView sourceView;
    private TextView validTimeView;
    private TextView tipsView;

    /**
     * Used by the share dialog and the detail listener to open their screens.
     */
    Context context;
    /**
     * May be null, so every callback that uses it checks it first.
     */
    RedBagSelectionListener itemChangeListener;

    public MyRedBagItemView(Context context) {
        super(context);
        this.context = context;
        // With a non-null root the inflater attaches the layout to this view and returns the root,
        // so rootView is this view itself and getView returns this.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.red_envelope_listview_item, this);
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        valueView = (TextView) rootView.findViewById(R.id.red_envelope_value);
        yuanView= (TextView) rootView.findViewById(R.id.red_envelope_yuan);
        textView = (TextView) rootView.findViewById(R.id.red_envelope_text);
        receiveView = (TextView) rootView.findViewById(R.id.receive_red_envelope);
        expireIconView = (ImageView) rootView.findViewById(R.id.to_expire_text);
        useButton = (Button) rootView.findViewById(R.id.use_red_envelope_button);
        arrowIconView = (ImageView) rootView.findViewById(R.id.jiantou_icon);
        sendTimeView = (TextView) rootView.findViewById(R.id.send_time);
        sourceView = (TextView) rootView.findViewById(R.id.mSource);
        validTimeView = (TextView) rootView.findViewById(R.id.red_envelope_valid_time);
        tipsView = (TextView) rootView.findViewById(R.id.item_tips_text);
    }

    public final View getView() {
        return rootView;
    }

    /**
     * A null bag or tab returns before anything changes, so the row keeps its earlier content.
     * Every tab hides the receive text, use button, arrow, send time and tips. Only the unused tab
     * can show the expiry icon, and only the expired tab switches to the expired icon and grey
     * text. Money, source and validity are then filled in the same way for every tab.
     */
    public final void bindReceiveRedBag(MyRedBag redBag, ReceiveRedBagType tabType) {
        if (redBag == null || tabType == null) return;

        this.redBag = redBag;

        if(ReceiveRedBagType.unused.equals(tabType)) {
            //未使用
            receiveView.setVisibility(GONE);
            useButton.setVisibility(GONE);
            arrowIconView.setVisibility(GONE);
            sendTimeView.setVisibility(GONE);
            tipsView.setVisibility(GONE);
            // Within the unused tab, the icon marks a bag that isExpired reports as expired but
            // that has not yet moved to the expired tab.
            if (redBag.isExpired()) {
                expireIconView.setVisibility(VISIBLE);
            } else {
                expireIconView.setVisibility(GONE);
            }
            iconView.setBackgroundResource(R.drawable.red_envelope_item);
        } else if(ReceiveRedBagType.used.equals(tabType)) {
            //已使用
            receiveView.setVisibility(GONE);
            useButton.setVisibility(GONE);
            arrowIconView.setVisibility(GONE);
            sendTimeView.setVisibility(GONE);
            tipsView.setVisibility(GONE);
            expireIconView.setVisibility(GONE);
            iconView.setBackgroundResource(R.drawable.red_envelope_item);
        } else if(ReceiveRedBagType.expired.equals(tabType)) {
            //已失效
            receiveView.setVisibility(GONE);
            useButton.setVisibility(GONE);
            arrowIconView.setVisibility(GONE);
            sendTimeView.setVisibility(GONE);
            tipsView.setVisibility(GONE);
            expireIconView.setVisibility(GONE);
            iconView.setBackgroundResource(R.drawable.red_envelope_item_expire);
            // All six text views get the same colour resource, so the value, unit, labels, source
            // and validity all look disabled together.
            valueView.setTextColor(DensityUtil.getColor(R.color.shopping_checkout_red_bag_view_color));
            yuanView.setTextColor(DensityUtil.getColor(R.color.shopping_checkout_red_bag_view_color));
            textView.setTextColor(DensityUtil.getColor(R.color.shopping_checkout_red_bag_view_color));
            receiveView.setTextColor(DensityUtil.getColor(R.color.shopping_checkout_red_bag_view_color));
            sourceView.setTextColor(DensityUtil.getColor(R.color.shopping_checkout_red_bag_view_color));
            validTimeView.setTextColor(DensityUtil.getColor(R.color.shopping_checkout_red_bag_view_color));
        }

        // The money is turned into a string by concatenation before it is formatted for display.
        valueView.setText(NumberFormatUtils.formatString("" + redBag.money));
        //来源
        if (TextUtils.isEmpty(redBag.source)) {
            sourceView.setVisibility(GONE);
        } else {
            sourceView.setVisibility(VISIBLE);
            sourceView.setText(ResourceUtils.getString(R.string.red_bag_source, redBag.source));
        }
        //有效期
        if (TextUtils.isEmpty(redBag.use_starttime)) {
            validTimeView.setVisibility(GONE);
        } else {
            validTimeView.setVisibility(VISIBLE);
            StringBuilder validTime = new StringBuilder();
            validTime.append(DateTimeUtils.formatUnixSeconds(redBag.use_starttime));
            if (!TextUtils.isEmpty(redBag.use_endtime)) {
                validTime.append(" ~ ");
                validTime.append(DateTimeUtils.formatUnixSeconds(redBag.use_endtime));
            }
            validTimeView.setText(ResourceUtils.getString(R.string.red_bag_validTime, validTime.toString()));
        }
    }

    /**
     * A null share record or tab returns with no changes. The unshare and expired tabs show money
     * and validity. The shared tab shows the subtitle and send time instead, and makes the row
     * open the detail page only when share_id is set; otherwise it clears the row's click listener
     * so a reused row does not open the previous share. The share-button block below runs for
     * every tab.
     */
    public final void bindSendRedBag(final MyRedBagShareInfo shareInfo, SendRedBagType tabType) {
        if (shareInfo == null || tabType == null) return;
        this.shareInfo = shareInfo;

        // Both the unshare and expired tabs take this branch; only their icon and colour handling
        // differs.
        if (SendRedBagType.unshare.equals(tabType) || SendRedBagType.expired.equals(tabType)) {
            receiveView.setVisibility(GONE);
            arrowIconView.setVisibility(GONE);
            sendTimeView.setVisibility(GONE);
            sourceView.setVisibility(GONE);
            if (SendRedBagType.expired.equals(tabType)) {//已失效
                expireIconView.setVisibility(GONE);
                iconView.setBackgroundResource(R.drawable.red_envelope_item_expire);
                valueView.setTextColor(DensityUtil.getColor(R.color.shopping_checkout_red_bag_view_color));
                textView.setTextColor(DensityUtil.getColor(R.color.shopping_checkout_red_bag_view_color));
                yuanView.setTextColor(DensityUtil.getColor(R.color.shopping_checkout_red_bag_view_color));
                validTimeView.setTextColor(DensityUtil.getColor(R.color.shopping_checkout_red_bag_view_color));
                tipsView.setTextColor(DensityUtil.getColor(R.color.shopping_checkout_red_bag_view_color));
            } else {
                // Within the unshare tab, isExpired on the share record controls the expiry icon.
                if (shareInfo.isExpired()) {
                    expireIconView.setVisibility(VISIBLE);
                } else {
                    expireIconView.setVisibility(GONE);
                }
            }
            valueView.setText(NumberFormatUtils.formatString("" + shareInfo.money));
            //有效期
            if (TextUtils.isEmpty(shareInfo.use_starttime)) {
                validTimeView.setVisibility(GONE);
            } else {
                validTimeView.setVisibility(VISIBLE);
                StringBuilder validTime = new StringBuilder();
                if (!TextUtils.isEmpty(shareInfo.use_endtime)) {
                    validTime.append(DateTimeUtils.formatUnixSeconds(shareInfo.use_endtime));
                }
                validTimeView.setText(ResourceUtils.getString(R.string.red_bag_share_validTime, validTime.toString()));
            }
            tipsView.setVisibility(GONE);
        } else if (SendRedBagType.shared.equals(tabType)) {

            // The shared tab never shows the expiry icon, source, arrow, validity or tips.
            expireIconView.setVisibility(GONE);
            sourceView.setVisibility(GONE);
            arrowIconView.setVisibility(GONE);
            validTimeView.setVisibility(GONE);
            tipsView.setVisibility(GONE);

            valueView.setText(NumberFormatUtils.formatString("" + shareInfo.money));
            // An empty subtitle hides the receive text.
            if (TextUtils.isEmpty(shareInfo.subtitle)) {
                receiveView.setVisibility(GONE);
            } else {
                receiveView.setVisibility(VISIBLE);
                receiveView.setText(shareInfo.subtitle);
            }

            //红包发送时间
            if (TextUtils.isEmpty(shareInfo.share_time)) {
                sendTimeView.setVisibility(GONE);
            } else {
                sendTimeView.setVisibility(VISIBLE);
                sendTimeView.setText(ResourceUtils.getString(R.string.red_bag_send_time, DateTimeUtils.formatUnixSeconds(shareInfo.share_time)));
            }

            //详情
            if(!TextUtils.isEmpty(shareInfo.share_id))
                rootView.setOnClickListener(new ShareIdClickListener(this, shareInfo));
            else
                rootView.setOnClickListener(null);
        }

        //分享按钮
        if (TextUtils.isEmpty(shareInfo.share_button_text) || TextUtils.isEmpty(shareInfo.share_wap_url)
                || shareInfo.share_info == null || SendRedBagType.expired.equals(tabType)) {
            // Reached when the button text, the wap url or share_info is missing, or when the tab
            // is expired. The arrow takes the button's place except on the expired tab, where both
            // stay hidden.
            useButton.setVisibility(GONE);
            arrowIconView.setVisibility(SendRedBagType.expired.equals(tabType) ? GONE : VISIBLE);
        } else {
            // Every share field is present and the tab is not expired, so the button replaces the
            // arrow and uses the server's label.
            arrowIconView.setVisibility(GONE);
            useButton.setVisibility(VISIBLE);
            useButton.setText(shareInfo.share_button_text);
            // The dialog reports the chosen platform back to this view through
            // OnWechatShareClickListener.
            useButton.setOnClickListener(new ShareDialogClickListener(this));
        }
    }

    /**
     * Moments passes true and chat passes false as the second argument, which is how the listener
     * tells the two platforms apart.
     */
    @Override
    public final void onShareToMomentsClick() {
        if (itemChangeListener != null) {
            itemChangeListener.onShareInfoSelected(shareInfo, true);
        }
    }

    @Override
    public final void onShareToWechatClick() {
        if (itemChangeListener != null) {
            itemChangeListener.onShareInfoSelected(shareInfo, false);
        }
    }

    public final void setRedBagItemChangeListener(RedBagSelectionListener listener) {
        this.itemChangeListener = listener;
    }

    /**
     * Binds the bag as unused and then always shows the use button when the redBag field is set. A
     * usable bag gets an enabled pink button that starts the checkUsable request. Any other bag
     * gets a disabled grey button, and a disabled view does not deliver clicks.
     */
    public final void setUseRedBag(MyRedBag myRedBag) {
        this.bindReceiveRedBag(myRedBag, ReceiveRedBagType.unused);
        if (redBag != null) {
            useButton.setVisibility(VISIBLE);
            if (redBag.ifUsable()) {
                useButton.setEnabled(true);
                useButton.setText(R.string.use);
                useButton.setBackgroundResource(R.drawable.btn_pink);
                useButton.setOnClickListener(new UseRedBagClickListener(this));
            } else {
                useButton.setEnabled(false);
                useButton.setText(R.string.cannot_use);
                useButton.setBackgroundResource(R.drawable.bg_coupon_nouse);
            }
        } else {
            // Reached only when no bag has been bound yet, so there is nothing to act on.
            useButton.setVisibility(GONE);
        }
    }

}
