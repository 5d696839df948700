/*
 * Tips banner with a message, a button label and a white background; a tap anywhere on it opens
 * the url stored by setData. The url is kept in the view's tag, so setData has to run before a tap
 * leads anywhere.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusTopTips;
import com.mia.miababy.utils.ActivityNavigator;

public class PlusTipsView extends RelativeLayout implements View.OnClickListener {
    private TextView infoView;
    private TextView buttonView;

    public PlusTipsView(Context context) {
        super(context);
        this.init();
    }

    public PlusTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public PlusTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        this.setBackgroundColor(0xffffffff);
        inflate(getContext(), R.layout.plus_tips_view, this);
        this.infoView = (TextView) this.findViewById(R.id.tips);
        this.buttonView = (TextView) this.findViewById(R.id.button);

        this.setOnClickListener(this);
    }

    public final void setData(final PlusTopTips tips) {
        // A null tips object changes nothing, so the earlier text and url stay as they were.
        if (tips != null) {
            this.infoView.setText(tips.info);
            this.buttonView.setText(tips.button_txt);

            // onClick reads this tag back as the url to open.
            this.setTag(tips.url);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is set only on this view, so v is the banner itself; before any setData the
        // url passed on is null.
        String url = (String) v.getTag();
        ActivityNavigator.openUrlOrScheme(this.getContext(), url);
    }
}
