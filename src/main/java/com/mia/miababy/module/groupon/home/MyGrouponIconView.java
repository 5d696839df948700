/*
 * Icon with a count badge that opens the user's group-buy order list. Users who are not logged in
 * are sent to the login page instead.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class MyGrouponIconView extends FrameLayout implements View.OnClickListener {

    private TextView numView;

    public MyGrouponIconView(Context context) {
        super(context);
        this.initView();
    }

    public MyGrouponIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public MyGrouponIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    /**
     * Each constructor calls this exactly once. It inflates the layout, keeps the badge view and
     * makes the whole icon clickable.
     */
    private void initView() {
        inflate(getContext(), R.layout.groupon_my_icon_view, this);
        numView = (TextView) this.findViewById(R.id.num);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The login state is checked on every click, so logging in while this view is shown takes
        // effect without rebinding.
        if (!UserSessionApi.isLoggedIn()) {
            ActivityNavigator.openLoginPage(this.getContext());
        } else {
            EventTracker.onEventMyGrouponClick();
            ActivityNavigator.openGrouponOrderList(getContext());
        }
    }

    /**
     * The text is always updated, but the badge is visible only for counts above zero: 0 hides it,
     * 5 shows "5".
     */
    public void setNum(int itemCount) {
        numView.setVisibility(itemCount > 0? VISIBLE: GONE);
        numView.setText(String.valueOf(itemCount));
    }
}
