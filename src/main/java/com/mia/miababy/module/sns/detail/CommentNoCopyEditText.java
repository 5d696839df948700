/*
 * Comment input that watches its own edits. It cuts the text at 140 characters, blocks the paste
 * menu action and caps the view at four lines. beforeTextChanged records the old length that
 * afterTextChanged compares against. onKeyPreIme swallows the back key when the attached
 * ReadyCheck reports ready.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 评论输入框：禁止粘贴，最多输入140个字
 */
public class CommentNoCopyEditText extends EditText implements TextWatcher {
	private int lineCountBefore = 0;
	private int lineCount = 0;

	private int textLengthBefore = 0;

	private ReadyCheck editBackListener;

	public CommentNoCopyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CommentNoCopyEditText(Context context) {
		super(context);
		initView();
	}

	public CommentNoCopyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		addTextChangedListener(this);
		setMaxLines(4);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		// Returning false skips the paste action; other menu items work normally.
		if (id == android.R.id.paste) {
			return false;
		}
		return super.onTextContextMenuItem(id);
	}

	@Override
	public void afterTextChanged(Editable s) {
		lineCount = getLineCount();
		String text = s.toString();
		int len = text.length();
		// Replacing the text re-enters this watcher with 140 characters, which passes the check,
		// so the cut happens once. Example: 141 characters become the first 140, with the cursor
		// at the end.
		if (len > 140) {
			setText(text.substring(0, 140));
			setSelection(140);
		}
		// Compared with the length saved in beforeTextChanged, so this runs for insertions and
		// same-length edits but not for deletions.
		if (len >= textLengthBefore) {
			super.onTextChanged(null, 0 , 0, 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lineCountBefore = getLineCount();

		textLengthBefore = s.length();
	}

	/**
	 * This one method both implements TextWatcher and overrides TextView's onTextChanged, which
	 * has the same signature. The view's own hook is therefore empty, and afterTextChanged calls
	 * the superclass version directly.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public ReadyCheck getEditBackListener() {
		return editBackListener;
	}

	public void setEditBackListener(ReadyCheck editBackListener) {
		this.editBackListener = editBackListener;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// The back key is consumed before the input method sees it only when a listener is set and
		// ready.
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && editBackListener != null && editBackListener.isReady()) {
			return true;
		}
		return false;
	}
}
