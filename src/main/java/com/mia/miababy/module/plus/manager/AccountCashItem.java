/*
 * List entry that brings the account cash amount into the manager list; PlusManagerAdapter picks
 * the cash row by this class.
 */
package com.mia.miababy.module.plus.manager;

import com.mia.miababy.model.MYData;

final class AccountCashItem extends MYData {

	protected int type = 0;
	protected String cashAmount;

	final PlusManagerActivity activity;

	public AccountCashItem(PlusManagerActivity activity) {
		this.activity = activity;
	}
}
