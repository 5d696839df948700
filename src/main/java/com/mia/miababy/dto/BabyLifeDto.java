/*
 * A reply holding an icon, an age_status string and a myBabyCycle list of MYBabyCycle entries, all
 * inside content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBabyCycle;

import java.util.ArrayList;

public class BabyLifeDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public String icon;
		public String age_status;
		public ArrayList<MYBabyCycle> myBabyCycle;
	}
}
