/*
 * Relays a pick from the colour view to its preference by pressing the dialog's positive button
 * through onClick, then dismissing that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import cn.com.lw.util.ColorPickerPreference;

public class ColorChangeListener {
	final ColorPickerPreference preference;

	public ColorChangeListener(ColorPickerPreference preference) {
		this.preference = preference;
	}

	/**
	 * The view's colour was chosen: the preference's dialog is confirmed as its OK button does, so
	 * that onDialogClosed stores the colour.
	 */
	public void colorChosen() {
		Dialog dialog = preference.getDialog();
		preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
