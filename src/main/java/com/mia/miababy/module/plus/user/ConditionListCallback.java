/*
 * Fills the wechat info dialog's radio group with one radio button per condition returned by the
 * condition-list request. Each button carries its condition object as a tag, which the dialog
 * reads back when the checked button changes.
 */
package com.mia.miababy.module.plus.user;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusConditionListDTO;
import com.mia.miababy.exp.R;

import java.util.ArrayList;

final class ConditionListCallback extends ApiCallback {
	final PlusWechatInfoDialog dialog;

	ConditionListCallback(PlusWechatInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		PlusConditionListDTO listDTO = (PlusConditionListDTO)baseDTO;
		super.onData(listDTO);
		// Nothing changes when the content or the list is null or empty, so any buttons already in
		// the group stay as they are.
		if(listDTO.content != null){
			ArrayList<PlusConditionListDTO.PlusConditionInfo> conditionList = listDTO.content.condition_list;
			if(conditionList != null && !conditionList.isEmpty()){
				// Clearing first means each repeated show() replaces the options instead of adding
				// a second copy.
				this.dialog.conditionGroup.removeAllViews();
				for(PlusConditionListDTO.PlusConditionInfo condition : conditionList){
					RadioButton radioButton = new RadioButton(this.dialog.getContext());
					radioButton.setTextColor(0xff222222);
					radioButton.setTextSize(14f);
					radioButton.setButtonDrawable(R.drawable.mymia_plus_info_dialog_radio_icon);
					// listPadding (5dp) puts space between the radio icon and the condition name.
					radioButton.setPadding(dialog.listPadding, 0, 0, 0);
					radioButton.setText(condition.name);
					// onCheckedChanged casts this tag back to read the condition id.
					radioButton.setTag(condition);
					RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,  RadioGroup.LayoutParams.WRAP_CONTENT);
					radioParams.bottomMargin = dialog.itemSpacing;
					this.dialog.conditionGroup.addView(radioButton, radioParams);
				}
			}
		}
	}
}
