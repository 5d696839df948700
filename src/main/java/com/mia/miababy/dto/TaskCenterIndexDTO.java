/*
 * Carries the task center's TaskCenterInfo as the response's content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TaskCenterInfo;

public class TaskCenterIndexDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public TaskCenterInfo content;
}
