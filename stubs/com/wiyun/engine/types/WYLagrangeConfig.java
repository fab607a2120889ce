/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.types;

/** A curve's points in order: start, control points, end. */
public class WYLagrangeConfig {
	public float[] x, y;

	public static WYLagrangeConfig makeQuad(float startX, float startY, float endX, float endY,
			float cpX, float cpY) {
		return make(new float[] { startX, cpX, endX }, new float[] { startY, cpY, endY });
	}

	public static WYLagrangeConfig makeCubic(float startX, float startY, float endX, float endY,
			float cp1X, float cp1Y, float cp2X, float cp2Y) {
		return make(new float[] { startX, cp1X, cp2X, endX }, new float[] { startY, cp1Y, cp2Y, endY });
	}

	public static WYLagrangeConfig make(float[] x, float[] y) {
		WYLagrangeConfig config = new WYLagrangeConfig();
		config.x = x;
		config.y = y;
		return config;
	}
}
