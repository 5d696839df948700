/*
 * Turns raw accelerometer readings into shake events for one listener. After register, readings
 * more than 100 ms apart are compared, and a fast enough change triggers a vibration and onShake,
 * but only while the enabled flag is set. The caller owns the flag; here it is turned off for each
 * shake and on again once that shake is done.
 */
package com.mia.miababy.module.funplay.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

public final class ShakeSensorManager implements SensorEventListener {

	private SensorManager sensorManager;
	private Vibrator vibrator;

	private float lastX;
	private float lastY;
	private float lastZ;

	private long lastTime;

	/**
	 * If the service or the accelerometer is missing, or registration fails, this shows a
	 * not-supported toast and stays unregistered. The vibrator is fetched only after registration
	 * succeeds.
	 */
	public final void register(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager == null) {
			AppUtils.showToastRes(R.string.shake_not_support_sensor);
			return;
		}
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			AppUtils.showToastRes(R.string.shake_not_support_sensor);
			return;
		}
		boolean registered = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		if (registered) {
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		} else {
			AppUtils.showToastRes(R.string.shake_not_support_sensor);
		}
	}

	private ShakeListener shakeListener;

	public final void setShakeListener(ShakeListener l) {
		shakeListener = l;
	}

	private boolean shakeEnabled;

	public final void setShakeEnabled(boolean b) {
		shakeEnabled = b;
	}

	public final boolean isShakeEnabled() {
		return shakeEnabled;
	}

	/**
	 * Clearing the manager makes a second call do nothing; register must be called again before
	 * events arrive.
	 */
	public final void unregister() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
			sensorManager = null;
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int changedWay) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		long delta = now - lastTime;
		// Events within 100 ms of the last accepted one are dropped.
		if (delta > 100) {
			// The first accepted event only records its time.
			if (lastTime != 0) {
				float curX = event.values[0];
				float curY = event.values[1];
				float curZ = event.values[2];
				float diffX = curX - lastX;
				float diffY = curY - lastY;
				float diffZ = curZ - lastZ;
				double distance = Math.sqrt(diffX * diffX + diffY * diffY + diffZ * diffZ);
				// The change divided by the elapsed milliseconds, scaled by 10000. For example, a
				// change of (3, 4, 0) over 120 ms gives 5 / 120 * 10000 ≈ 417, below the 1500
				// threshold; at 120 ms the threshold needs a change above 18.
				float speed = (float) (distance / delta * 10000);
				if (speed > 1500 && shakeEnabled && shakeListener != null) {
					if (vibrator != null) {
						// Waits 200 ms, vibrates for 300, pauses for 300, vibrates for 300, and
						// does not repeat.
						vibrator.vibrate(new long[]{200, 300, 300, 300}, -1);
					}
					shakeListener.onShake();
				}
				lastX = curX;
				lastY = curY;
				lastZ = curZ;
			}
			lastTime = now;
		}
	}
}
