/*
 * Generic container screen that picks a fragment from the host of the launch URI and places it in
 * R.id.container under a common header. The title query parameter overrides each host's default
 * title, and an empty title hides the header. A missing URI, an empty host, an unknown host or a
 * missing required id ends the activity through BaseActivity.finish, which may start HomeActivity
 * when no other tracked activity remains.
 */
package com.mia.miababy.module.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.groupon.home.GrouponTabFragment;
import com.mia.miababy.module.homepage.ui.HomeChannelFragment;
import com.mia.miababy.module.shop.cshop.CShopFragment;
import com.mia.miababy.module.sns.home.MYGroupChannelFragment;
import com.mia.miababy.module.sns.home.SNSHomeExpertTabFragment;
import com.mia.miababy.module.virtualservice.home.ServiceCategoryDetailFragment;
import com.mia.miababy.module.virtualservice.home.ServiceHomeFragment;

@PageTrack
@ScrollListener
public class MYFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_container);
        CommonHeader header = (CommonHeader) findViewById(R.id.header);
        // The right header button is hidden for every host.
        header.getRightButton().setVisibility(View.GONE);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri == null) {
            finish();
            return;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            finish();
            return;
        }
        BaseFragment fragment = null;
        String title = uri.getQueryParameter("title");
        switch (host) {
            case "service":
                if (TextUtils.isEmpty(title)) {
                    title = "亲子服务";
                }
                String id = uri.getQueryParameter("id");
                // An id of "0" is treated like a missing id and opens ServiceHomeFragment; any
                // other id opens that category's detail fragment.
                if ("0".equals(id)) {
                    id = null;
                }
                fragment = id == null ? new ServiceHomeFragment() : ServiceCategoryDetailFragment.newInstance(id);
                break;
            case "cshop":
                if (TextUtils.isEmpty(title)) {
                    title = "九个妈妈";
                }
                fragment = new CShopFragment();
                break;
            case "groupon_home":
                // This host has no default title, so without a title parameter the header is
                // hidden.
                String nav_id = uri.getQueryParameter("nav_id");
                fragment = GrouponTabFragment.newInstance(nav_id);
                break;
            case "group_channel":
                if (TextUtils.isEmpty(title)) {
                    title = "乐宝圈频道";
                }
                String channelID = uri.getQueryParameter("id");
                String source = uri.getQueryParameter("source");
                // group_channel needs an id; without one the page finishes before any fragment is
                // made.
                if (TextUtils.isEmpty(channelID)) {
                    finish();
                    return;
                }
                fragment = MYGroupChannelFragment.newInstance(null, channelID, source);
                break;
            case "channel":
                if (TextUtils.isEmpty(title)) {
                    title = "频道";
                }
                String homeChannelID = uri.getQueryParameter("id");
                if (TextUtils.isEmpty(homeChannelID)) {
                    finish();
                    return;
                }
                fragment = HomeChannelFragment.newInstance(homeChannelID);
                break;
            case "group_talnets":
                // This host ignores the title parameter and always uses its fixed title.
                title = "乐宝圈达人";
                fragment = new SNSHomeExpertTabFragment();
                break;
            default:
                finish();
                return;
        }
        if (!TextUtils.isEmpty(title)){
            header.getTitleTextView().setText(title);
        }else {
            header.setVisibility(View.GONE);
        }
        // On recreation the fragment manager restores the earlier fragment, so one is added only
        // on a first create to avoid stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
