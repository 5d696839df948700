/*
 * A local reminder task that, when run with a data map, deletes the stored reminder row for the
 * map's batch_code.
 */
package com.mia.miababy.module.personal.member;

import com.mia.miababy.utils.localreminder.LocalReminderTask;

import java.util.Map;

class MemberLocalReminderListener extends LocalReminderTask {

	private MemberLocalReminderListener(){};

	@Override
	public void execute(Map<String, String> data) {
		if (data != null) {
			final String batchCode = data.get("batch_code");
			MemberCouponRemindDatabase.getInstance().deleteRemind(batchCode);
		}
	}
};
