/*
 * Row view for one member in the member list, showing the avatar, nickname, note and amount as a
 * currency string.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.DisplayUtils;
import com.mia.commons.utils.SpannableBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusMemberItem;
import com.mia.miababy.utils.NumberFormatUtils;

public final class MemberItemView extends LinearLayout {

	private SimpleDraweeView iconView;
	private TextView nameView;
	private TextView noteView;
	private TextView incomeView;

	public MemberItemView(Context context) {
		super(context);
		// The layout is inflated into this view itself, so its views become children here and the
		// lookups below find them.
		inflate(this.getContext(), R.layout.plus_fans_list_item, this);

		this.iconView = (SimpleDraweeView)this.findViewById(R.id.header_image);
		this.nameView = (TextView)this.findViewById(R.id.name);
		this.noteView = (TextView)this.findViewById(R.id.note);
		this.incomeView = (TextView)findViewById(R.id.income);
	}

	public final void bind(PlusMemberItem data) {
		ImageLoader.load(data.member_icon, this.iconView);
		nameView.setText(data.nick_name);
		noteView.setText(data.note);

		// Unlike the other amount views, the pattern here is the currency sign itself rather than
		// the digit runs, so the builder gets the ¥ together with an 11sp size and style 0.
		String income = "¥" + NumberFormatUtils.formatString(data.amount);
		String sign = "¥";
		CharSequence styledIncome = new SpannableBuilder(income, sign, (byte) 0).setTextSize(DisplayUtils.spToPx(11.0f)).setTextStyle(0).build();

		this.incomeView.setText(styledIncome);
	}

}
