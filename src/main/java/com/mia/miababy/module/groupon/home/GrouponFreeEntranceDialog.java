/*
 * Shows a centred dialog as wide as the screen, with a subtitle built from numString in which the
 * first run of digits is drawn in a highlight colour. Tapping the content area dismisses it,
 * records an analytics event and opens the free product list. Tapping close dismisses it and
 * notifies the optional GrouponCallback through onComplete.
 */
package com.mia.miababy.module.groupon.home;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GrouponFreeEntranceDialog extends Dialog implements View.OnClickListener {

    private GrouponCallback listener;

    public GrouponFreeEntranceDialog(Context context, String numString, GrouponCallback listener) {
        super(context, R.style.ShareDialog);
        this.listener = listener;
        this.getWindow().setGravity(Gravity.CENTER);
        super.setContentView(R.layout.groupon_home_free_entrance_dialog);
        // An outside touch also dismisses the dialog, but that path does not call the listener.
        super.setCanceledOnTouchOutside(true);

        // Overrides the window's layout width so the dialog spans the full screen width from
        // DensityUtil.
        this.getWindow().getAttributes().width = DensityUtil.getScreenWidth();

        findViewById(R.id.content).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);

        TextView subTitleView = (TextView) findViewById(R.id.sub_title);
        SpannableString ss = new SpannableString(numString);

        // Highlight the first number in the subtitle
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(numString);
        // Only the first match is coloured. For "3 free items, 10 left" just "3" (offsets 0 to 1)
        // gets the span, and a string with no digits is shown unstyled.
        if(m.find()){
            int s = m.start();
            int e = m.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
            // edge of the digits.
            ss.setSpan(new ForegroundColorSpan(0xFFFF4A49), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        subTitleView.setText(ss);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the close button reports completion to the listener; the content tap navigates
            // away instead.
            case R.id.close:
                dismiss();
                if(listener != null) {
                    listener.onComplete();
                }
                break;
            case R.id.content:
                dismiss();
                EventTracker.onEventGrouponHomeDialogClick();
                ActivityNavigator.openFreeProductList(getContext());
                break;
        }
    }
}
