/*
 * Holds the single baby_info object that BabyInfoDTO keeps as its content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BabyInfo;

public class BabyInfoDTO$BabyInfoData
{
	public BabyInfo baby_info;

	public BabyInfoDTO$BabyInfoData()
	{
	}
}
