/*
 * Dialog button handler for the MainActivity whose onClick does nothing, so the button only closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.MainActivity;

public class MainNoOpClickListener implements
		android.content.DialogInterface.OnClickListener {
	final MainActivity activity;

	public MainNoOpClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
