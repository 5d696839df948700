/*
 * Data row for a fold button in the task list, holding its title, a count, the folded flag and the
 * owning TaskListFragment.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.model.MYData;

public final class TaskFoldItem extends MYData {
	public String title;
	public int count;
	public boolean folded;
	final TaskListFragment fragment;
	public TaskFoldItem(TaskListFragment fragment) {
		this.fragment = fragment;
	}

}
