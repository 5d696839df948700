/*
 * Receives countdown ticks as MYRemainTime values, then one onFinish.
 */
package com.mia.miababy.module.order.list;

import com.mia.miababy.model.MYRemainTime;

public interface RemainTimeCallback{
	public void onTick(MYRemainTime mtRemainTime);
	public void onFinish();
}
