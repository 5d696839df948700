/*
 * Fills the top groupon block of the product page: the price with an enlarged number, either the
 * market price or a commission, advantage tags, the sold count, and either a notice or a live
 * countdown to the groupon's end. onDataChanged stores the bound GrouponItem in grouponData and
 * fills every view. It also starts a ProductGrouponCountDownTimer that writes into the
 * package-visible endTimeText. The timer is cancelled whenever the end-time text is reset and when
 * the view detaches, and tapping the commission text shows its note in an alert.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductMark;
import com.mia.miababy.module.product.detail.dialog.ProductAlertUtils;
import com.mia.miababy.module.product.detail.data.GrouponItem;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProductGrouponView extends ProductItemBaseView implements View.OnClickListener {
	
	private GrouponItem grouponData;
	
	private TextView priceTagText;
	private TextView priceText;
	private DeleteLineTextView marketPriceText;
	private TextView commissionText;
	private TextView advantageText;
	/**
	 * The field is package-visible so ProductGrouponCountDownTimer can update it.
	 */
	TextView endTimeText;
	private TextView soldCountText;
	
	private ProductGrouponCountDownTimer countDownTimer;

	public ProductGrouponView(Context context) {
        super(context);
        
        priceTagText = (TextView) findViewById(R.id.item_groupon_price_tag);
        priceText = (TextView) findViewById(R.id.item_groupon_price);
        marketPriceText = (DeleteLineTextView) findViewById(R.id.product_market_price);
        commissionText = (TextView) findViewById(R.id.item_commission);
        commissionText.setOnClickListener(this);
        advantageText = (TextView) findViewById(R.id.item_groupon_advantage);
        endTimeText = (TextView) findViewById(R.id.item_groupon_end_time);
        soldCountText = (TextView) findViewById(R.id.item_groupon_sold_count);
    }
	
	private void cancelTimer() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }
	
	/**
	 * Joins the names of all signLists marks with no separator, so marks A and B give AB. It
	 * returns an empty string for a null or empty list, and that empty result hides the advantage
	 * text.
	 */
	private String getGrouponAdvantage(){
		String advantage = "";
		if(grouponData.signLists != null && !grouponData.signLists.isEmpty()){
			StringBuffer stringbuffer = new StringBuffer();
			Iterator<MYProductMark> iterator = grouponData.signLists.iterator();
			do
			{
				if(!iterator.hasNext())
					break;
				MYProductMark mark = iterator.next();
				stringbuffer.append(mark.name);
			} while(true);
			advantage = stringbuffer.toString();
		}
		return advantage;
	}
	
	private SpannableString getPrice(){
		// Builds the currency flag followed by the formatted price. The regex then finds the first
		// number in that string, such as 59.9, and only that part is enlarged.
		String priceString = ResourceUtils.getString(R.string.rmb_flag) + NumberFormatUtils.formatString(grouponData.price);
		SpannableString spanString = new SpannableString(priceString);
		Matcher matcher = Pattern.compile("\\d+\\.?\\d*").matcher(priceString);
		if (matcher.find()) {
			Resources resources = getResources();
			int size = resources.getDimensionPixelSize(R.dimen.product_detail_groupon_price_big);
			// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the size span does not grow when text is
			// inserted at its edges.
			spanString.setSpan(new AbsoluteSizeSpan(size), matcher.start(), matcher.end(), 33);
		}
		return spanString;
	}

	@Override
	protected void onDataChanged() {
		// When no item is bound, the views keep what they showed before.
		if (itemData == null) {
			return;
		}

		grouponData = (GrouponItem)itemData;
		priceTagText.setText(grouponData.priceTag);
		priceText.setText(getPrice());
		
		// A commission proportion takes the place of the market price. When it is present, the
		// commission text shows and the market price is hidden; otherwise the market price shows
		// only when its formatted value is not empty.
		boolean hasCommission = !TextUtils.isEmpty(grouponData.commissionProportion);
		commissionText.setVisibility(hasCommission ? View.VISIBLE : View.GONE);
		marketPriceText.setVisibility(hasCommission?View.GONE:(TextUtils.isEmpty(NumberFormatUtils.formatString(grouponData.marketPrice)) ? View.GONE : View.VISIBLE));
		commissionText.setText(grouponData.commissionProportion);
		marketPriceText.setText(ResourceUtils.getString(R.string.rmb_flag) + NumberFormatUtils.formatString(grouponData.marketPrice));
		
		advantageText.setVisibility(TextUtils.isEmpty(getGrouponAdvantage()) ? View.GONE : View.VISIBLE);
		advantageText.setText(getGrouponAdvantage());
		
		// A non-empty grouponNotice replaces the countdown; the end time is used only when the
		// notice is empty.
		if(TextUtils.isEmpty(grouponData.grouponNotice)){
			
			// endTime is stored in seconds, so it is scaled to milliseconds before it is compared
			// with the system clock.
			long endTime = grouponData.endTime * 1000L;
			long currentTime = System.currentTimeMillis();
			long distance = endTime - currentTime;
			// Integer division by the milliseconds in a day: 9.5 days left gives 9, which keeps
			// the text visible, and 10 days gives 10, which hides it, although the timer still
			// runs.
			int day = (int) (distance/86400000);
			// the countdown is only shown when fewer than ten days remain
			endTimeText.setVisibility(day>=10?View.GONE:View.VISIBLE);
			
			// An end time of zero or in the past shows the ended message with no timer. Otherwise
			// the timer runs for the exact remaining milliseconds; an end 90 seconds away gives a
			// 90000 ms countdown.
			if (endTime <= 0 || endTime <= currentTime) {
				this.cancelTimer();
				endTimeText.setText(R.string.product_detail_groupon_end);
			} else {
	            this.cancelTimer();
	            this.countDownTimer = new ProductGrouponCountDownTimer(this, endTime - currentTime);
	            this.countDownTimer.start();
	        }
			
		}else{
			// The old timer is cancelled first so that its next tick cannot overwrite the notice.
			this.cancelTimer();
			endTimeText.setVisibility(View.VISIBLE);
			endTimeText.setText(grouponData.grouponNotice);
		}

		soldCountText.setVisibility(TextUtils.isEmpty(grouponData.soldText) ? View.GONE : View.VISIBLE);
		soldCountText.setText(grouponData.soldText);

	}

	@Override
	protected int getContentViewResId() {
		return R.layout.product_detail_item_groupon;
	}
	
	@Override
	public void onClick(View v) {
		// Only the commission text is registered with this listener, and its note opens in an
		// alert only when it is not empty.
		switch (v.getId()) {
			case R.id.item_commission:
				if(!TextUtils.isEmpty(this.grouponData.commissionNote)){
					ProductAlertUtils.showAlert(this.getContext(), this.grouponData.commissionNote);
				}
				break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the countdown when the view leaves the window, so the timer no longer updates a
		// detached view.
		this.cancelTimer();
	}

}
