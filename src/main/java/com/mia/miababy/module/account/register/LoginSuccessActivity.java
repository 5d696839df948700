/*
 * Shows one of two popups after login or registration: a one-time welcome for a VIP user, or a
 * new-user coupon message passed in the intent. onCreate picks the view from the logged-in user
 * and a stored flag, fills in the coupon text if a message was passed, and finishes at once when
 * neither case applies. Every button finishes the activity, and the VIP entry button first opens
 * vipUrl.
 */
package com.mia.miababy.module.account.register;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.RegisterInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * 登录注册成功页面
 */
@PageTrack
@SwipeBackDisabled
public class LoginSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView dialogTitleText;
    private RelativeLayout couponContainer;
    private TextView couponContentText;
    private TextView okButton;
    private View accountNewUserView;
    private View vipWelcomeView;
    private View vipEntryView;
    private View vipExitView;
    /**
     * Page opened by the VIP entry button through ActivityNavigator.openUrlOrScheme.
     */
    private String vipUrl = "https://m.store.example/card/card_list";

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The new-user OK button and the VIP exit button both just close the page.
        switch (v.getId()) {
            case R.id.new_user_ok_btn:
            case R.id.account_vip_exit:
                finish();
                break;
            case R.id.account_vip_entry:
                ActivityNavigator.openUrlOrScheme(this, vipUrl);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested after super.onCreate but before setContentView, because the window feature
        // must be set before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.activity_new_user);

        accountNewUserView = this.findViewById(R.id.account_new_user);
        dialogTitleText = (TextView) this.findViewById(R.id.new_user_dialog_title);
        couponContainer = (RelativeLayout) this.findViewById(R.id.new_user_dialog_coupon_container);
        couponContentText = (TextView) this.findViewById(R.id.new_user_dialog_coupon_content);
        okButton = (TextView) this.findViewById(R.id.new_user_ok_btn);
        okButton.setOnClickListener(this);

        vipWelcomeView = this.findViewById(R.id.account_vip_welcome);
        vipEntryView = this.findViewById(R.id.account_vip_entry);
        vipExitView = this.findViewById(R.id.account_vip_exit);
        vipEntryView.setOnClickListener(this);
        vipExitView.setOnClickListener(this);

        MYUser user = UserSessionApi.getLoggedInUser();
        // True only for a logged-in VIP whose welcome has not been shown yet. The flag is set just
        // below, so the welcome appears once for as long as the stored flag stays set.
        boolean isShowVipDialog = user != null && user.isMiaVip() && !GenericPrefs.isVipWelcomeOpened();

        // Only one of the two views is visible. When the VIP welcome is shown, the coupon text
        // below is still filled in but stays hidden.
        accountNewUserView.setVisibility(isShowVipDialog ? View.GONE : View.VISIBLE);
        vipWelcomeView.setVisibility(isShowVipDialog ? View.VISIBLE : View.GONE);

        if (isShowVipDialog) {
            GenericPrefs.markVipWelcomeOpened();
        }

        RegisterInfo.NewUserDialogMessage dialogMessage = (RegisterInfo.NewUserDialogMessage) this.getIntent().getSerializableExtra("dialogMessage");
        if (dialogMessage != null) {
            this.dialogTitleText.setText(dialogMessage.popups_title);

            String value = dialogMessage.coupon_value;
            String content = dialogMessage.popups_content;
            // Colors the first value.length() characters, which is the coupon value. For example,
            // value "20" with content " off" gives "20 off", with indices 0 to 2 (end exclusive)
            // colored.
            SpanBuilder spanBuilder = new SpanBuilder(value + content, 0, value.length())
                    .setColor(getResources().getColor(R.color.account_new_user_coupon_value));
            this.couponContentText.setText(spanBuilder.build());
        }

        // 如果什么信息都没有, 直接关闭掉
        if (!isShowVipDialog && dialogMessage == null) {
            finish();
        }
    }

}
