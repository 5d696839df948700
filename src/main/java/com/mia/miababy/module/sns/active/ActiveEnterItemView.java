/*
 * List row for one active. It inflates its layout once, then binds the cover, title, participation
 * counts, brief and a status badge from an MYActive, and opens that active's detail page when
 * tapped. ActiveListAdapter creates or recycles one per row and calls bindActive for each
 * position, so every value bindActive sets overwrites what the row showed before.
 */
package com.mia.miababy.module.sns.active;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.utils.ActivityNavigator;

public class ActiveEnterItemView  extends LinearLayout implements View.OnClickListener{
    private SimpleDraweeView image;
    private TextView titleView;
    private RelativeLayout joinLayout;
    private TextView motherNumView;
    private TextView bookNumView;
    private TextView contentView;
    private TextView stateView;
    /**
     * Last active bound. The click handler passes it to the detail page, so it stays null until
     * the first non-null bind.
     */
    private MYActive active;

    public ActiveEnterItemView(Context context) {
        this(context, null);
    }

    public ActiveEnterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActiveEnterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.active_enter_item, this);
        // The whole row is the click target, and this view is its own listener.
        setOnClickListener(this);
        this.image = (SimpleDraweeView) findViewById(R.id.miYaImage);
        this.titleView = (TextView) findViewById(R.id.title);
        this.joinLayout = (RelativeLayout) findViewById(R.id.joinLayout);
        this.motherNumView = (TextView) findViewById(R.id.motherNum);
        this.bookNumView = (TextView) findViewById(R.id.bookNum);
        this.contentView = (TextView) findViewById(R.id.content);
        this.stateView = (TextView) findViewById(R.id.state);
    }

    public final void bindActive(MYActive active){
        // A null active leaves both the views and the stored active from the previous binding.
        if (active != null) {
            this.active = active;
            ImageLoader.displayImage(active.getCoverImageUrl(), image);
            this.titleView.setText(active.title);
            // The counts row shows only when user_nums and img_nums are both present and non-zero.
            // For example, 12 users with 0 images hides it.
            if (active.user_nums == null ||  active.user_nums == 0
                    || active.img_nums == null ||  active.img_nums == 0){
                joinLayout.setVisibility(View.GONE);
            } else {
                joinLayout.setVisibility(View.VISIBLE);
                this.motherNumView.setText(String.valueOf(active.user_nums));
                // img_nums is already known to be non-null and non-zero here, so the null fallback
                // to 0 is never taken.
                this.bookNumView.setText(String.valueOf(active.img_nums == null ? 0 : active.img_nums));
            }
            this.contentView.setText(active.brief_desc);
            int status = active.active_status;
            // Status 1 and status 3 each get their own text, colour and background. Any other
            // value, including 2, falls back to the executing style.
            if (status == 1) {
                this.stateView.setText(R.string.active_beginning);
                this.stateView.setTextColor(0xFFFF4A4A);
                this.stateView.setBackgroundResource(R.drawable.active_state_beginning);
            } else if (status == 3) {
                this.stateView.setText(R.string.active_closed);
                this.stateView.setTextColor(0xFF999999);
                this.stateView.setBackgroundResource(R.drawable.active_state_closed);
            } else {
                this.stateView.setText(R.string.active_executing);
                this.stateView.setTextColor(0xFFFFFFFF);
                this.stateView.setBackgroundResource(R.drawable.active_state_executing);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the active from the last bind, which is still null if bindActive never received a
        // non-null active.
        ActivityNavigator.openActiveInfo(getContext(), active);
    }
}
