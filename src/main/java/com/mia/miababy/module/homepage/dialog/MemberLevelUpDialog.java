/*
 * Shows a top-anchored, non-cancelable level-up popup listing the new level, total spend,
 * percentile and bean reward from a MemberToastInfo. onCreate finds the views and sets titleSize,
 * which buildHighlightedText reads, so setLevelInfo must run after the dialog is shown. Only the
 * close button dismisses it.
 */
package com.mia.miababy.module.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberToastInfo;

public final class MemberLevelUpDialog extends Dialog implements View.OnClickListener {

	/**
	 * Pixel size of the highlighted leading part in buildHighlightedText, 15sp converted in
	 * onCreate; zero until then.
	 */
	private int titleSize;

	private TextView levelTitle;
	private TextView levelMessage;
	private TextView payTotalText;
	private TextView betterThanText;
	private TextView beanNumText;
	private ImageView closeButton;

	public MemberLevelUpDialog(Context context) {
		super(context, R.style.pink_dialog);
	}

	public final void setLevelInfo(MemberToastInfo toastInfo) {
		if (toastInfo != null) {
			this.levelTitle.setText(String.valueOf(toastInfo.current_level));
			String messageText = "恭喜您,等级\n提升至Lv" + toastInfo.current_level + "!";
			// For level 3 the text is "恭喜您,等级\n提升至Lv3!", where "Lv" starts at index 10 and "!"
			// sits at 13, so the color covers indices 10 to 12; the fixed 10 relies on this prefix
			// staying as it is.
			SpannableString span = new SpannableString(messageText);
			// highlight "Lv" and the level number
			span.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.color_FFEE9E)),
					10, messageText.indexOf("!"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			this.levelMessage.setText(span);
			this.payTotalText.setText(this.buildHighlightedText(String.valueOf(toastInfo.total_consumption), "元"));
			this.betterThanText.setText(this.buildHighlightedText(toastInfo.exceed_percent, "的用户"));
			// Shows the reward with a plus sign, e.g. 50 becomes "+50".
			this.beanNumText.setText(String.format("+%d", toastInfo.send_mibean_count));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.close:
				this.dismiss();
				break;
		}
	}

	/**
	 * Joins type and content and gives only the type part the titleSize size and color_FF3366,
	 * e.g. "1280" and "元" give "1280元" with indices 0 to 3 styled; the start index type.length() *
	 * 0 is always 0.
	 */
	private SpannableString buildHighlightedText(String type, String content) {
		SpannableString str = new SpannableString(type + content);
		// 设置字号和前景色（字体颜色）
		str.setSpan(new AbsoluteSizeSpan(this.titleSize), type.length() * 0, type.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.color_FF3366)), type.length() * 0, type.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_member_level_up);
		this.getContext();
		this.titleSize = DensityUtil.spToPx(15F);
		this.levelTitle = (TextView) this.findViewById(R.id.levelBigTitle);
		this.levelMessage = (TextView) this.findViewById(R.id.levelMsg);
		this.payTotalText = (TextView) this.findViewById(R.id.payTotal);
		this.betterThanText = (TextView) this.findViewById(R.id.betterThan);
		this.beanNumText = (TextView) this.findViewById(R.id.beanNum);
		this.closeButton = (ImageView) this.findViewById(R.id.close);
		this.closeButton.setOnClickListener(this);
		this.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}

}
