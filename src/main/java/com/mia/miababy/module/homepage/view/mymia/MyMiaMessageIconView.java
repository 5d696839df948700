/*
 * Shows a message-center icon with a tip dot and a numeric unread count, both inflated from a
 * layout in the constructor. Callers set the icon, its tint or the unread count. A tap logs an
 * event and opens the message center on the tab chosen by setSelectedMessageTab. For a logged-out
 * user, it first registers this view as the login target and then opens the login page.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.analytics.EventTracker;

public class MyMiaMessageIconView extends LinearLayout implements View.OnClickListener{

    public MyMiaMessageIconView(Context context) {
        this(context, null);
    }

    public MyMiaMessageIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMiaMessageIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.messg_num, this);
        this.iconView = (ImageView) this.findViewById(R.id.msg_icon);
        this.countView = (TextView) this.findViewById(R.id.msg_num);
        this.tipView = this.findViewById(R.id.msg_tip_view);
        this.setOnClickListener(this);
    }

    /**
     * Static, so one setting governs every instance: when true a positive count is shown as a
     * number, otherwise as the tip dot.
     */
    public static boolean hideTip = false;

    private ImageView iconView;
    private TextView countView;
    private View tipView;

    /**
     * Stays -1 until setSelectedMessageTab is called, and is passed as is to the message center.
     */
    private int selectedTab = -1;

    /**
     * 设置消息图标
     *
     * @param iconId
     */
    public void setMsgIcon(int iconId) {
        this.iconView.setBackgroundResource(iconId);
    }

    public final void setIconHighlighted(boolean highlighted) {
        // mutate() gives this view its own drawable state, so tinting it does not change other
        // users of the same resource drawable.
        Drawable drawable = getResources().getDrawable(R.drawable.home_msg_icon).mutate();
        if (highlighted) {
            drawable = AppUtils.tintDrawable(drawable, Color.WHITE);
        } else {
            // Opaque dark gray, used when the icon is not highlighted.
            drawable = AppUtils.tintDrawable(drawable, 0xFF47464B);
        }
        this.iconView.setBackgroundDrawable(drawable);

    }


    /**
     * 消息中心文字
     *
     * @param num
     */
    public void setMsgCount(int num) {
        if(UserSessionApi.isLoggedIn()) {
            // At most one badge shows. For num 3 with hideTip false, the dot shows and the count
            // hides; with hideTip true, the count shows "3". Zero or less hides both.
            this.tipView.setVisibility(num > 0 && !hideTip ? View.VISIBLE : View.GONE);
            this.countView.setVisibility(num > 0 && hideTip ? View.VISIBLE : View.GONE);
            this.countView.setText(String.valueOf(num));
        }else{
            this.countView.setVisibility(View.GONE);
            this.tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent(2055);
        openMessageCenter();
    }

    public void onEventLogin() {
        openMessageCenter();
    }

    private void openMessageCenter() {
        if (UserSessionApi.isLoggedIn()) {
            // Badges are cleared before leaving. The context must be an Activity for the cast
            // below to work.
            this.countView.setVisibility(View.GONE);
            this.tipView.setVisibility(View.GONE);
            ActivityNavigator.openNewsEnter((Activity) getContext(), selectedTab);
        } else {
            // 跳登录
            EventBusProxy.setLoginTarget(this);
            ActivityNavigator.openLoginPage(getContext());
        }
    }

    public void setSelectedMessageTab(int tab) {
        this.selectedTab = tab;
    }
}
