/*
 * A named group of task items, whose type holds one of the three constants below.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class TaskGroupInfo extends MYData {
    public static final int newerTask = 1;
    public static final int dailyTask = 2;
    public static final int miyaGroup = 3;
    public String name;
    public ArrayList<TaskGroupItemInfo> task_group_items;
    /** 类型，见 newerTask、dailyTask、miyaGroup */
    public int type;

    /**
     * True only for four or more items; a null list counts as none.
     */
    public boolean isShowFoldButton() {
        return task_group_items != null && task_group_items.size() > 3;
    }
}
