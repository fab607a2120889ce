/*
 * Dialog button handler holding a WallpaperActivity, a SharedPreferences instance, a key and an
 * int value. Its onClick neither reads nor writes any of them, so the button only closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import cn.com.lw.WallpaperActivity;

public class PreferenceClickListener implements
		android.content.DialogInterface.OnClickListener {
	final WallpaperActivity activity;
	final SharedPreferences preferences;
	final String key;
	final int value;

	public PreferenceClickListener(WallpaperActivity wallpaperActivity,
			SharedPreferences preferences, String key, int value) {
		activity = wallpaperActivity;
		this.preferences = preferences;
		this.key = key;
		this.value = value;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
