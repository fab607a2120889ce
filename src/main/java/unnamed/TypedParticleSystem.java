/*
 * Builds one of five preset quad particle effects chosen by an int type. create sizes the pool
 * from type and duration, then the constructor applies the matching preset. Types 0 and 1 scale
 * sizes with screen width relative to 480. A type outside 0 to 4 gets a pool of 100 and no preset
 * settings.
 */
package unnamed;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class TypedParticleSystem extends QuadParticleSystem {
	String packageName;

	protected TypedParticleSystem(int type, int max, int duration, float screenWidth,
			String packageName) {
		super(max);

		// Must be set before the preset runs, because each configure method reads it for its
		// texture lookup.
		this.packageName = packageName;

		// Width 480 gives 1.0; width 1080 gives 2.25.
		float mx = (float)(screenWidth / 480.0D);

		switch (type) {
		case 0:
			configureBurst(duration, mx);
			break;
		case 1:
			configureWater(duration, mx);
			break;
		case 2:
		case 3:
			configureSpray(duration, mx, type);
			break;
		case 4:
			configureStar(duration, mx);
		}
	}

	/**
	 * Used by types 2 and 3, which differ only in texture: 2 uses particle_03, 3 uses particle_01.
	 * Sizes here do not scale with mx.
	 */
	private void configureSpray(int duration, float mx, int type) {
		setDuration(duration);

		setDirectionAngleVariance(90.0F, 360.0F);

		setSpeedVariance(100.0F, 0.0F);

		setRadialAccelerationVariance(-60.0F, 0.0F);

		setTangentialAccelerationVariance(15.0F, 0.0F);

		setLifeVariance(10.0F, 0.0F);

		setStartSizeVariance(30.0F, 10.0F);

		// A rate of 10000 per second fills the 250-particle pool in about 0.025 s, so particles
		// come out almost at once.
		setEmissionRate(10000.0F);

		// Each channel starts at 0.5 plus or minus 0.5, giving random start colours.
		setStartColorVariance(0.5F, 0.5F, 0.5F, 1.0F, 0.5F, 0.5F, 0.5F, 0.5F);

		setEndColorVariance(0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F);

		if (type == 2) {
			setTexture(Texture2D.makePNG(ResourceHelper.getResourceId(
					this.packageName, "drawable", "particle_03")));
		} else {
			setTexture(Texture2D.makePNG(ResourceHelper.getResourceId(
					this.packageName, "drawable", "particle_01")));
		}

		setBlendAdditive(true);
	}

	public static ParticleSystem create(int type, int duration, float screenWidth,
			String packageName) {
		// Pool size by type: 0 gives 200 when duration is -1, else 100; 1 gives 200; 2 and 3 give
		// 250; 4 gives 50; any other type gives 100.
		int max = 200;
		switch (type) {
		case 0:
			if (duration != -1) {
				max = 100;
			}
			break;
		case 1:
			max = 200;
			break;
		case 2:
		case 3:
			max = 250;
			break;
		case 4:
			max = 50;
			break;
		default:
			max = 100;
		}

		return new TypedParticleSystem(type, max, duration, screenWidth, packageName);
	}

	/**
	 * A duration of -1, endless, gives smaller, slower particles pulled in harder.
	 */
	private void configureBurst(int duration, float mx) {
		float size;
		float radialAccel;
		int speed;
		// At mx 1.5, an endless burst gets size 48, while a timed one gets size 90.
		if (duration == -1) {
			size = 32 * mx;
			radialAccel = -130;
			speed = 40;
		} else {
			size = 60 * mx;
			radialAccel = -60;
			speed = 60;
		}

		setDuration(duration);

		setDirectionAngleVariance(90.0F, 360.0F);

		// speed / 8 is integer division: 60 gives 7, 40 gives 5.
		setSpeedVariance(speed, speed / 8);

		setRadialAccelerationVariance(radialAccel, 0.0F);

		setTangentialAccelerationVariance(15.0F, 0.0F);

		setLifeVariance(4.0F, 1.0F);

		setStartSizeVariance(size, size / 3.0F);

		// Life averages 4 s, so a pool of 200 emits 50 per second and a pool of 100 emits 25.
		setEmissionRate(getMaxParticleCount() / getLife());

		setStartColorVariance(0.5F, 0.5F, 0.5F, 0.8F, 0.5F, 0.5F, 0.5F,
				0.5F);

		setEndColorVariance(0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F,
				0.0F);

		setTexture(Texture2D.makePNG(ResourceHelper.getResourceId(
				this.packageName, "drawable", "particle_03")));

		setBlendAdditive(true);
	}

	/**
	 * Type 1 preset: equal inward radial and tangential accelerations of 80 curve the particles
	 * around, which start a fixed blue and fade to transparent.
	 */
	private void configureWater(int duration, float mx) {
		setDuration(duration);

		setDirectionAngleVariance(90.0F, 360.0F);

		setSpeedVariance(60.0F, 10.0F);

		setRadialAccelerationVariance(-80.0F, 0.0F);

		// With a pool of 200 and 4 s life, the rate below comes out at 50 per second.
		setTangentialAccelerationVariance(80.0F, 0.0F);

		setLifeVariance(4.0F, 1.0F);

		setStartSizeVariance(37 * mx, 10 * mx);

		setEmissionRate(getMaxParticleCount() / getLife());

		setStartColorVariance(0.12F, 0.25F, 0.76F, 1.0F, 0.0F, 0.0F,
				0.0F, 0.0F);

		setEndColorVariance(0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F,
				0.0F);

		setTexture(Texture2D.makePNG(ResourceHelper.getResourceId(
				this.packageName, "drawable", "particle_01")));

		setBlendAdditive(true);
	}

	/**
	 * The given duration is not used here; a fixed 1-second duration makes this a short burst.
	 */
	private void configureStar(int duration, float mx) {
		setDuration(1.0F);

		setSpeedVariance(160.0F, 20.0F);

		setRadialAccelerationVariance(-120.0F, 0.0F);

		setTangentialAccelerationVariance(30.0F, 0.0F);

		setDirectionAngleVariance(90.0F, 360.0F);

		setLifeVariance(3.0F, 1.0F);

		setEndSpinVariance(0.0F, 2000.0F);

		setStartColorVariance(0.7F, 0.7F, 0.7F, 1.0F, 0.5F, 0.5F, 0.5F,
				1.0F);

		setEndColorVariance(0.1F, 0.1F, 0.1F, 0.2F, 0.1F, 0.1F, 0.1F,
				0.2F);

		setStartSizeVariance(30.0F, 0.0F);

		setEndSizeVariance(-1.0F, 0.0F);

		// Life averages 3 s, so the pool of 50 gives about 16.7 particles per second.
		setEmissionRate(getMaxParticleCount() / getLife());

		setTexture(Texture2D.makePNG(ResourceHelper.getResourceId(
				this.packageName, "drawable", "particle_star")));

		setBlendAdditive(false);
	}
}
