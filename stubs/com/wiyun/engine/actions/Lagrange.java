/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYLagrangeConfig;

/** Moves along the curve from the config's start to its end, bent towards its control points. */
public class Lagrange extends IntervalAction {
	private final WYLagrangeConfig config;

	protected Lagrange(float duration, WYLagrangeConfig config) {
		super(duration);
		this.config = config;
	}

	public static Lagrange make(float duration, WYLagrangeConfig config) {
		return new Lagrange(duration, config);
	}

	@Override
	public void update(float progress) {
		float[] x = config.x.clone(), y = config.y.clone();
		for (int n = x.length - 1; n > 0; n--) {
			for (int i = 0; i < n; i++) {
				x[i] += (x[i + 1] - x[i]) * progress;
				y[i] += (y[i + 1] - y[i]) * progress;
			}
		}
		target.setPosition(x[0], y[0]);
	}

	/** The same curve from its end back to its start. */
	public Lagrange reverse() {
		int n = config.x.length;
		float[] x = new float[n], y = new float[n];
		for (int i = 0; i < n; i++) {
			x[i] = config.x[n - 1 - i];
			y[i] = config.y[n - 1 - i];
		}
		return new Lagrange(duration, WYLagrangeConfig.make(x, y));
	}
}
