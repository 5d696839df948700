/*
 * One labelled input row on the checkout page, used both for the fixed payer fields and for note
 * options. A note row is set up with setNoteInfo and then bindNoteInfo, which picks the text field
 * or a checkbox by the option's type. getNoteInfo writes the trimmed text back into that same
 * noteInfo object, so callers see the typed value. Without a noteInfo the row works as a plain
 * field through setLabelAndHint and the text methods.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYServiceOrderNote;

/**
 * 支付，带回显
 */
public class ServiceProductCheckOutEditText extends RelativeLayout{
	private View topLine;
	private TextView optionNameView;
	private EditText contentEdit;
    private CheckBox checkBox;
	
    /**
     * The entry this row edits; getNoteInfo changes its value in place.
     */
    MYServiceOrderNote.MYServiceOrderNoteInfo noteInfo;
    
	public ServiceProductCheckOutEditText(Context context){
		this(context, null);
	}
	public ServiceProductCheckOutEditText(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	
	public ServiceProductCheckOutEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.serviceproduct_checkout_edittext, this);
		setBackgroundColor(getResources().getColor(R.color.white));
		setMinimumHeight(DensityUtil.dp2px(40.0F));
		
		this.topLine = this.findViewById(R.id.top_line);
		this.optionNameView = (TextView) this.findViewById(R.id.option_name);
		this.contentEdit = (EditText) this.findViewById(R.id.edit_content);
        this.checkBox = (CheckBox) this.findViewById(R.id.btn_check);

        // Attached once here; the setChecked call in bindNoteInfo can fire it when the state
        // changes.
        this.checkBox.setOnCheckedChangeListener(new NoteCheckedChangeListener(this));
	}
    private void setShowCheckBox(boolean showCheckBox) {
        // The two controls are exclusive, so exactly one of them is visible.
        this.contentEdit.setVisibility(showCheckBox? View.GONE: View.VISIBLE);
        this.checkBox.setVisibility(showCheckBox? View.VISIBLE: View.GONE);
    }

    public final void bindNoteInfo() {
        if(this.noteInfo != null){
            String optionName = this.noteInfo.show_name;
            String optionValue = this.noteInfo.value;

            this.optionNameView.setText(optionName);
            // The option's current value becomes the hint, not the text, so the field starts empty
            // unless text is set later.
            this.contentEdit.setHint(optionValue);
            // Moves the cursor to the end of the current text.
            this.contentEdit.setSelection(getTextContent().length());

            this.setShowCheckBox(this.noteInfo.type == MYServiceOrderNote.ServiceOrderNoteType.is_no_smoking);
            // The box is checked only when the value is exactly "1".
            this.checkBox.setChecked("1".equals(this.noteInfo.value));
        }
    }
    
    public final void setTopLineVisibility(int visibility){
        this.topLine.setVisibility(visibility);
    }
	
    public final void setLabelAndHint(int labelId,int hintId){
        this.optionNameView.setText(labelId);
        this.contentEdit.setHint(hintId);
        this.contentEdit.setSelection(getTextContent().length()); 
    }

    public EditText getEditText(){
        return this.contentEdit;
    }

    public MYServiceOrderNote.MYServiceOrderNoteInfo getNoteInfo() {
        // Rows with no noteInfo, such as the payer fields, return null.
        if(this.noteInfo == null) return null;

        if(this.noteInfo.type != MYServiceOrderNote.ServiceOrderNoteType.is_no_smoking){
            //非禁烟选项，取输入框内容
            this.noteInfo.value = getTextContent();
        }
        return this.noteInfo;
    }

    public String getTextContent(){
    	// Surrounding whitespace is removed, so input made only of spaces counts as empty in the
    	// TextUtils.isEmpty checks.
    	return this.contentEdit.getText().toString().trim();
    }
    
    public void setNoteInfo(MYServiceOrderNote.MYServiceOrderNoteInfo noteInfo) {
        // Null is ignored, keeping any earlier entry.
        if(noteInfo != null){
            this.noteInfo = noteInfo;
        }
    }

    public void setTextContent(int resId) {
        this.contentEdit.setText(resId);
        // The cursor goes to the trimmed length, which is the end of the text unless it has
        // surrounding spaces.
        this.contentEdit.setSelection(getTextContent().length());
    }

	public void setTextContent(String content) {
		this.contentEdit.setText(content);
        this.contentEdit.setSelection(getTextContent().length());
	}
}
