/*
 * Builds and fills one product row of the koubei list, showing the product info, reward labels and
 * a koubei button whose text and style follow koubei_status and koubei_type. setData stores the
 * product and sets or clears the row's click listener. onClick then uses the stored product to
 * open either the publish-reputation screen (type 1) or the toppick report screen (type 3).
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class ReputationProductHolder implements View.OnClickListener {

	private View rootView;
	private Activity activity;
	private LinearLayout mainItem;
	private TextView reputationBtn;
	private OrderProductInfoView infoView;
	private TextView firstLabel;
	private TextView couponText;
    private RelativeLayout rewardLayout;

	private MYOrderProductInfo productInfo;

	public ReputationProductHolder(Activity activity) {
		super();
		this.activity = activity;
		this.rootView = LayoutInflater.from(this.activity).inflate(
				R.layout.order_reputation_product_item, null);
		this.mainItem = (LinearLayout) this.rootView
				.findViewById(R.id.product_main_item);
		this.reputationBtn = (TextView) this.rootView
				.findViewById(R.id.reputation_btn);
		this.firstLabel = (TextView) this.rootView
				.findViewById(R.id.reputation_first_label);
		this.infoView = (OrderProductInfoView) this.rootView
				.findViewById(R.id.product_info_view);
		this.couponText = (TextView) this.rootView
				.findViewById(R.id.reputation_counpon);
        this.rewardLayout = (RelativeLayout) this.rootView.findViewById(R.id.reward_layout);
	}

	public final View getView() {
		return this.rootView;
	}

	public final void setData(MYOrderProductInfo productItem) {

		this.productInfo = productItem;

		if (this.productInfo != null) {

            // The reward area is hidden only when both bean_issue and coupon_issue are empty. For
            // example, a coupon text with no bean text keeps the area visible with only the coupon
            // line shown.
            this.rewardLayout.setVisibility(TextUtils.isEmpty(this.productInfo.bean_issue) && TextUtils.isEmpty(this.productInfo.coupon_issue) ? View.GONE : View.VISIBLE);

			this.couponText
					.setVisibility(!TextUtils.isEmpty(this.productInfo.coupon_issue) ? View.VISIBLE
							: View.GONE);

			this.couponText.setText(this.productInfo.coupon_issue);

			this.infoView.setData(this.productInfo);

			// Status 1 gives a clickable row with a grey action button, and status 2 shows the
			// finished label and removes the click. Any other status hides the button and leaves
			// alone any listener that an earlier setData set on mainItem.
			if (this.productInfo.koubei_status == 1) {
				this.reputationBtn.setVisibility(View.VISIBLE);
				// For a koubei_type other than 1 or 3, the button is still shown and styled but
				// keeps its previous text.
				if (this.productInfo.koubei_type == 1) {
					this.reputationBtn
							.setText(R.string.sns_reputation_list_label);
				} else if (this.productInfo.koubei_type == 3) {
					this.reputationBtn
							.setText(R.string.sns_reputation_toppick_list_label);
				}
				this.reputationBtn
						.setBackgroundResource(R.drawable.order_action_button_grey);
				this.reputationBtn.setTextColor(activity.getResources()
						.getColor(R.color.order_action_button_grey_text_color));

				// Row clicks go through onClick, which reads the productInfo stored above, so the
				// same listener serves whichever product was bound last.
				this.mainItem.setOnClickListener(this);

			} else if (this.productInfo.koubei_status == 2) {
				this.reputationBtn.setVisibility(View.VISIBLE);
				this.reputationBtn
						.setText(R.string.sns_reputation_list_label_finished);
				this.reputationBtn.setTextColor(activity.getResources()
						.getColor(R.color.order_detail_tv_orderno_color));
				this.reputationBtn
						.setBackgroundResource(R.drawable.order_action_button_grey_pressed);

				this.mainItem.setOnClickListener(null);

			} else {
				this.reputationBtn.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(this.productInfo.bean_issue)) {
				this.firstLabel.setVisibility(View.VISIBLE);
				this.firstLabel.setText(this.productInfo.bean_issue);
			} else {
				this.firstLabel.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// mainItem is the only view given this listener; any other id falls through.
		switch (v.getId()) {
		case R.id.product_main_item:
			if (this.productInfo != null) {
				// Type 1 also records an analytics event. Type 3 opens its screen without one, and
				// other types do nothing.
				if (this.productInfo.koubei_type == 1) {

					EventTracker.onEventOrderListReputationClick();
					ActivityNavigator.openPublishReputationByItem(
							this.activity, this.productInfo.item_id,
							this.productInfo.size, this.productInfo.order_code);

				} else if (this.productInfo.koubei_type == 3) {

					// Argument order differs from the type-1 call: the order code comes before the
					// item id and size.
					ActivityNavigator.openToppickReportCreate(this.activity,
							this.productInfo.order_code,
							this.productInfo.item_id, this.productInfo.size);
				}
			}
			break;
		default:
			break;
		}
	}
}
