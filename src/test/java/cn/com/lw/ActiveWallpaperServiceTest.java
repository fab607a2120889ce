/*
 * Robolectric tests that drive the wallpaper service through the calls Android would make (service
 * creation, engine creation, surface and visibility) and then inspect the WallpaperLayer's nodes.
 * Settings are committed to the shared preferences file before start(), because the layer reads
 * them while the scene is built. Scheduled work on the main looper runs only when advance() idles
 * it, so each test steps the Director's frames by measured seconds. tearDown stops the flip
 * thread, detaches the engine and ends the Director, so no state carries over from one test into
 * the next.
 */
package cn.com.lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.ColoredParticleSystem;
import unnamed.GravityParticleSystem;
import unnamed.WallpaperEngine;
import unnamed.WallpaperLayer;

/** The wallpaper as Android runs it: the service, its engine, and the scene the engine drives. */
@RunWith(RobolectricTestRunner.class)
public class ActiveWallpaperServiceTest {
	/**
	 * Kept so destroyStopsFlipThreadAndExits can destroy the same service it started.
	 */
	private ServiceController<ActiveWallpaperService> controller;
	private ActiveWallpaperService service;
	/**
	 * Remembered for tearDown, which calls onDestroy to undo the count added by onCreate.
	 */
	private WallpaperService.Engine engine;

	@After
	public void tearDown() {
		// The service's onDestroy ends the process, so outside destroyStopsFlipThreadAndExits its
		// flip thread and the Director are stopped here instead.
		if (service != null && service.flipThread != null) {
			service.flipThread.running = false;
		}
		// Detached as Android would, so no engine counts as running in the next test.
		if (engine != null) {
			engine.onDestroy();
		}
		// The Director is a process-wide singleton, so it is ended after every test.
		Director.getInstance().end();
	}

	/**
	 * Editor for the same named preferences file the app uses, keyed by R.string.shared; callers
	 * must commit before start().
	 */
	private static SharedPreferences.Editor settings() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getSharedPreferences(context.getString(R.string.shared), 0).edit();
	}

	/**
	 * Replays the engine lifecycle in order: onCreate, surface created, a 480 by 800 surface
	 * change that builds the scene, then visible so the Director runs.
	 */
	private WallpaperService.Engine start() {
		controller = Robolectric.buildService(ActiveWallpaperService.class).create();
		service = controller.get();
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/**
	 * Seconds are turned into whole milliseconds, so 0.1 becomes 100 ms and any fraction of a
	 * millisecond is dropped.
	 */
	private static void advance(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/**
	 * Collects the layer's direct children of one type, keeping child order.
	 */
	private <T> List<T> children(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Node child : service.layer.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
		}
		return found;
	}

	/**
	 * Only ACTION_DOWN is sent, the one action the engine forwards; coordinates are surface pixels
	 * with y pointing down.
	 */
	private static void touch(WallpaperService.Engine engine, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void engineBuildsSceneFromSharedSettings() {
		settings().putString("click", "6").commit();
		WallpaperService.Engine engine = start();
		assertTrue(engine instanceof WallpaperEngine);
		assertEquals(service.layer, service.scene.getChildren().get(0));
		assertTrue(service.layer instanceof WallpaperLayer);
		assertTrue(service.layer.getChildren().contains(service.layer.screenSprite));
		assertNull(service.layer.clickParticles);
		assertTrue(service.flipThread.isAlive());
	}

	@Test
	public void framesAdvanceActionsOnlyWhileVisible() {
		WallpaperService.Engine engine = start();
		Sprite background = service.layer.bgSprite;
		advance(3);
		float x = background.getPositionX();
		// After 3 s the background's x differs from 240, half of the 480-pixel width, by more than
		// the 1-pixel tolerance.
		assertNotEquals(480 / 2, x, 1);
		engine.onVisibilityChanged(false);
		advance(1);
		// While hidden the Director is paused, so a second of looper time leaves x exactly where
		// it was.
		assertEquals(x, background.getPositionX(), 0);
		engine.onVisibilityChanged(true);
		advance(1);
		assertNotEquals(x, background.getPositionX(), 1);
	}

	@Test
	public void oneBackgroundFillsScreenHeightAndSlides() {
		settings().putString("bg", "3").commit();
		start();
		Sprite background = service.layer.bgSprite;
		assertTrue(service.layer.bgSprites.isEmpty());
		// bg_4 is 128 by 80 pixels.
		assertEquals(128, background.getWidth(), 0);
		// The background is scaled so its height matches the 800-pixel surface while its texture
		// width stays 128.
		assertEquals(800, background.getHeight() * background.getScale(), 0.01);
		assertEquals(255, background.getAlpha());
		advance(2 + 4);
		// At 6 s, x is expected near 128 * 10 / 2 = 640 within 20 pixels; two seconds later it is
		// back at 240.
		assertEquals(128 * 10 / 2, background.getPositionX(), 20);
		advance(2);
		assertEquals(240, background.getPositionX(), 0.01);
	}

	@Test
	public void fadeSlideshowCyclesAndRestoresAtWrap() {
		// Lists hold indices separated by ",,", the same form as the settings screen's stored
		// default; here they give two fade images stepping with bgSpeed 2.
		settings().putString("bg", "0,,1").putString("bgMode", "0").putInt("bgSpeed", 2).commit();
		start();
		List<?> images = service.layer.bgSprites;
		Sprite first = (Sprite) images.get(0), second = (Sprite) images.get(1);
		assertEquals(0, service.layer.bgSprite.getAlpha());
		// Traced timings: at 5.1 s the first image has faded out, at 8.6 s the second is mid-fade,
		// and at 10.1 s both are opaque again.
		advance(2 + 3 + 0.1);
		assertEquals(0, first.getAlpha());
		assertEquals(255, second.getAlpha());
		advance(2 + 1.5);
		assertTrue(second.getAlpha() > 0 && second.getAlpha() < 255);
		advance(1.5);
		assertEquals(255, first.getAlpha());
		assertEquals(255, second.getAlpha());
		// Five more seconds repeat the first fade, so the cycle restarts after the wrap.
		advance(2 + 3);
		assertEquals(0, first.getAlpha());
	}

	@Test
	public void progressSlideshowFillsTimersInTurn() {
		settings().putString("bg", "1,,4,,6").putString("bgMode", "3").putInt("bgSpeed", 2).commit();
		start();
		List<?> timers = service.layer.progressTimers;
		// Three listed images give one ProgressTimer each.
		assertEquals(3, timers.size());
		// Traced timings: at 3.3 s the first timer is full and the second empty; at 3.3 + 5.4 =
		// 8.7 s the second is full and the third past half; at 9.3 s the third fills and the wrap
		// empties every timer.
		advance(2 + 1 + 0.3);
		assertEquals(100, ((ProgressTimer) timers.get(0)).getPercentage(), 0);
		assertEquals(0, ((ProgressTimer) timers.get(1)).getPercentage(), 0);
		advance(2 * (2 + 1) - 0.6);
		assertEquals(100, ((ProgressTimer) timers.get(1)).getPercentage(), 0);
		assertTrue(((ProgressTimer) timers.get(2)).getPercentage() > 50);
		// The last timer's fill wraps the slideshow: every timer is emptied again.
		advance(0.6);
		for (Object timer : timers) {
			assertEquals(0, ((ProgressTimer) timer).getPercentage(), 0);
		}
	}

	@Test
	public void pageTurnSlideshowHidesAndShowsAgainAtWrap() {
		settings().putString("bg", "0,,7").putString("bgMode", "7").putInt("bgSpeed", 2).commit();
		start();
		Sprite first = (Sprite) service.layer.bgSprites.get(0);
		Sprite second = (Sprite) service.layer.bgSprites.get(1);
		// Here a step is 2 + 2 s, so at 4.1 s the first image is hidden, and after a second step
		// both show again.
		advance(2 + 2 + 0.1);
		assertFalse(first.isVisible());
		assertTrue(second.isVisible());
		advance(2 + 2);
		assertTrue(first.isVisible());
		assertTrue(second.isVisible());
	}

	@Test
	public void rainFollowsItsSettings() {
		// Fire is switched on as well, yet the test expects only the rain emitter.
		settings().putBoolean("rain_mode", true).putBoolean("fire_mode", true).putInt("rain_count", 150)
				.putInt("rain_color", 0xFF336699).putString("rain_type", "2").commit();
		start();
		List<GravityParticleSystem> rain = children(GravityParticleSystem.class);
		assertEquals(1, rain.size());
		assertEquals(150, rain.get(0).getMaxParticleCount());
		float[] color = rain.get(0).getStartColor();
		// Each channel of the ARGB setting becomes a start component divided by 255, so 0x33 gives
		// 0.2.
		assertEquals(0x33 / 255f, color[0], 0.001);
		assertEquals(0x66 / 255f, color[1], 0.001);
		assertEquals(0x99 / 255f, color[2], 0.001);
		assertTrue(children(ColoredParticleSystem.class).isEmpty());
	}

	@Test
	public void fireHasOneEmitterPerChosenEdge() {
		// Two edges are chosen; the second emitter sits at x 0, y 400, halfway up the 800-high
		// surface, and aims at 0 degrees.
		settings().putBoolean("fire_mode", true).putString("fire_direction", "1,,2").commit();
		start();
		List<ColoredParticleSystem> fire = children(ColoredParticleSystem.class);
		assertEquals(2, fire.size());
		assertEquals(90, fire.get(0).getDirectionAngle(), 0);
		assertEquals(0, fire.get(1).getDirectionAngle(), 0);
		assertEquals(0, fire.get(1).getPositionX(), 0);
		assertEquals(400, fire.get(1).getPositionY(), 0);
	}

	@Test
	public void touchRestartsParticlesAtTouchPoint() {
		WallpaperService.Engine engine = start();
		ParticleSystem particles = service.layer.clickParticles;
		// The click particles stay inactive until a touch; touch y 200 becomes 600 because the
		// layer's y axis counts up from the bottom of the 800-pixel surface.
		assertFalse(particles.isActive());
		touch(engine, 100, 200);
		assertTrue(particles.isActive());
		assertEquals(100, particles.getPositionX(), 0);
		assertEquals(800 - 200, particles.getPositionY(), 0);
	}

	@Test
	public void touchFadesScreenImageAtTouchPoint() {
		settings().putString("click", "5").commit();
		WallpaperService.Engine engine = start();
		Sprite image = service.layer.screenSprite;
		// The screen image starts transparent, is above alpha 200 0.1 s after a touch, and fades
		// back to 0 within 5 s.
		assertEquals(0, image.getAlpha());
		touch(engine, 100, 200);
		assertEquals(800 - 200, image.getPositionY(), 0);
		advance(0.1);
		assertTrue(image.getAlpha() > 200);
		advance(5);
		assertEquals(0, image.getAlpha());
	}

	@Test
	public void spritesAreRemovedAfterFiveMoreRounds() {
		start();
		Sprite left = service.layer.leftSprite;
		advance(1);
		assertEquals(64, left.getTextureRect().width, 0);
		// At 10 s the left sprite is still flying; after five more rounds both it and the right
		// trail must be gone.
		advance(3 + 6);
		assertTrue(service.layer.getChildren().contains(left));
		// A round takes at most 10 s, the path through MoveByPath.
		advance(5 * 10);
		assertFalse(service.layer.getChildren().contains(left));
		assertFalse(service.layer.getChildren().contains(service.layer.rightTrail));
	}

	@Test
	public void spritesKeepFlyingWhileSpriteIsOn() {
		settings().putBoolean("sprite", true).commit();
		start();
		// With sprite on, 69 s (longer than the removal case) still leaves both sprites in place.
		advance(3 + 6 + 6 * 10);
		assertTrue(service.layer.getChildren().contains(service.layer.leftSprite));
		assertTrue(service.layer.getChildren().contains(service.layer.rightSprite));
	}

	@Test
	public void destroyStopsFlipThreadAndExits() throws InterruptedException {
		start();
		// Destroying the service calls System.exit(0) exactly once, which Exits records and
		// refuses; the flip thread must then stop running and end within a second.
		assertEquals(List.of(0), Exits.during(() -> controller.destroy()));
		assertFalse(service.flipThread.running);
		service.flipThread.join(1000);
		assertFalse(service.flipThread.isAlive());
	}
}
