/* Stand-in for the native 2D engine (com.wiyun.engine): only what this project calls; nothing is drawn. */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer: it takes the window size from the surface, tells its lifecycle listeners, and
 * each frame advances the running actions by the time since the last frame (SystemClock).
 */
public class Director implements GLSurfaceView.Renderer {
	public interface IDirectorLifecycleListener {
		void onDirectorEnded();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorScreenCaptured(String path);

		void onSurfaceChanged(int width, int height);

		void onSurfaceCreated();

		void onSurfaceDestroyed();
	}

	private static final Director instance = new Director();

	private final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private final List<Action> actions = new ArrayList<Action>();
	private Context context;
	private WYSize windowSize = WYSize.make(0, 0);
	private Scene runningScene;
	private boolean paused;
	private int maxFrameRate;
	private long lastFrame = -1;

	public static Director getInstance() {
		return instance;
	}

	/** The context whose resources textures are read from. */
	public void attachContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	public void setMaxFrameRate(int maxFrameRate) {
		this.maxFrameRate = maxFrameRate;
	}

	/** Turns a touch point, y down from the top, into the engine's y up from the bottom. */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, windowSize.height - y);
	}

	public void runWithScene(Scene scene) {
		runningScene = scene;
	}

	public void pause() {
		paused = true;
		tell(IDirectorLifecycleListener::onDirectorPaused);
	}

	public void resume() {
		paused = false;
		lastFrame = -1;
		tell(IDirectorLifecycleListener::onDirectorResumed);
	}

	/** Stops the scene and every action, and lets the listeners go. */
	public void end() {
		tell(IDirectorLifecycleListener::onDirectorEnded);
		listeners.clear();
		actions.clear();
		runningScene = null;
	}

	private void tell(Consumer<IDirectorLifecycleListener> event) {
		for (IDirectorLifecycleListener listener : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			event.accept(listener);
		}
	}

	void addAction(Action action) {
		actions.add(action);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		tell(IDirectorLifecycleListener::onSurfaceCreated);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		windowSize = WYSize.make(width, height);
		tell(listener -> listener.onSurfaceChanged(width, height));
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		if (paused || runningScene == null
				|| (lastFrame >= 0 && maxFrameRate > 0 && now - lastFrame < 1000 / maxFrameRate)) {
			return;
		}
		float dt = lastFrame < 0 ? 0 : (now - lastFrame) / 1000f;
		lastFrame = now;
		for (Action action : new ArrayList<Action>(actions)) {
			action.step(dt);
			if (action.isDone()) {
				actions.remove(action);
			}
		}
	}
}
