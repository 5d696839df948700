/*
 * Holds the list of HeadLineChannel entries under content, with no logic.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HeadLineChannel;

import java.util.ArrayList;

public class HeadLineChannelDto extends BaseDTO {

	public class Content {
		public ArrayList<HeadLineChannel> channel_list;
	}

	public Content content;
}
