/*
 * Turns accelerometer readings into shake callbacks. The constructor registers for game-rate
 * updates. Each event that arrives at least 70 ms after the last accepted one is compared with the
 * previous reading. When the scaled rate of change reaches 5000, the ShakeListener given to
 * setShakeListener is notified, so the listener must be set before events arrive.
 */
package com.quararex.dna.main;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

	private static final int SHAKE_THRESHOLD = 5000;
	private static final int SHAKE_INTERVAL_MS = 70;
	
	private float lastX = 0;
	private float lastY = 0;
	private float lastZ = 0;
	private long lastTime = 0;
	private ShakeListener shakelistener;
	public void register() {

		// 获取系统服务
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (null != sensorManager) {
			// 初始化加速传感器对象
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		// Removing the listener first keeps a repeated register from adding it twice.
		if (null != sensor) {
			// 清除监听
			unregister();
			// 注册加速传感器
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void unregister() {
		sensorManager.unregisterListener(this);
	}

	public void setShakeListener(ShakeListener listener) {
		this.shakelistener = listener;
	}
	
	private Context context;
	private SensorManager sensorManager;
	private Sensor sensor;

	public ShakeDetector(Context context) {
		this.context = context;
		register();
	}


	@Override
	public void onSensorChanged(SensorEvent event) {

		long currentTime = System.currentTimeMillis();

		long diffTime = (currentTime - lastTime);

		// Events that come closer together are dropped without updating the stored reading, so the
		// next delta spans all of them.
		if (diffTime < (SHAKE_INTERVAL_MS)) {
			return;
		}
		lastTime = currentTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		lastX = x;
		lastY = y;
		lastZ = z;

		// Change magnitude per millisecond times 10000: a change of 40 over 80 ms gives
		// 40/80*10000 = 5000, just enough to fire.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;

		if (speed >= SHAKE_THRESHOLD) {
			shakelistener.onShake();
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface ShakeListener {
		void onShake();
	}
}
