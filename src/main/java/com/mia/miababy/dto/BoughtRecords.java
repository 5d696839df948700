/*
 * Response whose content is a bare list of bought records, with no wrapper object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBoughtRecord;

import java.util.ArrayList;

public class BoughtRecords extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ArrayList<MYBoughtRecord> content;
}
