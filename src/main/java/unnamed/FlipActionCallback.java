package unnamed;

import com.wiyun.engine.actions.Action;

class FlipActionCallback implements Action.Callback {
	int actionType;
	final WallpaperLayer scene;

	public FlipActionCallback(WallpaperLayer scene, int actionType) {
		this.scene = scene;
		this.actionType = actionType;
	}

	@Override
	public void onStart(int actionID) {
	}

	@Override
	public void onStop(int actionID) {
		int nextType;
		// After any other type, the next is 100 one time in three and -1 otherwise; after 100 it
		// is a random type 0 to 5.
		if (this.actionType != 100) {
			nextType = 100;
			int roll = (int) (Math.random() * 3);
			if (roll < 2) {
				nextType = -1;
			}
		} else {
			nextType = (int) (Math.random() * 6);
		}
		// Each extra round uses one screenModeBase, unless spriteMode keeps it going.
		if ((this.scene.spriteMode) || (this.scene.screenModeBase > 0)) {
			Action act = this.scene.createAction(nextType, 1);
			this.scene.leftSprite.runAction(act);
			// Each trail gets its own copy of the sprite's action.
			this.scene.leftTrail.runAction(act.copy());
			act = this.scene.createAction(nextType, 2);
			this.scene.rightSprite.runAction(act);
			this.scene.rightTrail.runAction(act.copy());
			this.scene.screenModeBase -= 1;
		} else {
			this.scene.removeChild(this.scene.leftSprite, false);
			this.scene.removeChild(this.scene.leftTrail, false);
			this.scene.removeChild(this.scene.rightSprite, false);
			this.scene.removeChild(this.scene.rightTrail, false);
		}
	}

	@Override
	public void onUpdate(int actionID, float progress) {
	}
}
