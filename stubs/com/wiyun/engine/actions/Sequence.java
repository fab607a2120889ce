/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Runs its parts one after another; time left over when one ends goes to the next. */
public class Sequence extends IntervalAction {
	private FiniteTimeAction[] actions;
	private int current;

	protected Sequence(FiniteTimeAction... actions) {
		super(0);
		this.actions = actions;
		for (FiniteTimeAction action : actions) {
			duration += action.duration;
		}
	}

	public static Sequence make(FiniteTimeAction... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		current = 0;
		actions[0].start(target);
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		while (current < actions.length) {
			FiniteTimeAction part = actions[current];
			part.step(dt);
			if (!part.isDone()) {
				return;
			}
			dt = part.overflow();
			if (++current < actions.length) {
				actions[current].start(target);
			}
		}
		stop();
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}

	@Override
	public Action copy() {
		Sequence copy = (Sequence) super.copy();
		copy.actions = new FiniteTimeAction[actions.length];
		for (int i = 0; i < actions.length; i++) {
			copy.actions[i] = (FiniteTimeAction) actions[i].copy();
		}
		return copy;
	}
}
