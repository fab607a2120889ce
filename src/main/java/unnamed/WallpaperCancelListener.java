/*
 * Dialog button handler holding a WallpaperActivity; its onClick does nothing, so the button only
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.WallpaperActivity;

public class WallpaperCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final WallpaperActivity activity;

	public WallpaperCancelListener(WallpaperActivity wallpaperActivity) {
		activity = wallpaperActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
