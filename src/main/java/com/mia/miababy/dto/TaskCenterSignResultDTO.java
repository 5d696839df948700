/*
 * Carries a TaskCenterSignResult as the response's content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TaskCenterSignResult;

public class TaskCenterSignResultDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public TaskCenterSignResult content;
}
