/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.types.WYGridSize;

/** A page turn over the node's grid: it only takes its time, as nothing is drawn. */
public class PageTurn3D extends IntervalAction {
	protected PageTurn3D(float duration) {
		super(duration);
	}

	public static PageTurn3D make(float duration, WYGridSize gridSize) {
		return new PageTurn3D(duration);
	}
}
