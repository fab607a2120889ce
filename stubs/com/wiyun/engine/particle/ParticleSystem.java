/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

import java.util.HashMap;
import java.util.Map;

/** Keeps its emitter settings and whether it is running; no particle is simulated. */
public abstract class ParticleSystem extends Node {
	private final int maxParticleCount;
	private boolean active = true, blendAdditive;
	private Texture2D texture;
	// Each setting by name: its value and, where it has one, its variance.
	private final Map<String, float[]> settings = new HashMap<String, float[]>();

	protected ParticleSystem(int maxParticleCount) {
		this.maxParticleCount = maxParticleCount;
	}

	private void set(String name, float... values) {
		settings.put(name, values);
	}

	public int getMaxParticleCount() {
		return maxParticleCount;
	}

	public void resetSystem() {
		active = true;
	}

	public void stopSystem() {
		active = false;
	}

	public boolean isActive() {
		return active;
	}

	public void setDuration(float duration) {
		set("duration", duration);
	}

	public void setParticleGravity(float x, float y) {
		set("gravity", x, y);
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		set("directionAngle", angle, variance);
	}

	/**
	 * Until setDirectionAngleVariance is called the map has no entry and this throws
	 * NullPointerException (getLife likewise, while getStartColor returns null); the engine's
	 * getters return the system's current value instead.
	 */
	public float getDirectionAngle() {
		return settings.get("directionAngle")[0];
	}

	public void setSpeedVariance(float speed, float variance) {
		set("speed", speed, variance);
	}

	public void setRadialAccelerationVariance(float acceleration, float variance) {
		set("radialAcceleration", acceleration, variance);
	}

	public void setTangentialAccelerationVariance(float acceleration, float variance) {
		set("tangentialAcceleration", acceleration, variance);
	}

	public void setParticlePositionVariance(float x, float y, float xVariance, float yVariance) {
		set("particlePosition", x, y, xVariance, yVariance);
	}

	public void setLifeVariance(float life, float variance) {
		set("life", life, variance);
	}

	public float getLife() {
		return settings.get("life")[0];
	}

	public void setStartSizeVariance(float size, float variance) {
		set("startSize", size, variance);
	}

	public void setEndSizeVariance(float size, float variance) {
		set("endSize", size, variance);
	}

	public void setEndSpinVariance(float spin, float variance) {
		set("endSpin", spin, variance);
	}

	public void setEmissionRate(float rate) {
		set("emissionRate", rate);
	}

	/** Red, green, blue and alpha from 0 to 1, then the variance of each. */
	public void setStartColorVariance(float r, float g, float b, float a, float rVar, float gVar,
			float bVar, float aVar) {
		set("startColor", r, g, b, a, rVar, gVar, bVar, aVar);
	}

	public float[] getStartColor() {
		return settings.get("startColor");
	}

	public void setEndColorVariance(float r, float g, float b, float a, float rVar, float gVar,
			float bVar, float aVar) {
		set("endColor", r, g, b, a, rVar, gVar, bVar, aVar);
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public void setBlendAdditive(boolean additive) {
		blendAdditive = additive;
	}
}
