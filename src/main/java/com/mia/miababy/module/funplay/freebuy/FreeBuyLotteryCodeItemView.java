/*
 * Shows one lottery code the user holds: the code, its time and its source. A state label reads
 * waiting until the round is drawn, then won or lost depending on whether the code matches any
 * winner's code.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.model.MYFreeBuyLottery;

public final class FreeBuyLotteryCodeItemView extends LinearLayout {

    private TextView codeView;
    private TextView timeView;
    private TextView sourceView;
    private TextView stateView;

    public FreeBuyLotteryCodeItemView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        View.inflate(context, R.layout.free_buy_lottery_code, this);
        this.codeView = (TextView) this.findViewById(R.id.free_buy_lottery_code);
        this.timeView = (TextView) this.findViewById(R.id.free_buy_lottery_time);
        this.sourceView = (TextView) this.findViewById(R.id.free_buy_lottery_source);
        this.stateView = (TextView) this.findViewById(R.id.free_buy_lottery_state);
    }

    public final void bind(MYFreeBuyLottery freeBuyLottery, MYFreeBuy freeBuy) {
        this.codeView.setText(freeBuyLottery.code);
        this.sourceView.setText(freeBuyLottery.from);
        this.timeView.setText(freeBuyLottery.time);

        boolean isOpened = freeBuy.isOpened();
        boolean isWin = false;
        String code = freeBuyLottery.code;

        // Null or empty winners leave isWin false, so a drawn round with no winners shows every
        // code as lost.
        if(freeBuy.winners != null && !freeBuy.winners.isEmpty()) {
            for(MYFreeBuy.Winner winner : freeBuy.winners) {
                if(code.equals(winner.code)) {
                    isWin = true;
                    break;
                }
            }
        }

        this.stateView.setText(isOpened ? (isWin ? R.string.free_buy_lottery_state_won : R.string.free_buy_lottery_state_fail) : R.string.free_buy_lottery_state_wait);
        this.stateView.setSelected(isWin);
        // Before the draw the label stays enabled. After it, only a winning code is enabled, so
        // lost codes get the disabled look while won ones are also selected.
        this.stateView.setEnabled(isOpened ? isWin : true);
    }

}
