/*
 * A white, horizontally padded row that shows one baby's nickname. setBabyInfo binds the baby and
 * a deletion listener. A tap opens the add-baby-info screen for that baby. A long press shows a
 * confirm dialog: its delete button is handled by DeleteBabyClickListener and its cancel button by
 * DeleteCancelListener, and both receive this view.
 */
package com.mia.miababy.module.account.edit;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;

public class BabyInfoItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener{
	
	BabyInfo baby;
	private TextView nameView;
	BabyDeletedListener listener;
	/**
	 * This is 15 dp converted to pixels for the current screen density and is used as the left and
	 * right padding.
	 */
	private final int padding = DensityUtil.dpToPx(15F);

	public BabyInfoItemView(Context context) {
		this(context, null);
	}

	public BabyInfoItemView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BabyInfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setBackgroundColor(Color.WHITE);
		this.setPadding(padding, 0, padding, 0);
		inflate(context, R.layout.modify_baby_info_item_view, this);
		nameView = (TextView) findViewById(R.id.user_baby_name);
		this.setOnClickListener(this);
		this.setOnLongClickListener(this);
	}
	
	public final void setBabyInfo(BabyInfo baby, BabyDeletedListener listener) {
		// A null baby is ignored, which leaves the previous baby, its name and its listener in
		// place.
		if(baby != null) {
			this.listener = listener;
			this.baby = baby;
			nameView.setText(baby.baby_nickname);
		}
	}

	@Override
	public void onClick(View v) {
		// Until setBabyInfo has supplied a baby, taps do nothing.
		if(baby != null) {
			ActivityNavigator.openAddBabyInfo(getContext(), baby);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		MYAlertDialog dialog = new MYAlertDialog(getContext(), R.string.tips);
		dialog.setMessage(R.string.account_baby_info_delete_baby);
		dialog.setNegativeButton(R.string.cancel, new DeleteCancelListener(this));
		dialog.setPositiveButton(R.string.delete, new DeleteBabyClickListener(this));
		dialog.show();
		// Returning true consumes the long press, so the view's click handler does not also fire.
		return true;
	}
	
}
