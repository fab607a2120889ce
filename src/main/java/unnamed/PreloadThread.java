package unnamed;

import com.wiyun.engine.opengl.Texture2D;

// 预读取背景图片
class PreloadThread extends Thread {
	final WallpaperLayer layer;

	PreloadThread(WallpaperLayer layer) {
		super();
		this.layer = layer;
	}

	@Override
	public void run() {
		// The index is added to the bg_1 id, loading maxBgCount textures in order.
		for (int i = 0; i < this.layer.maxBgCount; i++) {
			Texture2D.makeJPG(
					ResourceHelper.getResourceId(this.layer.service
							.getPackageName(), "drawable", "bg_1")
							+ i).loadTexture();
		}
	}
}
