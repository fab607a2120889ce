/*
 * Android Handler that holds a WallpaperActivity; its handleMessage ignores every message it
 * receives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.lw.WallpaperActivity;

public class ActivityHandler extends Handler {
	final WallpaperActivity activity;

	public ActivityHandler(WallpaperActivity wallpaperActivity) {
		super();
		activity = wallpaperActivity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
