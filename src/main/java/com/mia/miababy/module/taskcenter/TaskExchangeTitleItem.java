/*
 * Data row for a section title in the exchange list; it holds the title text, an index and the
 * owning fragment, and the adapter renders it as view type 0.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.model.MYData;

public final class TaskExchangeTitleItem extends MYData {
	public String title;
	public int index;
	final TaskExchangeFragment fragment;
	public TaskExchangeTitleItem(TaskExchangeFragment fragment) {
		this.fragment = fragment;
	}
}
