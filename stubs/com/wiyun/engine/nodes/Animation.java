/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

/** Frames, each a rect of a sprite's texture shown for its delay in seconds. */
public class Animation {
	private final int id;
	private final List<Float> delays = new ArrayList<Float>();
	private final List<WYRect> frames = new ArrayList<WYRect>();

	public Animation(int id) {
		this.id = id;
	}

	public void addFrame(float delay, WYRect rect) {
		delays.add(delay);
		frames.add(rect);
	}

	public float getDuration() {
		float duration = 0;
		for (float delay : delays) {
			duration += delay;
		}
		return duration;
	}

	/** The frame shown at the given time from the start; the last one from its end on. */
	public WYRect frameAt(float time) {
		for (int i = 0; i < frames.size(); i++) {
			time -= delays.get(i);
			if (time < 0) {
				return frames.get(i);
			}
		}
		return frames.get(frames.size() - 1);
	}
}
