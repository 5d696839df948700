/*
 * Local reminder task that clears the SecondKillPrefs entries whose keys start with the
 * promotionId argument. It does nothing when the argument map is null.
 */
package com.mia.miababy.api;

import com.mia.miababy.preferences.SecondKillPrefs;
import com.mia.miababy.utils.localreminder.LocalReminderTask;

import java.util.Map;

class PromotionReminderTask extends LocalReminderTask {

    private PromotionReminderTask() {}

    @Override
    public final void execute(Map<String, String> arguments) {
        if (arguments != null) {
            SecondKillPrefs.removeByPrefix(arguments.get("promotionId"));
        }
    }
}
