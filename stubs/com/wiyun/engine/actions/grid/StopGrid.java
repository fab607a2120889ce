/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.FiniteTimeAction;

/** Ends a grid effect at once; with nothing drawn there is no grid to reset. */
public class StopGrid extends FiniteTimeAction {
	protected StopGrid() {
		super(0);
	}

	public static StopGrid make() {
		return new StopGrid();
	}
}
