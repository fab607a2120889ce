/*
 * Live wallpaper engine that uses the Director as its GL renderer and keeps the scene on the
 * service, where every engine shares it. The scene and its WallpaperLayer are built once, on the
 * first surface change, and reused after that. Visibility pauses and resumes the Director, and
 * each touch-down is passed to the service's layer. Creation and destruction raise and lower a
 * static engine count on the service.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import cn.com.lw.ActiveWallpaperService;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

import net.rbgrn.opengl.GLWallpaperService;

/**
 * The wallpaper's engine: the Director renders it, and once the surface has its size the scene is
 * built around a WallpaperLayer that reads the current settings.
 */
public class WallpaperEngine extends GLWallpaperService.GLEngine {
	final ActiveWallpaperService service;

	public WallpaperEngine(ActiveWallpaperService service) {
		// GLEngine is an inner class of the service, so the super constructor needs the service as
		// its enclosing instance.
		service.super();
		this.service = service;
		Director.getInstance().attachContext(service);
		setRenderer(Director.getInstance());
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		setTouchEventsEnabled(true);
		ActiveWallpaperService.engineCount += 1;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ActiveWallpaperService.engineCount -= 1;
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		// Because of the null check, a later engine or a resized surface keeps the running scene
		// instead of building a second one.
		if (service.scene == null) {
			service.scene = Scene.make();
			service.scene.addChild(new WallpaperLayer(service));
			Director.getInstance().runWithScene(service.scene);
		}
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if (visible) {
			Director.getInstance().resume();
		} else {
			Director.getInstance().pause();
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Only touch-downs are forwarded, and only once a layer exists.
		if (event.getAction() == MotionEvent.ACTION_DOWN && service.layer != null) {
			service.layer.wyTouchesBegan(event);
		}
	}
}
