/*
 * Quantity stepper built from an inflated layout with increase and decrease buttons and a tappable
 * number that opens a picker of every value from mMin to mMax. It works in two modes. When
 * mIgnoreStock is set, it reports each change as a signed delta to BuyAmountClickListener and
 * leaves its own count alone. Otherwise it holds mAmount within mMin..mMax and passes button
 * changes to NumCallback. Outside ignore-stock mode, the increase button and the picker only work
 * after setMaxAmount or setmStockSeted marks stock as set. refreshView syncs button states and
 * text after each local change.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyAmountView extends LinearLayout implements View.OnClickListener {
	/**
	 * Upper cap on the maximum; setMaxAmount never raises mMax above it.
	 */
	private static final int DEFAULT_MAX = 99;
	private static final int DEFAULT_MIN = 1;

	private View mIncrease;
	private View mDecrease;
	private TextView mText;
	int mMin = DEFAULT_MIN;
	private int mMax = DEFAULT_MAX;
	private int mAmount = 1;
	private boolean mIgnoreStock;
	private BuyAmountClickListener mBuyAmountClickListener;
	private BuyAmountZeroListener mBuyAmountZeroListener;
	private boolean mStockSeted;
	private boolean dateTips = false;
	private NumCallback callback;
	private boolean mDeleteMode = false;

	public static interface BuyAmountClickListener {
		void onBuyAmountClicked(int amount);
	}

	public static interface BuyAmountZeroListener {
		void onBuyAmountZero();
	}

    public static interface NumCallback {
        void setAmount(int num);
    }

	public BuyAmountView(Context context) {
		this(context, null);
	}

	public BuyAmountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setBackgroundResource(R.drawable.bg_buy_amount);
		inflate(getContext(), R.layout.buy_amount_view, this);
		this.mIncrease = this.findViewById(R.id.buy_amount_increase);
		this.mDecrease = this.findViewById(R.id.buy_amount_decrease);
		this.mText = (TextView) this.findViewById(R.id.buy_amount_text);
		this.mIncrease.setOnClickListener(this);
		this.mDecrease.setOnClickListener(this);
		this.mText.setOnClickListener(this);
		refreshView();
	}

	/**
	 * Receives the picked value. In ignore-stock mode it reports the difference from the shown
	 * amount and leaves mAmount unchanged, e.g. showing 2 and picking 5 reports +3. Otherwise it
	 * stores the value directly without notifying NumCallback.
	 */
	final void editAmountDone(int num) {
		if (this.mIgnoreStock) {
			invokeBuyAmountListener(num - this.mAmount);
		} else {
			this.mAmount = num;
			refreshView();
		}
	}

	/**
	 * A zero delta never reaches the click listener; it goes to the zero listener instead.
	 */
	private void invokeBuyAmountListener(int num) {
		if (mBuyAmountClickListener != null && num != 0) {
			mBuyAmountClickListener.onBuyAmountClicked(num);
		} else if (mBuyAmountZeroListener != null) {
			mBuyAmountZeroListener.onBuyAmountZero();
		}
	}

	private void onEditAmount() {
		if (mIgnoreStock || mStockSeted) {
			List<String> dataList = new ArrayList<>();
			// A picker row index maps back to a value by adding mMin, e.g. mMin 2 and mMax 5 give
			// rows 2,3,4,5, and tapping row 1 picks 3.
			for(int j = mMin; j <= mMax; j++){
				dataList.add(String.valueOf(j));
			}
			String[] dataArray = new String[dataList.size()];
			dataArray = dataList.toArray(dataArray);

			MYAlertDialog chooser = new MYAlertDialog(getContext(), R.string.product_detail_eidt_buy_amount);
			chooser.setItems(dataArray, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					int num = mMin + which;
					editAmountDone(num);
				}
			});
			chooser.show();
		} else {
			AppUtils.showToastRes(R.string.product_detail_specification_not_select);
		}
	}

	public int getAmount() {
		return this.mAmount;
	}

	public View getDecreaseView() {
		return mDecrease;
	}

	public TextView getmText() {
		return mText;
	}

	public void ignoreStock(boolean ignoreStock) {
		this.mIgnoreStock = ignoreStock;
	}

	public boolean ismStockSeted() {
		return mStockSeted;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.buy_amount_increase:
				if (mIgnoreStock || mStockSeted) {
					// In ignore-stock mode the +1 is only reported; mMax is not checked and
					// mAmount is not touched.
					if (mIgnoreStock) {
						invokeBuyAmountListener(1);
					} else if (this.mAmount < this.mMax) {
						this.mAmount++;
                        if (callback != null) callback.setAmount(mAmount);
						refreshView();
					}
				} else {
					// Without a stock choice the press only shows a toast, about the date when
					// dateTips is set and about the specification otherwise.
					if(dateTips){
						AppUtils.showToastRes(R.string.product_detail_date_not_select);
					}else{
						AppUtils.showToastRes(R.string.product_detail_specification_not_select);
					}
				}
				break;
			case R.id.buy_amount_decrease:
				// Decrease needs no stock choice; in ignore-stock mode it reports -1, otherwise it
				// stops at mMin.
				if (mIgnoreStock) {
					invokeBuyAmountListener(-1);
				} else if (this.mAmount > this.mMin) {
					this.mAmount--;
                    if (callback != null) callback.setAmount(mAmount);
					refreshView();
				}
				break;
			case R.id.buy_amount_text:
				onEditAmount();
				break;
			default:
				break;
		}
	}

	public void refreshView() {
		// In delete mode the decrease button stays enabled at the minimum, so a press at mMin
		// still reaches onClick, which reports -1 in ignore-stock mode.
		if(mDeleteMode){
			this.mDecrease.setEnabled(this.mAmount >= this.mMin);
		}else{
			this.mDecrease.setEnabled(this.mAmount > this.mMin);
		}
		this.mIncrease.setEnabled(this.mAmount < this.mMax);
		this.mText.setText(String.valueOf(this.mAmount));
	}

	public void reset() {
		this.mIgnoreStock = false;
		this.mStockSeted = false;
	}

	public void setAmount(int amount) {
		// Non-positive amounts are never stored; in ignore-stock mode they are reported to the
		// click listener as +1. Positive values are stored as given, without clamping to mMin or
		// mMax.
		if (amount <= 0) {
			if (mIgnoreStock && mBuyAmountClickListener != null) {
				mBuyAmountClickListener.onBuyAmountClicked(1);
			}
		} else {
			this.mAmount = amount;
			refreshView();
		}
	}

	public void setBuyAmountListener(BuyAmountClickListener listener) {
		this.mBuyAmountClickListener = listener;
	}

	public void setBuyAmountZeroListener(BuyAmountZeroListener listener) {
		this.mBuyAmountZeroListener = listener;
	}

    public void setCallback(NumCallback callback) {
        this.callback = callback;
    }

    public void setDateTips(boolean dateTips) {
		this.dateTips = dateTips;
	}
	public void setDeleteMode(boolean isDeleteMode) {
		mDeleteMode = isDeleteMode;
	}


	public void setEnableStatus(boolean enabled) {
		// Enabling recomputes both buttons from the bounds; disabling turns off both buttons and
		// the text, which also blocks the picker.
		if (enabled) {
			this.mDecrease.setEnabled(this.mAmount > this.mMin);
			this.mIncrease.setEnabled(this.mAmount < this.mMax);
		} else {
			this.mIncrease.setEnabled(enabled);
			this.mDecrease.setEnabled(enabled);
		}
		this.mText.setEnabled(enabled);
	}

	public void setMaxAmount(int maxAmount) {
		// A value below mMin is ignored entirely. Otherwise the maximum is capped at 99, stock is
		// marked as set and the amount is clamped, e.g. 150 gives mMax 99 and a current amount of
		// 120 drops to 99.
		if (maxAmount >= this.mMin) {
			this.mMax = Math.min(maxAmount, DEFAULT_MAX);
			this.mStockSeted = true;
			if (this.mAmount > this.mMax) {
				this.mAmount = this.mMax;
			}
			refreshView();
		}
	}

	public void setMinAmount(int minAmount) {
		// Rejecting a minimum above mMax keeps mMin <= mMax, which the picker loop and the button
		// checks rely on; a valid minimum also raises mAmount to it when needed.
		if (minAmount > this.mMax) {
			throw new IllegalStateException("您指定的最小数量" + minAmount + "大于最大数量");
		} else {
			this.mMin = minAmount;
		}
		if (this.mAmount < this.mMin) {
			this.mAmount = this.mMin;
		}
		refreshView();
	}

	public void setmStockSeted(boolean mStockSeted) {
		this.mStockSeted = mStockSeted;
	}

	public void setmText(TextView mText) {
		this.mText = mText;
	}
}
