/*
 * Carries a second kill list: Content inherits SecondKillListInfo's fields and adds the tab time
 * line, read from the mSecondTabTimeLine key.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SecondKillListInfo;
import com.mia.miababy.model.SecondKillTimeLineInfo;

import java.util.ArrayList;

public class SecondKillListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content extends SecondKillListInfo {
		public ArrayList<SecondKillTimeLineInfo> mSecondTabTimeLine;
	}
}
