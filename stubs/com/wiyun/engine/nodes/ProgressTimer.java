/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** Shows the part of its texture given by its percentage, in the way its style names. */
public class ProgressTimer extends Node {
	private int style;
	private float percentage;

	public static ProgressTimer make(Texture2D texture) {
		ProgressTimer timer = new ProgressTimer();
		timer.setContentSize(texture.getWidth(), texture.getHeight());
		return timer;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}

	public float getPercentage() {
		return percentage;
	}
}
