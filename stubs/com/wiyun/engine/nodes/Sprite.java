/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** Shows its texture, or one rect of it; its size is the texture's or the rect's. */
public class Sprite extends Node {
	private Texture2D texture;
	private WYRect textureRect;
	private boolean flipX;

	public static Sprite make(Texture2D texture) {
		Sprite sprite = new Sprite();
		sprite.texture = texture;
		sprite.setContentSize(texture.getWidth(), texture.getHeight());
		return sprite;
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		Sprite sprite = new Sprite();
		sprite.texture = texture;
		sprite.setTextureRect(rect);
		return sprite;
	}

	public void setTextureRect(WYRect rect) {
		textureRect = rect;
		setContentSize(rect.width, rect.height);
	}

	public WYRect getTextureRect() {
		return textureRect;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public boolean isFlipX() {
		return flipX;
	}
}
