/*
 * Carries the second kill tab page under content: share info, rule text, the time line and when to
 * refresh it. Gson reads the time line from a key spelled exactly like its field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.SecondKillTimeLineInfo;

import java.util.ArrayList;

public class SecondKillTabDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public MYShareContent shareInfo;
		public String seckillRule;
		/**
		 * Seconds until the time line should be fetched again.
		 */
		public int nextRefreshSecond;
		public ArrayList<SecondKillTimeLineInfo> mSecondTabTimeLine;
	}
}
