package com.mia.miababy.module.welcome;

import android.net.Uri;
import android.os.Bundle;

import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * Entry for links opened from outside the app (miyabaobei://app_links?url=...): the link in its url
 * parameter goes through the app's own routing and this screen finishes at once.
 */
@SwipeBackDisabled
public class AppLinksActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null) {
            ActivityNavigator.openUrlOrScheme(this, data.getQueryParameter("url"));
        }
        finish();
    }
}
