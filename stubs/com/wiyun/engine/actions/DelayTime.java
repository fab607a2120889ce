/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.actions;

public class DelayTime extends IntervalAction {
	protected DelayTime(float duration) {
		super(duration);
	}

	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}
}
