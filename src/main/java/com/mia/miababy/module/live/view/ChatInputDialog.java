/*
 * Full-screen chat input dialog that sends trimmed text to a ChatInputCallback and reports the
 * height taken by the input bar and whatever lies below it. It watches the bottom of the window's
 * visible display frame through a global layout listener. ChatInputShowListener adds that listener
 * on show and ChatInputDismissListener removes it on dismiss. A frame that shrinks reports a new
 * height, and one that grows dismisses the dialog. A back press in the edit text, or a touch on
 * the space area, also dismisses it.
 */
package com.mia.miababy.module.live.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.MiaEditText;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.analytics.EventTracker;

public final class ChatInputDialog extends Dialog implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
	/**
	 * These fields are package-visible so the listener classes can reach them. lastHeight is the
	 * last seen bottom of the visible frame, and initialHeight is the screen height.
	 */
	ChatInputCallback callback;
	MiaEditText inputEdit;
	View rootView;
	private View sendButton;
	int lastHeight;
	int initialHeight;

	public ChatInputDialog(Context context) {
		super(context, R.style.live_chat_input_dialog);
	}

	public final void setCallback(ChatInputCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		// Blank or whitespace-only text is ignored. Otherwise the box is cleared even without a
		// callback, and the click is tracked only when a callback is set.
		String text = this.inputEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(text)) {
			if (this.callback != null) {
				EventTracker.onEventLiveChatClick();
				this.callback.onSend(text);
			}
			this.inputEdit.getText().clear();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.live_chat_input);

		this.setCancelable(true);
		// Back cancels the dialog but outside touches do not; the touch listener on the space view
		// handles those instead.
		this.setCanceledOnTouchOutside(false);
		this.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
		this.getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;

		this.sendButton = this.findViewById(R.id.live_chat_input_send);
		this.sendButton.setOnClickListener(this);

		this.inputEdit = (MiaEditText) this.findViewById(R.id.live_chat_input_text);
		this.inputEdit.setOnBackPressListener(new ChatInputBackListener(this));

		this.findViewById(R.id.live_chat_input_space).setOnTouchListener(new ChatInputTouchListener(this));
        this.rootView = this.findViewById(R.id.live_chat_input_root);

        // lastHeight starts at the full screen height, so the first smaller frame counts as a
        // shrink.
        this.initialHeight = DensityUtil.getScreenHeight();
        this.lastHeight = this.initialHeight;

		this.setOnDismissListener(new ChatInputDismissListener(this));
		this.setOnShowListener(new ChatInputShowListener(this));
	}

	@Override
	public final void onGlobalLayout() {
		Rect r = new Rect();
		this.rootView.getWindowVisibleDisplayFrame(r);
		int currentHeight = r.bottom;
		// A taller frame than last time dismisses the dialog. An equal frame returns early, so
		// lastHeight is not touched and nothing is logged.
		if (this.lastHeight < currentHeight) {
			this.dismiss();
		} else if (this.lastHeight > currentHeight) {
			if (this.callback != null) {
				// Example: initialHeight 1920, frame bottom 1200 and an input bar parent 120 tall
				// give inputHeight 1080, the bar's top. The value 840 is then passed on as the
				// height from the bar to the screen bottom.
				int inputHeight = currentHeight - ((ViewGroup)this.inputEdit.getParent()).getHeight();
				int contentHeight = this.initialHeight - inputHeight;
				this.callback.onHeightChanged(contentHeight);
			}
		} else {
			return;
		}
		this.lastHeight = currentHeight;

		System.out.println("LiveChatInputDialog:" + r.bottom);
	}
}
