/*
 * Events from ChatInputDialog: text that was sent, the height taken by the input area, and
 * dismissal.
 */
package com.mia.miababy.module.live.view;

public interface ChatInputCallback {
	public void onSend(String text);
	public void onHeightChanged(int currentHeight);
	public void onDismissed();
}
