/*
 * Shows a maintenance screen whose image URL comes from the "image" extra and is reloaded for each
 * new intent. Tapping refresh disables the button and requests the transition page;
 * RepairRequestCallback opens the home tab on success. Back press is ignored.
 */
package com.mia.miababy.module.errorpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.AppApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

@SwipeBackDisabled
public class ServerRepairActivity extends BaseActivity implements View.OnClickListener {

    private SimpleDraweeView imageView;
    View refreshButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.server_repair);

        this.imageView = (SimpleDraweeView) findViewById(R.id.image);
        this.refreshButton = findViewById(R.id.refresh);
        this.refreshButton.setOnClickListener(this);

        loadImage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadImage(intent);
    }

    private void loadImage(Intent intent) {
        String url = intent.getStringExtra("image");
        ImageLoader.display(url, this.imageView);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // Made unclickable first so repeated taps can't fire overlapping requests before the
        // callback's onStart makes it clickable again.
        this.refreshButton.setClickable(false);
        AppApi.getTransitionPage(new RepairRequestCallback(this));
    }


}
