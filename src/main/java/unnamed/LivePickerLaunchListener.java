/*
 * Positive-button handler of the MainActivity warning dialog. It looks up the activities of the
 * live-wallpaper picker package, opens the first one and finishes the activity. Any exception,
 * such as a missing package, leads instead to a hint dialog whose button dismisses it and finishes
 * the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

class LivePickerLaunchListener implements DialogInterface.OnClickListener {
	final WallpaperClickListener owner;

	LivePickerLaunchListener(WallpaperClickListener listener) {
		owner = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			ActivityInfo[] activities = owner.activity
					.getPackageManager()
					.getPackageInfo("com.android.wallpaper.livepicker",
							PackageManager.GET_ACTIVITIES).activities;
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			// A null or empty activity list throws here and lands in the fallback.
			String activityName = activities[0].name;
			intent.setComponent(new ComponentName(
					"com.android.wallpaper.livepicker", activityName));
			owner.activity.startActivity(intent);
			owner.activity.finish();
		} catch (Exception e) {
			// No hint is shown while a dialog other than the clicked one is still up.
			if ((owner.activity.dialog != null) && (owner.activity.dialog != dialog)
					&& (owner.activity.dialog.isShowing()))
				return;
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
			builder.setTitle("小提示");
			builder.setMessage("【MENU】->【壁纸】->【动态壁纸】里即可设置动态壁纸。");
			builder.setPositiveButton("确定", new DismissAndFinishListener(
					this));
			// Storing the hint in the activity's shared dialog field lets later clicks see that it
			// is showing.
			owner.activity.dialog = builder.create();
			owner.activity.dialog.show();
		}
	}

}
