package com.mia.miababy.module.base;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class FragmentHostJobsTest {

    /** The fragment host closes on a host it does not know, and on a channel link without an id. */
    @Test
    public void fragmentHostClosesOnUnknownOrIncompleteLinks() {
        Activity noId = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://channel?title=Toys")));
        assertTrue(noId.isFinishing());

        Activity unknown = Host.open(new Intent(RuntimeEnvironment.getApplication(), MYFragmentActivity.class)
                .setData(Uri.parse("miyabaobei://nowhere")));
        assertTrue(unknown.isFinishing());
    }
}
