/*
 * Shows a top-anchored member-discovery popup that only the close button or the go-to-member
 * button dismisses, since back and outside touches are disabled in onCreate. setDiscoverNum fills
 * the text and needs the views onCreate finds, so it must be called after show.
 */
package com.mia.miababy.module.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberToastInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class MemberDiscoverDialog extends Dialog implements View.OnClickListener {

	private TextView discoverNumText;
	private TextView goToMemberButton;
	private ImageView closeButton;

	public MemberDiscoverDialog(Context context) {
		super(context, R.style.pink_dialog);
	}

	public final void setDiscoverNum(MemberToastInfo tipsInfo) {
		if (tipsInfo != null) {
			// A null tipsInfo leaves the text unchanged.
			this.discoverNumText.setText(tipsInfo.title);
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			// With no break, opening the member page falls through to dismiss, so the popup closes
			// after navigating.
			case R.id.goToMember:
				ActivityNavigator.openMember(this.getContext());
			case R.id.close:
				this.dismiss();
				break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_member_discover);
		this.discoverNumText = (TextView) this.findViewById(R.id.discoverNum);
		this.goToMemberButton = (TextView) this.findViewById(R.id.goToMember);
		this.goToMemberButton.setOnClickListener(this);
		this.closeButton = (ImageView) this.findViewById(R.id.close);
		this.closeButton.setOnClickListener(this);
		this.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}

}
