/*
 * Records whether markGroupClicked has run; the flag reads false until then, and nothing here
 * resets it.
 */
package com.mia.miababy.preferences;

@PrefName(name = "miya_gruop_click")
public final class MiyaGroupClickPrefs extends BasePrefs {

	public static void markGroupClicked() {
		getEditor().putBoolean("mygroup_click_event", true).commit();
	}
	
	public static boolean isGroupClicked() {
		return getPrefs().getBoolean("mygroup_click_event", false);
	}
}
