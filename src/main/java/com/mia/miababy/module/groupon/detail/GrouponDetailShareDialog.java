/*
 * Bottom-anchored share sheet for a groupon, with an optional title, a countdown and four share
 * targets: QQ, WeChat, Moments and face to face. Each click logs a share event with a channel code
 * and forwards to the ShareActionListener if one is set. Every target except face to face then
 * dismisses the sheet. The countdown starts in the constructor, its finish rewrites the title
 * through ShareCountDownListener, and dismiss stops its ticking. Showing the sheet logs a
 * share-open event.
 */
package com.mia.miababy.module.groupon.detail;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GrouponDetailShareDialog extends Dialog implements View.OnClickListener {

    private GrouponCountDownView countDownView;
    /**
     * Package-visible so that ShareCountDownListener can replace its text when the countdown ends.
     */
    TextView titleView;

    public GrouponDetailShareDialog(Context context, String title, long endTime, int serviceNow) {
        super(context, R.style.ShareDialog);
        getWindow().setGravity(Gravity.BOTTOM);
        super.setContentView(R.layout.groupon_detail_share_dialog);
        setCanceledOnTouchOutside(true);
        getWindow().getAttributes().width = DensityUtil.getScreenWidth();
        this.titleView = (TextView) findViewById(R.id.title);
        // A null or empty title hides the view entirely.
        if (TextUtils.isEmpty(title)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            SpannableString spanableInfo = new SpannableString(title);
            // Only the first run of digits gets the color span; in "Need 3 more people", for
            // example, just "3" is colored, and a title with no digits is shown plain.
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(title);
            if (m.find()) {
                spanableInfo.setSpan(new ForegroundColorSpan(0xFFFF4A4A),m.start(),m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.titleView.setText(spanableInfo);
        }
        this.countDownView = (GrouponCountDownView) findViewById(R.id.count_down);
        this.countDownView.start(endTime, serviceNow);
        this.countDownView.setCountDownFinishListener(new ShareCountDownListener(this));
        final View wechat = findViewById(R.id.wechat);
        final View friends = findViewById(R.id.moments);
        wechat.setOnClickListener(this);
        friends.setOnClickListener(this);
        findViewById(R.id.face_to_face).setOnClickListener(this);
        findViewById(R.id.qq).setOnClickListener(this);
    }

    /**
     * May stay null; onClick then only logs the event.
     */
    private ShareActionListener listener;

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public GrouponDetailShareDialog setShareListener(final ShareActionListener l) {
        this.listener = l;
        return this;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Stops the countdown on every dismiss, including the automatic one after a share click.
        countDownView.stopTicking();
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()){
            case R.id.qq:
                EventTracker.onEventShareToClick(5);
                if (this.listener != null) {
                    this.listener.onQqShare();
                }
                break;
            case R.id.wechat:
                EventTracker.onEventShareToClick(1);
                if (this.listener != null) {
                    this.listener.onWechatShare();
                }
                break;
            case R.id.moments:
                EventTracker.onEventShareToClick(2);
                if (this.listener != null) {
                    this.listener.onMomentsShare();
                }
                break;
            case R.id.face_to_face:
                EventTracker.onEventShareToClick(6);
                if (this.listener != null) {
                    this.listener.onFaceToFaceShare();
                }
                // Returns rather than breaks, so face to face leaves the sheet open; all other
                // ids, unknown ones included, fall through to dismiss.
                return;
        }
        this.dismiss();
    }

    @Override
    public final void show() {
        super.show();
        EventTracker.onEventShareClick();
    }

}
