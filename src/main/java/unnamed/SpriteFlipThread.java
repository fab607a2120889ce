/*
 * Background thread that every 200 ms compares the x position of each of the layer's two sprites
 * with its last sample. It sets flipX when a sprite moved right and clears it otherwise, and runs
 * until running is set to false.
 */
package unnamed;

public class SpriteFlipThread extends Thread {
	float lastLeftX;
	float lastRightX;
	int delayMS = 100;
	int frameCount;
	public volatile boolean running;
	WallpaperLayer layer;

	public SpriteFlipThread(WallpaperLayer layer) {
		this.running = true;
		this.layer = layer;
	}

	@Override
	public void run() {
		while (this.running) {
			this.frameCount += 1;
			// 200 / delayMS is integer division, so delay 100 checks every 2 loops. delayMS must
			// stay at most 200, or the target becomes 0 and the check never fires.
			if (this.frameCount == 200 / this.delayMS) {
				if (this.lastLeftX < this.layer.leftSprite.getPositionX())
					this.layer.leftSprite.setFlipX(true);
				else
					this.layer.leftSprite.setFlipX(false);
				this.lastLeftX = this.layer.leftSprite.getPositionX();
				if (this.lastRightX < this.layer.rightSprite.getPositionX())
					this.layer.rightSprite.setFlipX(true);
				else
					this.layer.rightSprite.setFlipX(false);
				this.lastRightX = this.layer.rightSprite.getPositionX();
				this.frameCount = 0;
			}
			try {
				Thread.sleep(this.delayMS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
