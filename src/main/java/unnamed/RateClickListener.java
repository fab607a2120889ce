/*
 * Dialog button handler that opens the store page for the activity's own package through a market:
 * URI, whatever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.com.lw.MainActivity;

public class RateClickListener implements
		android.content.DialogInterface.OnClickListener {
	final MainActivity activity;

	public RateClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	/**
	 * Opens this app's page in the app store.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + activity.getPackageName())));
	}
}
