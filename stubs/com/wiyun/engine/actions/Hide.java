/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.actions;

public class Hide extends FiniteTimeAction {
	protected Hide() {
		super(0);
	}

	public static Hide make() {
		return new Hide();
	}

	@Override
	public void update(float progress) {
		target.setVisible(false);
	}
}
