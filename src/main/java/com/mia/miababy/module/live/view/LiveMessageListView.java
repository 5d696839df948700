/*
 * Chat message list. It keeps IMMessage items in messages and refreshes the LiveMessageAdapter,
 * which is built on this view, after each change.
 */
package com.mia.miababy.module.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.live.im.IMMessage;

import java.util.ArrayList;

public class LiveMessageListView extends FrameLayout {
	private ListView listView;
	private LiveMessageAdapter adapter;
	/**
	 * Package-visible, and the adapter is given this view. addMessage and clearMessages notify the
	 * adapter after every change so the list stays in step.
	 */
	ArrayList<IMMessage> messages = new ArrayList<IMMessage>();

	public LiveMessageListView(Context context) {
		this(context, null);
	}

	public LiveMessageListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public LiveMessageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		View.inflate(this.getContext(), R.layout.live_message_listview, this);

		// Assumes the ListView is the layout's first child.
		this.listView = (ListView) this.getChildAt(0);
		this.adapter = new LiveMessageAdapter(this);
		this.listView.setAdapter(this.adapter);
	}

	public final void clearMessages() {
		this.messages.clear();
		this.adapter.notifyDataSetChanged();
	}

	public final void addMessage(IMMessage message) {
		// Null messages are dropped. Any other message is appended at the end, so the list shows
		// messages in arrival order.
		if (null == message) return;
		this.messages.add(message);
		this.adapter.notifyDataSetChanged();
	}
}
