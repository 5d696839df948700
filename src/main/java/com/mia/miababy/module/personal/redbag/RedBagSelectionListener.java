/*
 * Selection callbacks that SendRedBagFragment and UseRedBagFragment implement and pass to
 * RedBagListAdapter.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;

public interface RedBagSelectionListener {
	public void onRedBagSelected(MyRedBag redBag);
	public void onShareInfoSelected(MyRedBagShareInfo shareInfo , boolean IsSuccessSelected);
}
