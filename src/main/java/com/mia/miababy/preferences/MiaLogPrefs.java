/*
 * Keeps one boolean per log tag; each tag reads false until setLogFlag turns it on.
 */
package com.mia.miababy.preferences;

@PrefName(name = "mia_log")
public final class MiaLogPrefs extends BasePrefs {

	public static void setLogFlag(String tag, boolean flag) {
		getEditor().putBoolean(tag, flag).commit();
	}
	
	public static boolean getLogFlag(String tag) {
		return getPrefs().getBoolean(tag, false);
	}
	
}
