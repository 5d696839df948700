/*
 * Centered dialog offering two choices, add photos or add a video. Each choice forwards to a
 * MediaChoiceListener and then closes the dialog. The listener is supplied after construction
 * through setListener; until one is set, taps do nothing and the dialog stays open.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class PublishImageVideoDialog extends Dialog implements View.OnClickListener {
    private MediaChoiceListener listener;

    private TextView imageButton;
    private TextView videoButton;

    public PublishImageVideoDialog(Context context) {
        super(context, R.style.xg_dialog);
        this.getWindow().setGravity(Gravity.CENTER);
        super.setContentView(R.layout.publish_image_video_dialog);
        this.imageButton = (TextView)this.findViewById(R.id.publish_image_button);
        this.videoButton = (TextView)this.findViewById(R.id.publish_video_button);
        this.imageButton.setOnClickListener(this);
        this.videoButton.setOnClickListener(this);
    }

    /**
     * A null argument is ignored, so this cannot clear a listener that is already set.
     */
    public final void setListener(MediaChoiceListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public final void onClick(View v) {
        if (this.listener == null) {
            return;
        }

        // Dismissal happens after the callback, so the listener runs while the dialog is still
        // showing; ids other than the two buttons fall through with no effect.
        switch(v.getId()) {
            case R.id.publish_image_button:
                this.listener.onImageChosen();
                dismiss();
                break;

            case R.id.publish_video_button:
                this.listener.onVideoChosen();
                dismiss();
                break;
        }
    }

}
