package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

final class PublishCancelClickListener implements DialogInterface.OnClickListener{

    final PublishActivity activity;

    PublishCancelClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.submitContent();
    }
}
