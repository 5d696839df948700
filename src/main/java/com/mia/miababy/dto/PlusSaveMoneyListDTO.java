/*
 * Holds a response whose content carries the list of self saving entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusSaveMoneyData;

import java.util.ArrayList;

public class PlusSaveMoneyListDTO extends BaseDTO {
	public Content content;

	public class Content {
		public ArrayList<PlusSaveMoneyData> self_saving_list;
	}
}
