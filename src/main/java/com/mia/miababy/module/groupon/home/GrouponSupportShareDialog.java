/*
 * Dialog in the ShareDialog style that sits at the bottom of the screen and holds a
 * GrouponSupportShareView. Its layout and the shareView reference are set up in onCreate, which
 * Dialog runs on the first show() or create() call. Share data is passed through bindShareInfo to
 * the share view.
 */
package com.mia.miababy.module.groupon.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponDetailShareInfo;

/**
 * Bottom-aligned share dialog holding a GrouponSupportShareView.
 */
public final class GrouponSupportShareDialog extends Dialog {
    private GrouponSupportShareView shareView;
    public GrouponSupportShareDialog(@NonNull Context context) {
        super(context, R.style.ShareDialog);
    }

    /**
     * shareView is assigned in onCreate, so this must be called after show().
     */
    public final void bindShareInfo(long remainingMillis, GrouponDetailShareInfo shareInfo) {
        // If onCreate has not run yet, shareView is still null and this line throws a
        // NullPointerException.
        this.shareView.bindShareInfo(remainingMillis, shareInfo);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_support_share_dialog);

        this.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        getContext();
        // The window spans the full display width.
        lp.width = DensityUtil.getDisplayWidth();
        // This lookup must follow setContentView, since the view only exists once the layout is
        // set.
        this.shareView = (GrouponSupportShareView) this.findViewById(R.id.shareView);
    }
}
