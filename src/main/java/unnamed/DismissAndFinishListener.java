/*
 * Dialog button handler that closes the dialog, then finishes the MainActivity reached through its
 * LivePickerLaunchListener's WallpaperClickListener.
 */
package unnamed;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {
	final LivePickerLaunchListener owner;

	DismissAndFinishListener(LivePickerLaunchListener listener) {
		owner = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.owner.activity.finish();
	}
}
