/*
 * Binds the action part of a free-buy page from an MYFreeBuy: a join button, a sold count and up
 * to two winner rows. Taps on the button go to the FreeBuyListener given through
 * setActionListener, while the rule link opens the rule page for the bound item's id. Both winner
 * rows start hidden, and setData shows each one only when the data has a winner for it.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.model.MYFreeBuy.Winner;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.utils.ActivityNavigator;

public class FreeBuyActionView extends LinearLayout implements View.OnClickListener {

	private Button actionButton;
	private TextView joinCountView;
	private View winnerArea0;
	private TextView winnerCode0;
	private SocialView winnerNickname0;
    private View winnerArea1;
	private TextView winnerCode1;
	private SocialView winnerNickname1;
	
	/**
	 * Last item passed to setData; the rule link reads its id, so a non-null item must be bound
	 * before that tap.
	 */
	private MYFreeBuy freeBuy;
	private FreeBuyListener listener;

	public FreeBuyActionView(Context context) {
		this(context, null);
	}
	
	public FreeBuyActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Vertical orientation is set before inflating so the inflated children stack top to
		// bottom.
		this.setOrientation(VERTICAL);
		inflate(context, R.layout.free_buy_action, this);
		
		actionButton = (Button) findViewById(R.id.free_buy_action);
		joinCountView = (TextView) findViewById(R.id.free_buy_join_count);
		View openRuleView = findViewById(R.id.free_buy_open_rule);
		
		winnerArea0 = findViewById(R.id.free_buy_win_area0);
		winnerCode0 = (TextView) findViewById(R.id.free_buy_win_code0);
		winnerNickname0 = (SocialView) findViewById(R.id.free_buy_win_nickname0);
        winnerArea1 = findViewById(R.id.free_buy_win_area1);
		winnerCode1 = (TextView) findViewById(R.id.free_buy_win_code1);
		winnerNickname1 = (SocialView) findViewById(R.id.free_buy_win_nickname1);
		
		// Both rows stay hidden until setData finds winners.
		winnerArea0.setVisibility(View.GONE);
        winnerArea1.setVisibility(View.GONE);

		
		openRuleView.setOnClickListener(this);
		actionButton.setOnClickListener(this);
	}
    
    public final void setActionListener(FreeBuyListener listener) {
        this.listener = listener;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.free_buy_action:
                // With no listener set, a tap on the button does nothing.
                if(this.listener != null) {
                    this.listener.refresh();
                }
				break;
			
			case R.id.free_buy_open_rule:
				ActivityNavigator.openFreeBuyRule(getContext(), freeBuy.id);
				break;

			default:
				break;
		}
	}

	public void setData(MYFreeBuy freeBuy) {
		this.freeBuy = freeBuy;

		// Null is stored, but the views keep whatever they last showed.
		if(this.freeBuy == null) {
            return;
        }
        actionButton.setText(this.freeBuy.getActionText());
        // Enabled only while started, not ended and not yet joined; e.g. a started item the user
        // has joined shows a disabled button.
        actionButton.setEnabled(this.freeBuy.isStart() && !this.freeBuy.isEnded() && !this.freeBuy.isJoin());
        
        String joinCount = ResourceUtils.getString(R.string.free_buy_sold_count, this.freeBuy.soldCount); 
		joinCountView.setText(joinCount);
        // The sold count is shown only once the item has started.
        joinCountView.setVisibility(this.freeBuy.isStart() ? View.VISIBLE : View.GONE);
        
        Winner winner0 = this.freeBuy.getFirstWinner();
        Winner winner1 = this.freeBuy.getSecondWinner();

        this.winnerArea0.setVisibility(winner0 == null ? View.GONE : View.VISIBLE);
        this.winnerArea1.setVisibility(winner1 == null ? View.GONE : View.VISIBLE);

		if(winner0 != null) {
			this.winnerCode0.setText(winner0.code);
            this.winnerNickname0.setText(winner0.username);
            // The pink span covers the whole nickname and carries the user id, so username must be
            // non-null here.
            this.winnerNickname0.setPinkNickNameSpan(0, winner0.username.length(), winner0.userid, winner0.username);
            // Resource 0 removes any background from the nickname view.
            this.winnerNickname0.setBackgroundResource(0);
		}

        if(winner1 != null) {
            this.winnerCode1.setText(winner1.code);
            this.winnerNickname1.setText(winner1.username);
            this.winnerNickname1.setPinkNickNameSpan(0, winner1.username.length(), winner1.userid, winner1.username);
            this.winnerNickname1.setBackgroundResource(0);
        }
	}
}
