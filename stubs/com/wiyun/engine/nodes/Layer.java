/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

/** A node that may take touches; the project's layer overrides the handlers it needs. */
public class Layer extends Node {
	private boolean touchEnabled, accelerometerEnabled;

	/**
	 * Only records it; unlike the engine, no touches reach the handlers.
	 */
	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setAccelerometerEnabled(boolean enabled) {
		accelerometerEnabled = enabled;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}
}
