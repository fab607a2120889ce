/*
 * View click handler on the MainActivity that shows a warning dialog with two buttons. The
 * positive button goes on to open the live-wallpaper picker; the neutral button does nothing more
 * than close the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.com.lw.MainActivity;

public class WallpaperClickListener implements android.view.View.OnClickListener {
	final MainActivity activity;

	public WallpaperClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		// Builds no new dialog while the one in the shared field is still showing, so repeated
		// taps do not stack dialogs.
		if (this.activity.dialog == null || !this.activity.dialog.isShowing()) {
			AlertDialog.Builder ad = new AlertDialog.Builder(this.activity);
			ad.setTitle("提示");
			ad.setMessage("如果您已将本壁纸设置为当前桌面动态壁纸后，请不要从此处进入，以免发生错误。您可以从【MENU】->【壁纸】->【动态壁纸】进入设置。");
			ad.setPositiveButton(
					"未设置为当前动态壁纸点此进入",
					new LivePickerLaunchListener(this)).setNeutralButton(
					"已设置为当前动态壁纸取消进入",
					new MainNoOpClickListener(this.activity));
			this.activity.dialog = ad.create();
			this.activity.dialog.show();
		}
	}
}
