/*
 * Carries an MYRequestSwitch as the response's content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYRequestSwitch;

public class SwitchControlContent extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public MYRequestSwitch content;
}
