/*
 * Action callback that, whenever a sprite action stops, picks the next action type and reruns
 * matching actions on both sprite and trail pairs of the WallpaperLayer. When neither spriteMode
 * nor remaining rounds allow it, the callback removes all four nodes instead.
 */
package unnamed;

import com.wiyun.engine.actions.Action;

class FlipActionCallback implements Action.Callback {
	int actionType;
	final WallpaperLayer layer;

	public FlipActionCallback(WallpaperLayer layer, int actionType) {
		this.layer = layer;
		this.actionType = actionType;
	}

	@Override
	public void onStart(int actionID) {
	}

	@Override
	public void onStop(int actionID) {
		int nextType;
		// After any type other than 100, type 100 follows with chance 1/3 and type -1 with chance
		// 2/3. After type 100, a type from 0 to 5 is drawn.
		if (this.actionType != 100) {
			nextType = 100;
			int roll = (int) (Math.random() * 3);
			if (roll < 2) {
				nextType = -1;
			}
		} else {
			nextType = (int) (Math.random() * 6);
		}
		// Each extra round uses up one of roundsLeft, unless spriteMode keeps it going.
		if ((this.layer.spriteMode) || (this.layer.roundsLeft > 0)) {
			Action act = this.layer.createAction(nextType, 1);
			this.layer.leftSprite.runAction(act);
			// Each trail runs a copy, so sprite and trail each get their own action instance.
			this.layer.leftTrail.runAction(act.copy());
			act = this.layer.createAction(nextType, 2);
			this.layer.rightSprite.runAction(act);
			this.layer.rightTrail.runAction(act.copy());
			this.layer.roundsLeft -= 1;
		} else {
			this.layer.removeChild(this.layer.leftSprite, false);
			this.layer.removeChild(this.layer.leftTrail, false);
			this.layer.removeChild(this.layer.rightSprite, false);
			this.layer.removeChild(this.layer.rightTrail, false);
		}
	}

	@Override
	public void onUpdate(int actionID, float progress) {
	}
}
