package com.mia.commons.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 输入法显示时按返回键可得到通知的 EditText
 */
public class MiaEditText extends EditText {

	private OnBackPressListener mOnBackPressListener;

	public MiaEditText(Context context) {
		super(context);
	}

	public MiaEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnBackPressListener(OnBackPressListener listener) {
		mOnBackPressListener = listener;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// The back key reaches the activity only after the input method has closed, so it is caught
		// here, before the input method handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
				&& mOnBackPressListener != null) {
			mOnBackPressListener.onBackPress();
		}
		return super.onKeyPreIme(keyCode, event);
	}

	public interface OnBackPressListener {
		void onBackPress();
	}

	/**
	 * 空实现的 TextWatcher, 子类只覆盖需要的方法
	 */
	public static class SimpleTextWatch implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
