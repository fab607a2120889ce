/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYHypotrochoidConfig;

/** Moves along the config's arc from its start angle to its end angle. */
public class Hypotrochoid extends IntervalAction {
	private final WYHypotrochoidConfig config;

	protected Hypotrochoid(float duration, WYHypotrochoidConfig config) {
		super(duration);
		this.config = config;
	}

	public static Hypotrochoid make(float duration, WYHypotrochoidConfig config) {
		return new Hypotrochoid(duration, config);
	}

	@Override
	public void update(float progress) {
		double angle = Math.toRadians(config.startAngle + (config.endAngle - config.startAngle) * progress);
		target.setPosition((float) (config.centerX + config.radius * Math.cos(angle)),
				(float) (config.centerY + config.radius * Math.sin(angle)));
	}
}
