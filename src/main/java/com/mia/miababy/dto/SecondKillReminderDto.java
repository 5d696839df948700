/*
 * Carries the user's second kill reminders under content, split into the progress_seckill and
 * notice_seckill lists, plus invalid_ids.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SecondListItemInfo;

import java.util.ArrayList;

public class SecondKillReminderDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<SecondListItemInfo> progress_seckill;
		public ArrayList<SecondListItemInfo> notice_seckill;
		/**
		 * Reminders that no longer apply.
		 */
		public ArrayList<String> invalid_ids;
	}
}
