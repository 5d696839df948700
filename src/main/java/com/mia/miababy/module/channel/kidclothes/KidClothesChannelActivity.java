/*
 * Hosts KidClothesChannelFragment with the cart header shown, under a translucent status bar and
 * with swipe-back disabled.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.os.Bundle;

import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

@PageTrack
@SwipeBackDisabled
public class KidClothesChannelActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_kid_clothes_activity);
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate in the container.
        if (savedInstanceState == null) {
            KidClothesChannelFragment fragment = KidClothesChannelFragment.newInstance(true);
            this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }
}
