/*
 * Runs the free-buy and shake screens through their links as a logged-in user. open routes a link
 * through ActivityNavigator.openUrl and returns the screen it started. The tests then click views
 * or feed sensor readings, and read the recorded requests with sent. The shake test adds a shadow
 * accelerometer before the screen opens, so the sensor exists when the screen looks for it.
 */
package com.mia.miababy.module.funplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class FunPlayJobsTest extends BackendTest {

    @Before
    public void setUp() {
        // Each test starts logged in as u1, so joining and shaking need no login step.
        login("u1", "s1");
    }

    /** The screen that the app's link opens. */
    private static Activity open(String link) {
        ActivityNavigator.openUrl(RuntimeEnvironment.getApplication(), link);
        return Host.openNext();
    }

    /** The running free buy is joined, its rule opened, and the history tab lists past rounds. */
    @Test
    public void freeBuyJoinRuleAndHistory() throws Exception {
        // An open round: its start is in the past, its end and open time lie far ahead, and
        // is_join is 1. The same body answers both the info and the join requests.
        String round = "{\"freeBuy\":{\"id\":\"f1\",\"title\":\"Free stroller\",\"start_time\":\"2020-01-01 10:00:00\","
                + "\"end_time\":\"2099-01-01 10:00:00\",\"open_time\":\"2099-01-02 10:00:00\",\"is_join\":1}}";
        answer("/operation/userPanicBuyInfo/", round);
        answer("/operation/userPanicBuy/", round);
        answer("/operation/userPanicBuyRule/", "{}");
        answer("/operation/userPanicBuyHistoryInfo/", "{}");
        answer("/operation/userPanicBuyShare/", "{}");
        Activity freeBuy = open("miyabaobei://free_buy");
        assertTrue(Host.texts(freeBuy).toString(), Host.texts(freeBuy).contains("Free stroller"));

        // The action click sends userPanicBuy with the round id f1 and toasts success.
        freeBuy.findViewById(R.id.free_buy_action).performClick();
        Host.settle();
        assertEquals("f1", sent("/operation/userPanicBuy/").get(0).params.get("id"));
        assertEquals(freeBuy.getString(R.string.free_buy_panic_buying_success), ShadowToast.getTextOfLatestToast());

        // The rule screen asks for its text with the same round id.
        freeBuy.findViewById(R.id.free_buy_open_rule).performClick();
        Host.openNext();
        assertEquals("f1", sent("/operation/userPanicBuyRule/").get(0).params.get("id"));

        // float_tab_right is the history tab, and its first request asks page 1.
        freeBuy.findViewById(R.id.float_tab_right).performClick();
        Host.settle();
        assertEquals("1", sent("/operation/userPanicBuyHistoryInfo/").get(0).params.get("page"));
    }

    /** A hard enough shake of the phone asks for a prize once and shows the one won. */
    @Test
    public void shakeForAPrize() throws Exception {
        GenericPrefs.setSoundEffectSwitch(false);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the screen opens, so the sensor manager already has
        // it.
        shadowSensors.addSensor(accelerometer);
        answer("/shake/shakeSuccessList/", "{}");
        answer("/shake/index/", "{\"status\":1,\"shake_success\":{\"reward_type\":\"coupon\",\"title\":\"10 yuan coupon\",\"threshold\":\"Over 99\"}}");
        Activity shake = open("miyabaobei://shake");
        // Opening the screen asks for the success list exactly once.
        assertEquals(1, sent("/shake/shakeSuccessList/").size());

        // Three readings near rest, about 9.8 on z, then two large swings of opposite sign, so
        // only the last two differ sharply from the resting readings.
        float[][] readings = {{0, 0, 9.8f}, {0, 0, 9.8f}, {1, 0, 9.9f}, {25, 20, -15}, {-25, -20, 30}};
        for (float[] reading : readings) {
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, reading).build());
            // Readings are sent 150 ms apart in wall time.
            Thread.sleep(150);
        }
        Host.settle();
        // Exactly one prize request: the two swings do not bring a second.
        assertEquals(1, sent("/shake/index/").size());
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // The dialog shows the title of the prize won.
        assertEquals("10 yuan coupon", ((TextView) result.findViewById(R.id.shake_result_name)).getText().toString());
    }
}
