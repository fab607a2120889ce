/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Node;

/** Runs its action with progress raised to 1/rate, so it slows towards the end. */
public class EaseOut extends IntervalAction {
	private IntervalAction action;
	private final float rate;

	protected EaseOut(IntervalAction action, float rate) {
		super(action.getDuration());
		this.action = action;
		this.rate = rate;
	}

	public static EaseOut make(IntervalAction action, float rate) {
		return new EaseOut(action, rate);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public void update(float progress) {
		action.update((float) Math.pow(progress, 1 / rate));
	}

	@Override
	public Action copy() {
		EaseOut copy = (EaseOut) super.copy();
		copy.action = (IntervalAction) action.copy();
		return copy;
	}
}
