/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.types;

/** A circle arc: radius, start and end angles in degrees, and centre. */
public class WYHypotrochoidConfig {
	public float radius, startAngle, endAngle, centerX, centerY;

	public static WYHypotrochoidConfig makeCircle(float radius, float startAngle, float endAngle,
			float centerX, float centerY) {
		WYHypotrochoidConfig config = new WYHypotrochoidConfig();
		config.radius = radius;
		config.startAngle = startAngle;
		config.endAngle = endAngle;
		config.centerX = centerX;
		config.centerY = centerY;
		return config;
	}
}
