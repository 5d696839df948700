/*
 * Wraps one inflated user-center cell. bind shows an entry's name and icon, plus a value for VIP
 * and group-buy entries. A tap sends logged-out users to login and otherwise opens the page for
 * the entry's type.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.UserCenterItem;
import com.mia.miababy.utils.ActivityNavigator;

public final class UserCenterItemView implements View.OnClickListener{

    private Context context;
    private UserCenterItem item;

    private View rootView;
    private TextView titleView;
    private TextView valueView;

    public UserCenterItemView(Context context) {
        this.context = context;
        // Inflated with no parent; the adapter returns this root as the cell and tags it with this
        // holder.
        this.rootView = View.inflate(this.context, R.layout.login_user_info_grid_item_view, null);
        this.titleView = (TextView) rootView.findViewById(R.id.text);
        this.valueView = (TextView) rootView.findViewById(R.id.tip);
        this.rootView.setOnClickListener(this);
    }

    public final View getRootView() {
        return rootView;
    }

    public final void bind(UserCenterItem item) {
        if (item != null) {
            this.item = item;
        }
        this.titleView.setText(item.itemName);
        // The icon is drawn above the title text.
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, item.itemIconId, 0, 0);
        if (item.itemType == UserCenterItem.LoginUserItemType.Vip || item.itemType == UserCenterItem.LoginUserItemType.Groupon) {
            // INVISIBLE rather than GONE keeps the value's space in the cell when the value is
            // empty.
            this.valueView.setVisibility(TextUtils.isEmpty(item.itemValue) ? View.INVISIBLE : View.VISIBLE);
            this.valueView.setText(item.itemValue);
        }

        // Plus members get a slightly darker title color than other users.
        int color = UserSessionApi.isPlusMember() ? 0xFF222222 : 0xFF333333;

        this.titleView.setTextColor(color);
    }

    @Override
    public final void onClick(View v) {
        if (!UserSessionApi.isLoggedIn()) {
            ActivityNavigator.openLoginPage(context);
        } else {
            // The logged-in user is fetched here but used only to open the user's own space for
            // Publish entries.
            MYUser user = UserSessionApi.getLoggedInUser();
            switch (item.itemType) {
                case Vip:
                    ActivityNavigator.openMember(context);
                    break;
                case Groupon:
                    ActivityNavigator.openGrouponOrderList(context);
                    break;
                case Publish:
                    ActivityNavigator.openUserSpace(context, user);
                    break;
                case Collection:
                    // Collection and History need the context to be an Activity for these casts.
                    ActivityNavigator.openCollectList((Activity) this.context);
                    break;
                case History:
                    ActivityNavigator.openBrowserHistory((Activity) context);
                    break;
            }
        }
    }
}
