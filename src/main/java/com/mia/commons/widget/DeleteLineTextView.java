/*
 * Strikes through text from a set character index to the end, applied inside setText, so
 * setStartPosition must come before the text is set.
 */
package com.mia.commons.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带删除线的 TextView (如原价); 删除线从第 startPosition 个字符画到结尾
 */
public class DeleteLineTextView extends TextView {

	private int mStartPosition;

	public DeleteLineTextView(Context context) {
		super(context);
	}

	public DeleteLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 在 setText 之前调用; 等于文字长度时不画删除线
	 */
	public void setStartPosition(int startPosition) {
		mStartPosition = startPosition;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// A negative start is clamped to 0 and one at or past the end leaves the text plain; e.g.
		// start 1 on "¥99" strikes "99".
		if (text != null && mStartPosition < text.length()) {
			SpannableString spannable = new SpannableString(text);
			spannable.setSpan(new StrikethroughSpan(), Math.max(0, mStartPosition), text.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			text = spannable;
		}
		super.setText(text, type);
	}
}
