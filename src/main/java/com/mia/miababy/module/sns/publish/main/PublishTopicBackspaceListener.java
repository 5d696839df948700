package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class PublishTopicBackspaceListener implements com.vanniktech.emoji.b.a_2 {
    PublishTopicBackspaceListener(PublishTopicActivity activity) {
        this.activity = activity;
    }
    final PublishTopicActivity activity;
    @Override public final void a(View v) {
        // Backspace acts on the last focused edit, just as emoji insertion does.
        this.activity.lastFocusEdit.a();
    }
}
