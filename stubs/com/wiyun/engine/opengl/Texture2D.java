/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Director;

/** An image resource; its size is read from the image itself. */
public class Texture2D extends BaseWYObject {
	private final int resId;
	private int width, height;
	private boolean loaded, antiAlias;

	protected Texture2D(int resId) {
		this.resId = resId;
	}

	public static Texture2D makeJPG(int resId) {
		return new Texture2D(resId);
	}

	public static Texture2D makePNG(int resId) {
		return new Texture2D(resId);
	}

	/**
	 * Decodes only the image bounds; the engine's loadTexture loads the image itself for drawing.
	 */
	public void loadTexture() {
		if (!loaded) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId, options);
			width = options.outWidth;
			height = options.outHeight;
			loaded = true;
		}
	}

	public int getWidth() {
		loadTexture();
		return width;
	}

	public int getHeight() {
		loadTexture();
		return height;
	}

	public void setAntiAlias(boolean antiAlias) {
		this.antiAlias = antiAlias;
	}
}
