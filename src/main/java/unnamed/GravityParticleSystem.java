/*
 * Sets up an endless quad particle emitter spread across the window width whose particles fall
 * under gravity. It uses one solid colour, taken from the RGB bytes of an ARGB int and kept the
 * same from start to end, with normal blending. The texture is picked by offsetting a resource id.
 * create forwards to the constructor.
 */
package unnamed;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class GravityParticleSystem extends QuadParticleSystem {
	protected GravityParticleSystem(int maxParticles, float startSize,
			int speed, int color, int type, String packageName) {
		super(maxParticles);

		setDuration(-1.0F);

		setParticleGravity(0.0F, -10.0F);

		// A -90 degree angle with 5 degrees of spread sends particles downward.
		setDirectionAngleVariance(-90.0F, 5.0F);

		// The mean speed is the given speed plus 30, spread by 30: speed 20 gives about 20 to 80.
		setSpeedVariance(speed + 30, 30.0F);

		setRadialAccelerationVariance(0.0F, 1.0F);

		setTangentialAccelerationVariance(0.0F, 1.0F);

		setParticlePositionVariance(0.0F, 0.0F, Director.getInstance()
				.getWindowSize().width / 2.0F, 0.0F);

		setLifeVariance(4.5F, 2.0F);

		setStartSizeVariance(startSize, startSize / 2.0F);

		// Life averages 4.5 s, so a pool of 90 emits 20 per second.
		setEmissionRate(getMaxParticleCount() / getLife());

		// color must format to 8 hex digits, meaning an alpha of at least 0x10. The alpha byte
		// itself is not used, because both start and end alpha are fixed at 1.
		String hexColor = Integer.toHexString(color);

		float red = (float) (Integer.parseInt(hexColor.substring(2, 4), 16) / 255.0D);

		float green = (float) (Integer.parseInt(hexColor.substring(4, 6), 16) / 255.0D);

		float blue = (float) (Integer.parseInt(hexColor.substring(6, 8), 16) / 255.0D);

		setStartColorVariance(red, green, blue, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F);

		setEndColorVariance(red, green, blue, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F);

		// type is added to the particle_01 id to pick the texture variant.
		setTexture(Texture2D.makePNG(ResourceHelper.getResourceId(packageName,
				"drawable", "particle_01")
				+ type));

		setBlendAdditive(false);
	}

	public static ParticleSystem create(int maxParticles, float startSize,
			int speed, int color, int type, String packageName) {
		return new GravityParticleSystem(maxParticles, startSize, speed, color,
				type, packageName);
	}
}
