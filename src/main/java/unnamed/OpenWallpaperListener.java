/*
 * View click handler that starts WallpaperActivity from the MainActivity by an explicit intent,
 * without finishing the MainActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.lw.MainActivity;
import cn.com.lw.WallpaperActivity;

public class OpenWallpaperListener implements android.view.View.OnClickListener {
	final MainActivity activity;

	public OpenWallpaperListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, WallpaperActivity.class);
		activity.startActivity(intent);
	}
}
