/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

/** A node keeps its state: position, scale, size, alpha, visibility and children. */
public class Node extends BaseWYObject {
	private float x, y, scale = 1, width, height;
	private int alpha = 255;
	private boolean visible = true;
	private final List<Node> children = new ArrayList<Node>();

	public void addChild(Node child) {
		addChild(child, 0);
	}

	/**
	 * z is ignored here; the engine orders children by it.
	 */
	public void addChild(Node child, int z) {
		children.add(child);
	}

	/**
	 * cleanup is ignored, so the child's actions keep running; a true cleanup in the engine stops
	 * them.
	 */
	public void removeChild(Node child, boolean cleanup) {
		children.remove(child);
	}

	public List<Node> getChildren() {
		return children;
	}

	public void runAction(Action action) {
		action.start(this);
		Director.getInstance().addAction(action);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint point) {
		setPosition(point.x, point.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	protected void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}
}
