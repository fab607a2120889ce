/*
 * Shows short toasts and returns the Toast, so a caller can cancel it before it times out.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

	/**
	 * Shows the text in a short toast and returns it.
	 */
	public static Toast makeToast(Context context, CharSequence text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
		return toast;
	}
}
