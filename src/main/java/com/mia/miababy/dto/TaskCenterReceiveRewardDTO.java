/*
 * Carries the TaskCenterReceiveReward a reward request returns, as content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TaskCenterReceiveReward;

public class TaskCenterReceiveRewardDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public TaskCenterReceiveReward content;
}
