/*
 * Carries the red bag a verify reply returns, as content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MyRedBag;

public class RedBagVerify extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public MyRedBag content;
}
