/*
 * Response whose content is a SecondKillListInfo with a share content added, so it keeps every
 * field of that type.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.SecondKillListInfo;

public class KidClothesSecondKillDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content extends SecondKillListInfo {
		public MYShareContent shareInfo;
	}
}
