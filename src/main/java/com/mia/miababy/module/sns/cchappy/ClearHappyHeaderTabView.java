/*
 * Draws three header tabs (reputation, reward and rank) and turns a click on one of them into
 * position 0, 1 or 2. The clicked tab gets the pressed background and white text, and the other
 * two lose their background. The registered OnPositionChangedListener is then told the position,
 * and ClearHappyActivity registers itself so it can switch its pager.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class ClearHappyHeaderTabView extends LinearLayout implements View.OnClickListener {

    private TextView reputationTab;
    private TextView reward;
    private TextView rank;
    private OnPositionChangedListener tabClickListener;

    public ClearHappyHeaderTabView(Context context) {
        this(context, null);
    }

    public ClearHappyHeaderTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearHappyHeaderTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.sns_clear_happy_header_tab, this);

        reputationTab = (TextView) this.findViewById(R.id.reputation);
        reward = (TextView) this.findViewById(R.id.reward);
        rank = (TextView) this.findViewById(R.id.rank);

        reputationTab.setOnClickListener(this);
        reward.setOnClickListener(this);
        rank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position;
        switch (v.getId()) {
            case R.id.reputation:
                position = 0;
                break;
            case R.id.reward:
                position = 1;
                break;
            case R.id.rank:
                position = 2;
                break;
            // A click from any other id falls back to position 0, the reputation tab.
            default:
                position = 0;
        }

        // A single drawable instance is enough, since exactly one of the three tabs receives it.
        Drawable bg = getResources().getDrawable(R.drawable.sns_clear_happy_header_tab_pressed_bg);
        reputationTab.setBackgroundDrawable(position == 0 ? bg : null);
        reputationTab.setTextColor(position == 0 ? 0xFFFFFFFF : 0xFF387AC8);
        reward.setBackgroundDrawable(position == 1 ? bg : null);
        reward.setTextColor(position == 1? 0xFFFFFFFF : 0xFF387AC8);
        rank.setBackgroundDrawable(position == 2 ? bg : null);
        rank.setTextColor(position == 2 ? 0xFFFFFFFF : 0xFF387AC8);

        // With no listener set, only the tab styling changes.
        if (this.tabClickListener != null) {
            this.tabClickListener.onPositionChanged(position);
        }
    }

    public void setOnTabClickListener(OnPositionChangedListener listener) {
        this.tabClickListener = listener;
    }
}
