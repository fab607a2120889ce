/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

/** Shows the animation's frames on a sprite, each for its delay. */
public class Animate extends IntervalAction {
	private final Animation animation;
	private final boolean restoreOriginalFrame;
	private WYRect originalFrame;

	protected Animate(Animation animation, boolean restoreOriginalFrame) {
		super(animation.getDuration());
		this.animation = animation;
		this.restoreOriginalFrame = restoreOriginalFrame;
	}

	public static Animate make(Animation animation, boolean restoreOriginalFrame) {
		return new Animate(animation, restoreOriginalFrame);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		originalFrame = ((Sprite) target).getTextureRect();
	}

	@Override
	public void update(float progress) {
		((Sprite) target).setTextureRect(animation.frameAt(progress * duration));
	}

	@Override
	protected void stop() {
		if (restoreOriginalFrame) {
			((Sprite) target).setTextureRect(originalFrame);
		}
		super.stop();
	}
}
