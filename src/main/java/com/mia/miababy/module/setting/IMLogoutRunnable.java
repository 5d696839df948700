/*
 * Runnable that disconnects the chat room connection through ChatRoomManager.
 */
package com.mia.miababy.module.setting;

import com.mia.miababy.module.live.im.ChatRoomManager;

final class IMLogoutRunnable implements Runnable {
	@Override
	public void run() {
		ChatRoomManager.disconnect();
	}
}
