package com.mia.miababy.module.plus.incomemanager;

/**
 * Receives the chosen status filter; SelfSaveMoneyActivity implements it by reloading the list
 * from page 1.
 */
public interface IncomeStatusListener {

	void onStatusSelected(int status);
}
