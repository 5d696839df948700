/*
 * Vertical white container for the order's extra options. bindNoteInfos adds one
 * ServiceProductCheckOutEditText row per note entry, and getServiceOrderNote reads the rows back
 * into a new MYServiceOrderNote for the order request.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYServiceOrderNote;

import java.util.ArrayList;

/**
 * 下单选项列表
 *
 */
public class ServiceCheckOutNote extends LinearLayout {

	public ServiceCheckOutNote(Context context) {
		this(context, null);
	}
	public ServiceCheckOutNote(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ServiceCheckOutNote(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setBackgroundResource(R.color.white);
		setOrientation(LinearLayout.VERTICAL);

	}

	/**
	 * 绑定选项
	 */
    public final void bindNoteInfos(MYServiceOrderNote note) {
		// A null note, null list or empty list adds nothing. Rows are appended, so calling this
		// twice duplicates them.
		if(note != null && note.noteInfos != null && note.noteInfos.isEmpty() == false){
			int size = note.noteInfos.size();
			for(int i = 0; i < size; i++){
				ServiceProductCheckOutEditText editView = new ServiceProductCheckOutEditText(getContext());
				editView.setNoteInfo(note.noteInfos.get(i));
				editView.bindNoteInfo();
				// The first row has no top divider, so lines appear only between rows.
				editView.setTopLineVisibility(i == 0 ? GONE : VISIBLE);

                addView(editView);
			}
		}
	}

    /**
     * 获取编辑的选项
     * 如果没有编辑内容，返回null
     */
    public MYServiceOrderNote getServiceOrderNote() {
        // Builds a new note rather than reusing the bound one. Its entries are the rows' own
        // noteInfo objects, updated in place by getNoteInfo.
        MYServiceOrderNote note = new MYServiceOrderNote();

        ArrayList<MYServiceOrderNote.MYServiceOrderNoteInfo> noteInfos = new ArrayList<MYServiceOrderNote.MYServiceOrderNoteInfo>();
        for (int i = 0; i < this.getChildCount(); i++) {
            // Every child must be a ServiceProductCheckOutEditText, as bindNoteInfos adds; any
            // other child makes the cast throw.
            ServiceProductCheckOutEditText editText = (ServiceProductCheckOutEditText) this.getChildAt(i);
            MYServiceOrderNote.MYServiceOrderNoteInfo noteInfo = editText.getNoteInfo();
            // Rows whose value is empty are dropped. For checkbox rows the value is not taken from
            // the text field.
            if(TextUtils.isEmpty(noteInfo.value) == false){
                noteInfos.add(noteInfo);
            }
        }
        note.noteInfos = noteInfos;
        return note.noteInfos.isEmpty() ? null : note;
    }

}
