/*
 * Holds a task group's header row: its title and type, which TaskListTitleView uses to choose the
 * icon, along with the fragment that built it.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.miababy.model.MYData;

public final class TaskListHeaderData extends MYData {

    public String title;
    public int type;
    
    final TaskListFragment owner;

    public TaskListHeaderData(TaskListFragment taskListFragment) {
        owner = taskListFragment;
    }
}
