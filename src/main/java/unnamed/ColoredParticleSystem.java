/*
 * Sets up an endless, additively blended quad particle emitter spread across the window width.
 * Speed and size scale with the window width relative to 480, and the start colour comes from the
 * RGB bytes of an ARGB int, fading to transparent black. create is the public factory that
 * forwards to the constructor.
 */
package unnamed;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ColoredParticleSystem extends QuadParticleSystem {
	protected ColoredParticleSystem(int maxParticles, int speed, int color,
			String packageName) {
		super(maxParticles);

		// Scale factor against a 480-wide window: width 720 gives 1.5.
		float mx = Director.getInstance().getWindowSize().width / 480.0F;

		setDuration(-1.0F);

		setParticlePositionVariance(0.0F, 0.0F,
				Director.getInstance().getWindowSize().width / 2.0F, 0.0F);

		setLifeVariance(0.5F, 0.25F);

		// speed / 25 is integer division: speeds 0 to 24 give 1.0, 25 to 49 give 2.0.
		float scaleSpeed = (float) (1.0D + speed / 25);
		setSpeedVariance(60.0F * mx * scaleSpeed, 10.0F * mx * scaleSpeed);

		setStartSizeVariance(40.0F * mx, 10.0F * mx);

		// Life averages 0.5 s, so a pool of 100 emits 200 per second and stays full.
		setEmissionRate(getMaxParticleCount() / getLife());

		// color must format to 8 hex digits, so its alpha byte must be at least 0x10: 0xFF336699
		// gives red 0x33 / 255 = 0.2.
		String hexColor = Integer.toHexString(color);
		setStartColorVariance(
				(float) (Integer.parseInt(hexColor.substring(2, 4), 16) / 255.0D),
				(float) (Integer.parseInt(hexColor.substring(4, 6), 16) / 255.0D),
				(float) (Integer.parseInt(hexColor.substring(6, 8), 16) / 255.0D),
				1.0F, 0.0F, 0.0F, 0.0F, 0.0F);

		setEndColorVariance(0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F);

		setTexture(Texture2D.makePNG(ResourceHelper.getResourceId(packageName,
				"drawable", "particle_01")));

		setBlendAdditive(true);
	}

	public static ParticleSystem create(int max, int speed, int color,
			String packageName) {
		return new ColoredParticleSystem(max, speed, color, packageName);
	}
}
