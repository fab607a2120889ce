/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.actions;

import java.util.ArrayList;
import java.util.List;

/** Moves in straight lines from point to point, each reached in its own time. */
public class MoveByPath extends IntervalAction {
	// Each point: x, y and the time from the start at which it is reached.
	private final List<float[]> points = new ArrayList<float[]>();

	protected MoveByPath() {
		super(0);
	}

	public static MoveByPath make() {
		return new MoveByPath();
	}

	/** Adds a point reached duration seconds after the one before it. */
	public void addPoint(float x, float y, float duration) {
		this.duration += duration;
		points.add(new float[] { x, y, this.duration });
	}

	@Override
	public void update(float progress) {
		float time = progress * duration;
		float[] from = points.get(0);
		for (float[] to : points) {
			if (time <= to[2]) {
				float span = to[2] - from[2];
				float f = span <= 0 ? 1 : (time - from[2]) / span;
				target.setPosition(from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f);
				return;
			}
			from = to;
		}
	}
}
