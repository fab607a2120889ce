/*
 * Drives the background slideshow of a WallpaperLayer. On each stop it picks the node at bgIndex
 * modulo the node count and runs a bgDelay pause followed by a transition chosen by bgMode. Mode 0
 * fades sprites out, modes 1 to 6 sweep progress timers, and modes 7 and 8 run a grid page turn or
 * suck on sprites. Wrapping to node 0 restores every node first, so the cycle can repeat.
 */
package unnamed;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.ProgressTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.grid.PageTurn3D;
import com.wiyun.engine.actions.grid.StopGrid;
import com.wiyun.engine.actions.grid.Suck;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYGridSize;
import com.wiyun.engine.types.WYPoint;

/**
 * Each stop advances bgIndex and starts the next transition on the next node with a fresh
 * callback, so the slideshow keeps chaining itself.
 */
class SlideshowCallback implements Action.Callback {
	final WallpaperLayer layer;

	SlideshowCallback(WallpaperLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onStart(int actionID) {
	}

	@Override
	public void onStop(int actionID) {
		this.layer.service.bgIndex += 1;
		IntervalAction act1 = null;
		int k;
		// A bgMode outside 0 to 8 starts no new action, so the chain ends there.
		switch (this.layer.bgMode) {
		case 0:
			// With 3 sprites and bgIndex 4, sprite 1 fades next.
			k = this.layer.service.bgIndex % this.layer.bgSprites.size();
			act1 = (IntervalAction) FadeOut.make(3.0F).autoRelease();
			act1 = (IntervalAction) Sequence.make(
					DelayTime.make(this.layer.bgDelay), act1).autoRelease();
			act1.setCallback(new SlideshowCallback(this.layer));
			((Sprite) this.layer.bgSprites.get(k)).runAction(act1);
			// On wrapping to sprite 0, every sprite that faded earlier becomes opaque again before
			// the next cycle shows.
			if (k == 0) {
				for (int i = 0; i < this.layer.bgSprites.size(); i++) {
					((Sprite) this.layer.bgSprites.get(i)).setAlpha(255);
				}
			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			k = this.layer.service.bgIndex
					% this.layer.progressTimers.size();
			// Sweeps the timer from 0 to 100 percent over 1 second after the delay.
			act1 = (IntervalAction) ProgressTo.make(1.0F, 0.0F, 100.0F)
					.autoRelease();
			act1 = (IntervalAction) Sequence.make(
					DelayTime.make(this.layer.bgDelay), act1).autoRelease();
			act1.setCallback(new SlideshowCallback(this.layer));
			((ProgressTimer) this.layer.progressTimers.get(k)).runAction(act1);
			// On wrapping, every timer goes back to 0 percent.
			if (k == 0) {
				for (int i = 0; i < this.layer.progressTimers.size(); i++) {
					((ProgressTimer) this.layer.progressTimers.get(i))
							.setPercentage(0.0F);
				}
			}
			break;
		case 7:
		case 8:
			k = this.layer.service.bgIndex % this.layer.bgSprites.size();
			// Mode 7 uses a 24 by 40 page-turn grid; mode 8 uses a 20 by 20 suck toward the window
			// centre.
			if (this.layer.bgMode == 7) {
				act1 = (IntervalAction) PageTurn3D.make(2.0F,
						WYGridSize.make(24, 40)).autoRelease();
			} else if (this.layer.bgMode == 8) {
				act1 = (IntervalAction) Suck.make(
						2.0F,
						WYGridSize.make(20, 20),
						WYPoint.make(this.layer.windowSize.width / 2.0F,
								this.layer.windowSize.height / 2.0F)).autoRelease();
			}
			// After the grid effect, the sprite is hidden and its grid is stopped, so it no longer
			// covers the stack and draws normally when shown again.
			act1 = (IntervalAction) Sequence.make(
					DelayTime.make(this.layer.bgDelay), act1,
					(FiniteTimeAction) Hide.make().autoRelease(),
					(FiniteTimeAction) StopGrid.make().autoRelease())
					.autoRelease();
			act1.setCallback(new SlideshowCallback(this.layer));
			((Sprite) this.layer.bgSprites.get(k)).runAction(act1);
			// On wrapping, every sprite hidden earlier is made visible again.
			if (k == 0) {
				for (int i = 0; i < this.layer.bgSprites.size(); i++) {
					((Sprite) this.layer.bgSprites.get(i)).setVisible(true);
				}
			}
		}
	}

	@Override
	public void onUpdate(int actionID, float progress) {
	}
}
