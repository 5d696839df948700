/*
 * Task center page data: share info, rewards with tips, finished task count, sign-in info, task
 * groups and rule text.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class TaskCenterInfo extends MYData {
    public TaskShareInfo share_info;
    public ArrayList<TaskCenterRewardInfo> reward_info;
    public String reward_tips;
    public int finished_task_count;
    public TaskCenterSignInfo sign_info;
    public ArrayList<TaskGroupInfo> task_group_list;
    public String task_rule;
}
