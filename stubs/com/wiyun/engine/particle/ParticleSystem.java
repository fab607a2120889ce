/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

/** Keeps its emitter settings and whether it is running; no particle is simulated. */
public abstract class ParticleSystem extends Node {
	private final int maxParticleCount;
	private boolean active = true, blendAdditive;
	private float duration, gravityX, gravityY, emissionRate;
	private float directionAngle, directionAngleVariance, speed, speedVariance;
	private float radialAcceleration, radialAccelerationVariance;
	private float tangentialAcceleration, tangentialAccelerationVariance;
	private float life, lifeVariance, startSize, startSizeVariance, endSize, endSizeVariance;
	private float endSpin, endSpinVariance;
	private final float[] particlePositionVariance = new float[4];
	private final float[] startColor = new float[8], endColor = new float[8];
	private Texture2D texture;

	protected ParticleSystem(int maxParticleCount) {
		this.maxParticleCount = maxParticleCount;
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
		this.duration = duration;
	}

	public void setParticleGravity(float x, float y) {
		gravityX = x;
		gravityY = y;
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		directionAngle = angle;
		directionAngleVariance = variance;
	}

	public float getDirectionAngle() {
		return directionAngle;
	}

	public void setSpeedVariance(float speed, float variance) {
		this.speed = speed;
		speedVariance = variance;
	}

	public void setRadialAccelerationVariance(float acceleration, float variance) {
		radialAcceleration = acceleration;
		radialAccelerationVariance = variance;
	}

	public void setTangentialAccelerationVariance(float acceleration, float variance) {
		tangentialAcceleration = acceleration;
		tangentialAccelerationVariance = variance;
	}

	public void setParticlePositionVariance(float x, float y, float xVariance, float yVariance) {
		particlePositionVariance[0] = x;
		particlePositionVariance[1] = y;
		particlePositionVariance[2] = xVariance;
		particlePositionVariance[3] = yVariance;
	}

	public void setLifeVariance(float life, float variance) {
		this.life = life;
		lifeVariance = variance;
	}

	public float getLife() {
		return life;
	}

	public void setStartSizeVariance(float size, float variance) {
		startSize = size;
		startSizeVariance = variance;
	}

	public void setEndSizeVariance(float size, float variance) {
		endSize = size;
		endSizeVariance = variance;
	}

	public void setEndSpinVariance(float spin, float variance) {
		endSpin = spin;
		endSpinVariance = variance;
	}

	public void setEmissionRate(float rate) {
		emissionRate = rate;
	}

	/** Red, green, blue and alpha from 0 to 1, then the variance of each. */
	public void setStartColorVariance(float r, float g, float b, float a, float rVar, float gVar,
			float bVar, float aVar) {
		set(startColor, r, g, b, a, rVar, gVar, bVar, aVar);
	}

	public float[] getStartColor() {
		return startColor;
	}

	public void setEndColorVariance(float r, float g, float b, float a, float rVar, float gVar,
			float bVar, float aVar) {
		set(endColor, r, g, b, a, rVar, gVar, bVar, aVar);
	}

	private static void set(float[] color, float... values) {
		System.arraycopy(values, 0, color, 0, color.length);
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public void setBlendAdditive(boolean additive) {
		blendAdditive = additive;
	}
}
