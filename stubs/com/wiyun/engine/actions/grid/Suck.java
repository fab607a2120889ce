/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.types.WYGridSize;
import com.wiyun.engine.types.WYPoint;

/** Sucks the node's grid towards a point: it only takes its time, as nothing is drawn. */
public class Suck extends IntervalAction {
	protected Suck(float duration) {
		super(duration);
	}

	public static Suck make(float duration, WYGridSize gridSize, WYPoint point) {
		return new Suck(duration);
	}
}
