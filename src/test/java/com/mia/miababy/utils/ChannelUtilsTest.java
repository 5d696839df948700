/*
 * Tests how the app's channel is found: from an empty zip entry named
 * META-INF/miachannel_<channel> in the APK at sourceDir, kept in the "generic" prefs after the
 * first read, and replaced by a link's mia_channel parameter, which expires.
 */
package com.mia.miababy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a zip with a manifest entry and the named empty entry to a temporary file, returning
     * its path to set as sourceDir.
     */
    private String apk(String entry) throws Exception {
        File apk = folder.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.putNextEntry(new ZipEntry(entry));
        }
        return apk.getPath();
    }

    /** The start (AppInitializer) takes the channel after the APK's META-INF/miachannel_ entry; later starts keep it. */
    @Test
    public void firstStartReadsTheApkChannelOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the generic prefs so that no channel saved earlier answers.
        app.getSharedPreferences("generic", 0).edit().clear().commit();
        app.getApplicationInfo().sourceDir = apk("META-INF/miachannel_baidu_2");
        // "META-INF/miachannel_baidu_2" yields "baidu_2": the text after the prefix, with its
        // underscore kept.
        assertEquals("baidu_2", ChannelUtils.getChannelCached(app, true));
        assertEquals("baidu_2", ChannelUtils.getChannel(app));

        app.getApplicationInfo().sourceDir = apk("META-INF/miachannel_xiaomi");
        // A new APK naming another channel still gives the kept baidu_2.
        assertEquals("baidu_2", ChannelUtils.getChannelCached(app, true));
    }

    /** A link's mia_channel (over its from) replaces the channel, which lapses after 14 days. */
    @Test
    public void linkChannelOverridesAndExpires() throws Exception {
        // The link carries both from=sms and mia_channel=huawei; huawei is taken.
        Activity knowledge = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://parenting_knowledge?from=sms&mia_channel=huawei")));
        assertEquals("huawei", ChannelUtils.getChannel(knowledge));

        SharedPreferences generic = knowledge.getSharedPreferences("generic", 0);
        // Backdates the update time 15 days, which is 15 × 24 × 3600 × 1000 = 1,296,000,000 ms and
        // past the 14-day limit.
        generic.edit().putLong("mia_channel_update_time", System.currentTimeMillis() - 15L * 24 * 3600 * 1000).commit();
        assertNull(ChannelUtils.getChannel(knowledge));
        // A second read is still null, so the lapsed channel does not come back.
        assertNull(ChannelUtils.getChannel(knowledge));
    }
}
