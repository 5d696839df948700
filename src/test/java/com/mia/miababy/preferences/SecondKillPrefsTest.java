/*
 * Checks the flash-sale reminder prefs: ids are listed once in the order added, removing an id can
 * clear its flag, a prefix removal drops a count, and everything is written to the second_kill
 * prefs file. App.init is called before any prefs call.
 */
package com.mia.miababy.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mia.commons.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SecondKillPrefsTest {

    @Test
    public void remindersAreListedOnceRemovedWithTheirFlagAndKeptOnDisk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        App.init(app);
        SecondKillPrefs.addReminder("1_9");
        SecondKillPrefs.addReminder("2_9");
        // Adding "1_9" a second time keeps the list at "1_9,2_9" with no duplicate.
        SecondKillPrefs.addReminder("1_9");
        SecondKillPrefs.saveBoolean("1_9", true);
        SecondKillPrefs.saveInt("9", 2);
        assertEquals("1_9,2_9", SecondKillPrefs.getReminderIds());

        // The true argument also clears the id's flag, which then reads false.
        SecondKillPrefs.removeReminder("1_9", true);
        assertEquals("2_9", SecondKillPrefs.getReminderIds());
        assertFalse(SecondKillPrefs.getFlag("1_9"));
        // When the promotion starts its count goes; the items' own entries stay.
        SecondKillPrefs.removeByPrefix("9");
        // A removed int key reads back as 0.
        assertEquals(0, SecondKillPrefs.getInt("9"));
        assertEquals("2_9", SecondKillPrefs.getReminderIds());

        // Written to the prefs file, so a restarted app reads them back.
        File file = new File(app.getDataDir(), "shared_prefs/second_kill.xml");
        // The "\\A" delimiter reads the whole file as one token.
        String xml = new Scanner(file, "UTF-8").useDelimiter("\\A").next();
        assertTrue(xml.contains("2_9"));
    }
}
