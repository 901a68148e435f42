/*
 * Callbacks a step detector uses to report running step totals and timed step counts.
 */
package com.brameria.oasismedical.myzhanghao.activity.step;

public interface OnStepListener {
	/**
	 * AcceleroListener passes the window length in milliseconds and the number of steps counted in
	 * it.
	 */
	void getSpeed(long time, int speed);
	// 返回现在的步数计数
	void onStep(int step);
	// 返回现在封装好的速度
	void getSpeedCallback(long time, long speed);
}
