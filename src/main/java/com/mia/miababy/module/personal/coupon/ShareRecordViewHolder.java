/*
 * Builds one row of the share-records list and fills it from a ShareRecordContent. The constructor
 * inflates the row and wires its share button to this holder. bind keeps the record for onClick,
 * which shares the record's share info again. status picks the row's look: 1 shows the share
 * button, 2 an accepted state with the receiver's name, and 3 another state text with
 * recoveredReason. Other status values change nothing, so a reused row keeps what an earlier bind
 * set.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.App;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ShareRecordContent;
import com.mia.miababy.utils.NumberFormatUtils;

public final class ShareRecordViewHolder implements View.OnClickListener {
	private Context context;
    private View itemView;
    private TextView priceView;
    private TextView dateView;
    private TextView noticeView;
    private TextView shareButton;
    private TextView statusView;
    private TextView priceStatusView;
    private ShareRecordContent shareRecord;

	public ShareRecordViewHolder(Context context) {
        this.context = context;
        // Inflated without a parent; getView hands this view to the adapter.
        this.itemView = LayoutInflater.from(this.context).inflate(R.layout.coupon_share_record_item, null);
        this.priceView = (TextView) this.itemView.findViewById(R.id.coupon_price);
        this.dateView = (TextView) this.itemView.findViewById(R.id.coupon_date);
        this.noticeView = (TextView) this.itemView.findViewById(R.id.coupon_notice);
        this.shareButton = (TextView) this.itemView.findViewById(R.id.share_btn);
        this.statusView = (TextView) this.itemView.findViewById(R.id.share_status);
        this.priceStatusView = (TextView) this.itemView.findViewById(R.id.coupon_price_status);
        this.shareButton.setOnClickListener(this);
	}

    public final View getView() {
        return this.itemView;
    }

    public final void bind(ShareRecordContent record) {
        this.shareRecord = record;
        // The span covers the first formatString.length() characters at 24sp. For example, a price
        // formatted as "20" enlarges characters 0 to 2, so only a label that begins with the
        // amount gets the amount enlarged.
        String formatString = NumberFormatUtils.formatString(record.value);
        String priceLabel = ResourceUtils.getString(R.string.mymia_coupon_share_records_price_label, formatString);
        this.priceView.setText(new SpanBuilder(priceLabel, 0, formatString.length()).textSize(DensityUtil.sp2px(24.0f)).build());
        // shareType 1 and 2 choose the limit or forever label, matching the types
        // CouponShareDialog requests. Any other type leaves the previous text in place.
        if (record.shareType == 1) {
            this.priceStatusView.setText(R.string.mymia_coupon_share_dialog_limit_type_text);
        } else if (record.shareType == 2) {
            this.priceStatusView.setText(R.string.mymia_coupon_share_dialog_forever_type_text);
        }
        // An empty timeWords keeps whatever date text the view already showed.
        if (!TextUtils.isEmpty(record.timeWords)) {
            this.dateView.setText(record.timeWords);
        }
        if (record.status == 1) {
            this.shareButton.setVisibility(View.VISIBLE);
            this.statusView.setVisibility(View.GONE);
            this.noticeView.setVisibility(View.GONE);
        } else if (record.status == 2) {
            this.shareButton.setVisibility(View.GONE);
            this.statusView.setVisibility(View.VISIBLE);
            this.statusView.setText(App.getInstance().getResources().getString(R.string.mymia_coupon_share_records_accepted));
            // With no receiver nickname, the notice is hidden and bind stops here.
            if (record.bindUserInfo == null || TextUtils.isEmpty(record.bindUserInfo.nickname)) {
                this.noticeView.setVisibility(View.GONE);
                return;
            }
            // Only characters 0 to the nickname's length are coloured; a 3-character name colours
            // indices 0 to 3 of the label.
            this.noticeView.setText(new SpanBuilder(ResourceUtils.getString(R.string.mymia_coupon_accepted_person_label, record.bindUserInfo.nickname), 0, record.bindUserInfo.nickname.length()).textColorRes(R.color.Color_333333).build());
            this.noticeView.setVisibility(View.VISIBLE);
        } else if (record.status == 3) {
            this.shareButton.setVisibility(View.GONE);
            this.statusView.setVisibility(View.VISIBLE);
            this.statusView.setText(App.getInstance().getResources().getString(R.string.mymia_coupon_share_records_right_rab));
            // An empty reason leaves the notice view's text and visibility as they were.
            if (!TextUtils.isEmpty(record.recoveredReason)) {
                this.noticeView.setVisibility(View.VISIBLE);
                if (record.bindUserInfo == null || TextUtils.isEmpty(record.bindUserInfo.nickname)) {
                    this.noticeView.setText(record.recoveredReason);
                    return;
                }
                // The nickname is prefixed to the reason and coloured over its own length. For
                // example, a 4-character name colours characters 0 to 4 and leaves the reason in
                // the default colour.
                String notice = record.bindUserInfo.nickname + record.recoveredReason;
                this.noticeView.setText(new SpanBuilder(notice, 0, record.bindUserInfo.nickname.length()).textColorRes(R.color.Color_333333).build());
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Guards against a tap before bind and against a record without share info.
        if (this.shareRecord != null && this.shareRecord.shareInfo != null) {
            WeixinShareUtils.shareContent(this.shareRecord.shareInfo);
        }
    }
}
