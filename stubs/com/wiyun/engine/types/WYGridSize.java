/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.types;

public class WYGridSize {
	public int x, y;

	public static WYGridSize make(int x, int y) {
		WYGridSize size = new WYGridSize();
		size.x = x;
		size.y = y;
		return size;
	}
}
