/*
 * Shows the second-kill block of a product detail page, with price, market price or commission,
 * countdown and sales progress, in one of two looks depending on whether the sale has started.
 * onDataChanged copies the SecondKillItem's info, product id and commission fields into this view,
 * and getPrice and onClick depend on them. Tapping the commission text shows the commission note
 * in an alert, and tapping anywhere else opens the second-kill list. The countdown is stopped when
 * the view leaves the window.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSecondKillInfo;
import com.mia.miababy.model.SecondKillSalePercentInfo;
import com.mia.miababy.module.product.detail.data.SecondKillItem;
import com.mia.miababy.module.product.detail.dialog.ProductAlertUtils;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.module.secondkill.customview.TextProgressBar;
import com.mia.miababy.utils.ActivityNavigator;

public final class SecondKillProductView extends ProductItemBaseView implements View.OnClickListener {
	
	private MYSecondKillInfo secondKillInfo;
	private RelativeLayout container;
	private ImageView iconView;
	private TextView secondKillPriceView;
	private DeleteLineTextView marketPriceView;
	private TextView advantageView;
	private LinearLayout countdownContainer;
	private TextView remainingTimeView;
	private CountdownView countdownView;
	private View progressLayout;
	private TextProgressBar progressBar;
	private TextView progressText;
	private String sourceTag;
    private TextView commissionView;
    private String commissionText;
    private String commissionUrl;

    public SecondKillProductView(Context context) {
		super(context);
		this.container = (RelativeLayout)findViewById(R.id.second_kill_layout);
		this.iconView = (ImageView)findViewById(R.id.image_icon);
		this.secondKillPriceView = (TextView) findViewById(R.id.product_second_kill_price);
		this.marketPriceView = (DeleteLineTextView) findViewById(R.id.product_second_kill_market_price);
        commissionView = (TextView) findViewById(R.id.item_commission);
        advantageView = (TextView) findViewById(R.id.product_second_kill_advantage);
		this.progressLayout = this.findViewById(R.id.product_second_kill_progressbar_layout);
		this.progressBar = (TextProgressBar)findViewById(R.id.product_second_kill_progressbar);
		this.progressText = (TextView)findViewById(R.id.product_second_kill_progressbar_text);
		this.countdownContainer = (LinearLayout)findViewById(R.id.product_detail_second_kill_countdown_container);
		this.remainingTimeView = (TextView)findViewById(R.id.product_detail_second_kill_time_text);
		this.countdownView = (CountdownView) findViewById(R.id.product_detail_second_kill_countdown_view);
		this.setOnClickListener(this);
        // The commission text has its own listener, so its taps reach onClick with its own id
        // instead of opening the list.
        commissionView.setOnClickListener(this);
	}

	/**
	 * Called only from onDataChanged once secondKillInfo is known to be non-null. The number in
	 * the text, for example 99 or 9.9, is made bold and sized in pixels by a dimension chosen by
	 * whether the sale has started.
	 */
	private SpannableString getPrice() {
		final int salePriceSize = secondKillInfo.isStart() ? getResources().getDimensionPixelSize(R.dimen.product_detail_second_kill_price) : getResources().getDimensionPixelSize(R.dimen.product_detail_no_start_second_kill_price);
		final String priceText = ResourceUtils.getString(R.string.rmb_flag) + secondKillInfo.getSalePrice();
		return new SpanBuilder(priceText, "\\d+\\.?\\d*").textSizePx(salePriceSize).style(Typeface.BOLD).build();
	}

    @Override
	protected void onDataChanged() {
		SecondKillItem secondKillItem = (SecondKillItem) this.itemData;
		this.secondKillInfo = secondKillItem.secondKillInfo;
		this.sourceTag = secondKillItem.productId;
        // commissionNote is kept as commissionUrl, and that is the value onClick passes to the
        // alert.
        commissionText = secondKillItem.commissionProportion;
        commissionUrl = secondKillItem.commissionNote;

		// With no second-kill info nothing is updated, and onClick then ignores taps.
		if (secondKillInfo != null) {
			secondKillPriceView.setText(getPrice());
			marketPriceView.setText(secondKillInfo.getMarketPrice());
            commissionView.setText(commissionText);
			countdownContainer.setVisibility(TextUtils.isEmpty(secondKillInfo.remaining_title) ? View.GONE : View.VISIBLE);
			remainingTimeView.setText(secondKillInfo.remaining_title);
			// The long suffix makes the multiplication long. A count of 3,000,000 seconds
			// therefore gives 3,000,000,000 ms instead of wrapping past the int range.
			countdownView.setTime(secondKillInfo.remaining_second * 1000l);
			if(secondKillInfo.sale_percent_bar != null){
				SecondKillSalePercentInfo percentInfo = secondKillInfo.sale_percent_bar;
				// salePercent is a fraction scaled to a whole percent and truncated: 0.376 becomes
				// 37.
				int progress = (int)(percentInfo.salePercent * 100.0F);
				progressBar.setProgress(progress);
                progressText.setText(percentInfo.progressText);
			}
			if (secondKillInfo.isStart()) {
				container.setBackgroundResource(R.drawable.product_detail_start_second_kill_bg);
				iconView.setBackgroundResource(R.drawable.product_detail_second_kill_start_icon);
				countdownView.setTimeTextColor(0xFFFF3B80);
				// Visible is set first and then settled by the commission check below. That check
				// shows exactly one of commission or market price, or neither when both are empty.
				marketPriceView.setVisibility(View.VISIBLE);
				advantageView.setVisibility(View.GONE);
				progressLayout.setVisibility(View.VISIBLE);
                // commission replaces the market price when present
                if(!TextUtils.isEmpty(commissionText)) {
                    commissionView.setVisibility(View.VISIBLE);
                    marketPriceView.setVisibility(View.GONE);
                } else {
                    commissionView.setVisibility(View.GONE);
                    marketPriceView.setVisibility(TextUtils.isEmpty(secondKillInfo.getMarketPrice()) ? View.GONE : View.VISIBLE);
                }
			} else {
				container.setBackgroundResource(R.drawable.product_detail_comming_second_kill_bg);
				iconView.setBackgroundResource(R.drawable.product_detail_second_kill_no_start_icon);
				countdownView.setTimeTextColor(0xFF49A3F5);
				// Before the sale starts neither price detail shows; the advantage text takes
				// their place and the progress bar is hidden.
				marketPriceView.setVisibility(View.GONE);
                commissionView.setVisibility(View.GONE);
				advantageView.setVisibility(View.VISIBLE);
				progressLayout.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected int getContentViewResId() {
		return R.layout.product_detail_second_kill_view;
	}

	@Override
	public void onClick(View v) {
		if(this.secondKillInfo != null) {
            // Only the commission view and this view itself use this listener, so default covers
            // taps on the block.
            switch (v.getId()) {
                case R.id.item_commission:
                    // An empty note makes the commission tap do nothing, and the tap does not fall
                    // through to open the list.
                    if(!TextUtils.isEmpty(commissionUrl)) {
                        ProductAlertUtils.showAlert(getContext(), commissionUrl);
                    }
                    break;
                default:
                    ActivityNavigator.openSecondKillList(getContext(), secondKillInfo.promotion_id, sourceTag);
                    break;
            }
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stopping the countdown on detach keeps it from running for a view that is no longer on
		// screen.
		if (this.countdownView != null) {
			this.countdownView.stop();
		}
	}

}
