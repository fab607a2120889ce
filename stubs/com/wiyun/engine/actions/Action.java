/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

/** Runs on one node; the Director steps it each frame until it is done. */
public abstract class Action extends BaseWYObject implements Cloneable {
	public interface Callback {
		void onStart(int actionID);

		void onStop(int actionID);

		void onUpdate(int actionID, float progress);
	}

	protected Node target;
	Callback callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** A fresh action with the same settings, not started and without the callback. */
	public Action copy() {
		try {
			Action action = (Action) clone();
			action.callback = null;
			action.target = null;
			return action;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	public void start(Node target) {
		this.target = target;
		if (callback != null) {
			callback.onStart(hashCode());
		}
	}

	/** Advances the action by dt seconds. */
	public abstract void step(float dt);

	public abstract boolean isDone();

	protected void stop() {
		if (callback != null) {
			callback.onStop(hashCode());
		}
	}
}
