/*
 * Centered dialog that shows a share poster filled from face-to-face groupon data, with a back
 * button handled by PosterBackClickListener.
 */
package com.mia.miababy.module.groupon.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponFaceToFace;

public final class SupportPosterDialog extends Dialog {
    private TextView backButton;
    private GrouponSupportSharePosters posterView;

    public SupportPosterDialog(@NonNull Context context) {
        super(context, R.style.pink_dialog);
    }


    /**
     * posterView is assigned only in onCreate, so call this after the dialog has been created, for
     * example after show(). A null face is ignored.
     */
    public final void showFace(GrouponFaceToFace face) {
        if (face != null) {
            posterView.bindFace(face);
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_support_poster_dialog);
        this.getWindow().setGravity(Gravity.CENTER);
        posterView = (GrouponSupportSharePosters) this.findViewById(R.id.poster);
        backButton = (TextView) this.findViewById(R.id.back);
        backButton.setOnClickListener(new PosterBackClickListener(this));
    }

}
