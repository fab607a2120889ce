package unnamed;

public class SpriteFlipThread extends Thread {
	float lastX;
	float lastY;
	int delayMS = 100;
	int frameCount;
	public volatile boolean running;
	WallpaperLayer scene;

	public SpriteFlipThread(WallpaperLayer layer) {
		this.running = true;
		this.scene = layer;
	}

	@Override
	public void run() {
		// Only clearing running stops the loop; an interrupt is logged and the loop continues.
		while (this.running) {
			this.frameCount += 1;
			// Checks every 200 / 100 = 2 passes; a delayMS above 200 makes the target 0, so no
			// flip ever happens.
			if (this.frameCount == 200 / this.delayMS) {
				if (this.lastX < this.scene.leftSprite.getPositionX())
					this.scene.leftSprite.setFlipX(true);
				else
					this.scene.leftSprite.setFlipX(false);
				this.lastX = this.scene.leftSprite.getPositionX();
				// lastY holds the right sprite's previous x position.
				if (this.lastY < this.scene.rightSprite.getPositionX())
					this.scene.rightSprite.setFlipX(true);
				else
					this.scene.rightSprite.setFlipX(false);
				this.lastY = this.scene.rightSprite.getPositionX();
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
