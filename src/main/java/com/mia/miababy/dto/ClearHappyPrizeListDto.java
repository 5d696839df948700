/*
 * Response for a prize list: display colors and description text, a destination address and the
 * list of rewards.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ClearHappyReward;
import com.mia.miababy.model.MYAddress;

import java.util.ArrayList;

public class ClearHappyPrizeListDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public String prize_back_color;
		public MYAddress dst_address;
		public String prize_desc;
		public String prize_desc_color;
		public ArrayList<ClearHappyReward> prizes;
	}
}
