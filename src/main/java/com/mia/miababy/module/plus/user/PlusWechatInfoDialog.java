/*
 * Screen-wide, centered dialog where the user picks one condition and submits it. show() opens the
 * dialog and requests the condition list, which ConditionListCallback turns into radio buttons.
 * Checking a button stores its tagged condition's id. The submit button sends that id through
 * SaveInfoCallback, which then dismisses the dialog. Every dismissal, including that one, also
 * fires DialogDismissListener's own submit.
 */
package com.mia.miababy.module.plus.user;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusConditionListDTO;
import com.mia.miababy.exp.R;

final public class PlusWechatInfoDialog extends Dialog implements View.OnClickListener ,RadioGroup.OnCheckedChangeListener {

	private View submitButton;
	RadioGroup conditionGroup;
	/**
	 * Stays null until a button is checked, so a submit before any choice passes null as the
	 * condition argument.
	 */
	private String selectedConditionId;
	final int listPadding = DensityUtil.dpToPx(5f);
	final int itemSpacing = DensityUtil.dpToPx(23f);

	public PlusWechatInfoDialog(Context context) {
		super(context, R.style.ShareDialog);
		this.setContentView(R.layout.plus_user_wechat_info_dialog);
		this.getWindow().setGravity(Gravity.CENTER);
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = DensityUtil.getScreenWidth();

		this.conditionGroup = (RadioGroup) this.findViewById(R.id.all_radio_group);
		this.submitButton = this.findViewById(R.id.plus_info_dialog_submit);
		this.conditionGroup.setOnCheckedChangeListener(this);
		this.submitButton.setOnClickListener(this);
		this.setOnDismissListener(new DialogDismissListener(this));
	}

	@Override
	public  final void  onCheckedChanged(RadioGroup group, int checkedId) {
		// Buttons added in code get generated ids from the RadioGroup. A cleared check reports -1,
		// which finds no view and is skipped.
		RadioButton radioButton = (RadioButton) this.findViewById(checkedId);
		if(radioButton != null){
			PlusConditionListDTO.PlusConditionInfo condition = (PlusConditionListDTO.PlusConditionInfo) radioButton.getTag();
			if(condition != null){
				this.selectedConditionId = condition.id;
			}
		}
	}

	@Override
	public final void onClick(View v) {
		PlusApi.submitPlusInfo("", this.selectedConditionId, "", new SaveInfoCallback(this));
	}

	@Override
	public final void show() {
		super.show();
		// The list is fetched after super.show() on every show, so each opening refreshes the
		// options.
		PlusApi.request("/memberplus/getPlusConditionList",PlusConditionListDTO.class,new ConditionListCallback(this));
	}
}
