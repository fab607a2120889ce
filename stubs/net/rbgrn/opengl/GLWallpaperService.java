/* Stand-in for the GL wallpaper library (net.rbgrn.opengl), without GL: the engine hands the
 * surface's creation and size to its renderer and, while visible, draws frames on the main looper. */
package net.rbgrn.opengl;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends Engine {
		private static final long FRAME_MS = 1000 / 60;

		private final Handler handler = new Handler(Looper.getMainLooper());
		private GLSurfaceView.Renderer renderer;
		private final Runnable drawFrame = new Runnable() {
			@Override
			public void run() {
				// Draws on the main looper with a null GL, unlike the library, which draws on its
				// own GL render thread.
				renderer.onDrawFrame(null);
				handler.postDelayed(this, FRAME_MS);
			}
		};

		public void setRenderer(GLSurfaceView.Renderer renderer) {
			this.renderer = renderer;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// The library passes real GL10 and EGLConfig objects here instead of null.
			renderer.onSurfaceCreated(null, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			renderer.onSurfaceChanged(null, width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			handler.removeCallbacks(drawFrame);
			if (visible) {
				handler.post(drawFrame);
			}
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(drawFrame);
			super.onDestroy();
		}
	}
}
