/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine;

public class BaseWYObject {
	public BaseWYObject autoRelease() {
		return this;
	}
}
