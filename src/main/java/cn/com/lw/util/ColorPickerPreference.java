package cn.com.lw.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.lw.WallpaperActivity;

import unnamed.ColorChangeListener;
import unnamed.ColorPickerView;

/**
 * A dialog preference that stores one colour int under its key.
 */
public class ColorPickerPreference extends DialogPreference {
	public float scale;

	WallpaperActivity activity;
	
	public void setActivity(WallpaperActivity activity) {
		this.activity = activity; 
		// Scale is relative to a 480-pixel-wide screen. The int width is divided by a double, so a
		// 720-pixel width gives 1.5, not 1.
		scale = (float)(activity.getWindowManager().getDefaultDisplay().getWidth() / 480.0); 
	}

	public ColorPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorPickerPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult) {
			// The colour is read from the view only on a positive close, so cancelling leaves the
			// stored value untouched.
			selectedColor = colorPickerView.getColor();
			SharedPreferences.Editor editor = getEditor();
			editor.putInt(getKey(), selectedColor);
			// commit writes synchronously, so the value is stored before the change listener runs.
			editor.commit();

			callChangeListener(new Integer(selectedColor));
		}
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		
		ColorChangeListener colorChangeListener = new ColorChangeListener(this);

		// Light grey is used until the key has been stored.
		initialColor = getPreferenceManager().getSharedPreferences().getInt(
				getKey(), Color.LTGRAY);

		LinearLayout layout = new LinearLayout(getContext());
		layout.setPadding(1, 1, 1, 1);
		layout.setOrientation(LinearLayout.VERTICAL);

		colorPickerView = new ColorPickerView(this, getContext(),
				colorChangeListener, initialColor);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;

		colorPickerView.setLayoutParams(layoutParams);

		layout.addView(colorPickerView);

		layout.setId(android.R.id.widget_frame);

		builder.setView(layout);
	}

	private int selectedColor, initialColor;

	private ColorPickerView colorPickerView;
}
