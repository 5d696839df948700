/*
 * A reward tier with id, required task count, status code, item strings and tips.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class TaskCenterRewardInfo extends MYData {
    public String reward_id;
    public int need_task_count;
    public int status; // 0、2 未开启, 1 可领取
    public ArrayList<String> reward_items;
    public String tips;
}
