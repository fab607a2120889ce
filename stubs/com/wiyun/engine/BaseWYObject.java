/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine;

public class BaseWYObject {
	private boolean released;

	/** Hands the object to the engine's release pool; a second call would free it while in use. */
	public BaseWYObject autoRelease() {
		if (released) throw new IllegalStateException("released twice: " + getClass().getSimpleName());
		released = true;
		return this;
	}
}
