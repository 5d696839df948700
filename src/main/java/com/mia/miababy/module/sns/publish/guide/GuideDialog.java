/*
 * A guide dialog anchored to the bottom of the screen that ignores the back key and outside
 * touches. The only way to close it is to tap its content view, whose listener calls
 * GenericPrefs.markGroupHomePublishGuide and then dismisses the dialog.
 */
package com.mia.miababy.module.sns.publish.guide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;

import com.mia.miababy.exp.R;

public final class GuideDialog extends Dialog{

    public GuideDialog(@NonNull Context context) {
        super(context, R.style.sns_publish_guide_dialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sns_publish_guide_dialog);

        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        findViewById(R.id.sns_publish_guide_dialog_content).setOnClickListener(new GuideDialogClickListener(this));
    }
}
