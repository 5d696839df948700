/*
 * Shows one chat line: the sender name, when there is one, followed by the message content,
 * coloured according to the message type.
 */
package com.mia.miababy.module.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.live.im.IMMessage;

import io.rong.imlib.model.UserInfo;

public class LiveMessageItemView extends FrameLayout {
	private MiaTextView contentView;

	public LiveMessageItemView(Context context) {
		this(context, null);
	}

	public LiveMessageItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public LiveMessageItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		View.inflate(this.getContext(), R.layout.live_message_item_view, this);
		// The layout's first child is taken to be the MiaTextView, so it must stay at index 0.
		this.contentView = (MiaTextView) this.getChildAt(0);
	}

	public void setMessageTextView(IMMessage message) {
		StringBuilder stringBuilder = new StringBuilder();
		final UserInfo userInfo = message.getUserInfo();
		String name = null;
		if (null != userInfo && !TextUtils.isEmpty(userInfo.getName())) {
			// Types 8 and 1 put the content directly after the name; other types add ": " after
			// it. Example: name Ann, type 2 and content hi give "Ann: hi".
			name = message.type == 8 || message.type == 1 ? userInfo.getName() : userInfo.getName() + ": ";
			stringBuilder.append(name);
		}
		stringBuilder.append(message.getContent());
		// Set plainly first, so a line without a sender name, or of a type not coloured below, does
		// not keep a recycled row's earlier text.
		this.contentView.setText(stringBuilder);
		// Types 1, 2 and 8 colour the first name.length() characters, and only when a name was
		// added. Types 0, 4 and 10 colour the whole line in the system colour, and other types
		// stay plain. In the example, the five characters "Ann: " get the sender colour.
		switch (message.type) {
			case 1:
			case 2:
			case 8:
				if (TextUtils.isEmpty(name)) break;
				this.contentView.setText(new SpanBuilder(stringBuilder,0,name.length()).foregroundColor(R.color.live_message_color_sender).build());
				break;
			case 0:
			case 4:
			case 10:
				this.contentView.setText(new SpanBuilder(stringBuilder,0).foregroundColor(R.color.live_message_color_system).build());
				break;
			default:
				break;
		}
	}
}
