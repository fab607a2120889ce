/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** An action of a set duration: update gets its progress, 0 to 1, and its end state at 1. */
public abstract class FiniteTimeAction extends Action {
	protected float duration;
	protected float elapsed;

	protected FiniteTimeAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void start(Node target) {
		elapsed = 0;
		super.start(target);
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		float progress = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		update(progress);
		if (callback != null) {
			callback.onUpdate(hashCode(), progress);
		}
		if (isDone()) {
			stop();
		}
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	/** The time run past the end. */
	float overflow() {
		return elapsed - duration;
	}

	public void update(float progress) {
	}
}
