/*
 * Robolectric tests of the settings activity. They open it, click preferences through the screen's
 * root adapter and answer the resulting dialogs. They then read back the named shared preferences
 * file the wallpaper uses. Covered are the preference type of each key, multi-select lists stored
 * with ",," separators, seek bars, the colour picker's ring and centre, plain lists and check
 * boxes, and process exit on close.
 */
package cn.com.lw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.lw.util.ColorPickerPreference;
import cn.com.lw.util.MutiSelectListPreference;
import cn.com.lw.util.SeekBarPreference;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ColorPickerView;

/** The settings screen, as a user opens and answers its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
	private WallpaperActivity activity;

	/**
	 * This is the same file name as the app's, from R.string.shared, so values committed here are
	 * what open() sees.
	 */
	private static SharedPreferences shared() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				RuntimeEnvironment.getApplication().getString(R.string.shared), 0);
	}

	/**
	 * Keeps the activity in the field so click() can search its preference screen.
	 */
	private WallpaperActivity open() {
		return activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
	}

	/**
	 * Finds the key's row in the root adapter by identity and clicks it as the list would, then
	 * idles the looper. It returns the latest dialog, which is an older one when the preference
	 * opens none.
	 */
	private AlertDialog click(String key) {
		PreferenceScreen screen = activity.getPreferenceScreen();
		ListAdapter adapter = screen.getRootAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == activity.findPreference(key)) {
				screen.onItemClick(null, null, i, 0);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensEveryKeyInSharedFile() {
		open();
		// types[i] is the class every key in keys[i] must be an instance of; Preference comes
		// last, since any preference passes that check.
		Class<?>[] types = { CheckBoxPreference.class, MutiSelectListPreference.class, ListPreference.class,
				SeekBarPreference.class, ColorPickerPreference.class, Preference.class };
		String[][] keys = {
				{ "mode", "sprite", "rain_mode", "fire_mode" }, { "bg", "fire_direction" },
				{ "bgMode", "click", "rain_type" },
				{ "bgSpeed", "rain_count", "rain_size", "rain_speed", "fire_count", "fire_speed" },
				{ "rain_color", "fire_color" }, { "integral" } };
		for (int i = 0; i < keys.length; i++) {
			for (String key : keys[i]) {
				Preference preference = activity.findPreference(key);
				assertNotNull(key, preference);
				assertTrue(key, types[i].isInstance(preference));
			}
		}
		assertEquals(activity.integralPreference, activity.findPreference("integral"));
		// The defaults the wallpaper reads are in the shared file from the first open.
		assertEquals("0,,1,,2,,3", shared().getString("bg", null));
		assertEquals("0", shared().getString("bgMode", null));
	}

	@Test
	public void multiChoiceRestoresAndStoresChecks() {
		// "1,,3" checks indices 1 and 3 of the eight entries.
		shared().edit().putString("bg", "1,,3").commit();
		open();
		MutiSelectListPreference bg = (MutiSelectListPreference) activity.findPreference("bg");
		AlertDialog dialog = click("bg");
		assertArrayEquals(new boolean[] { false, true, false, true, false, false, false, false },
				MutiSelectListPreference.getCheckedStates(bg));
		// Toggling rows 0 to 3 turns 1 and 3 off and 0 and 2 on, stored as "0,,2".
		shadowOf(dialog.getListView()).performItemClick(0);
		shadowOf(dialog.getListView()).performItemClick(1);
		shadowOf(dialog.getListView()).performItemClick(2);
		shadowOf(dialog.getListView()).performItemClick(3);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("0,,2", shared().getString("bg", null));

		dialog = click("bg");
		// Unchecking both leaves nothing checked, and the test expects the stored "0,,2" to
		// remain.
		shadowOf(dialog.getListView()).performItemClick(0);
		shadowOf(dialog.getListView()).performItemClick(2);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("0,,2", shared().getString("bg", null));
	}

	@Test
	public void seekBarShowsStoresAndDiscards() {
		open();
		AlertDialog dialog = click("rain_count");
		SeekBar bar = dialog.findViewById(R.id.seekBar1);
		TextView label = dialog.findViewById(R.id.textView1);
		// rain_count opens at 100 of a 300 maximum, and the label follows the bar as its progress
		// changes.
		assertEquals("100/300", label.getText().toString());
		assertEquals(300, bar.getMax());
		bar.setProgress(150);
		assertEquals("150/300", label.getText().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(150, shared().getInt("rain_count", 0));

		dialog = click("rain_count");
		((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(20);
		// Cancel discards the moved bar, so 150 stays stored.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(150, shared().getInt("rain_count", 0));

		dialog = click("fire_speed");
		// fire_speed shows its own default and maximum, 25 of 100.
		assertEquals("25/100", ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());
	}

	private static ColorPickerView picker(AlertDialog dialog) {
		// The picker view is the first child of the dialog's widget_frame.
		return (ColorPickerView) ((ViewGroup) dialog.findViewById(android.R.id.widget_frame)).getChildAt(0);
	}

	private static void touch(ColorPickerView view, int action, float x, float y) {
		// Dispatching through the view reaches onTouchEvent with coordinates relative to the view.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void colourPickerStoresPickOnOkAndKeepsItOnCancel() {
		open();
		float scale = ((ColorPickerPreference) activity.findPreference("rain_color")).scale;
		// 116 is the ring radius 100 plus half of the 32 stroke, which is the view's centre in
		// unscaled units.
		float centre = 116 * scale;
		AlertDialog dialog = click("rain_color");
		ColorPickerView view = picker(dialog);
		// A fresh preference opens at light grey.
		assertEquals(Color.LTGRAY, view.getColor());
		// The ring's rightmost point is hue 0, red.
		touch(view, MotionEvent.ACTION_DOWN, centre + 100 * scale, centre);
		assertEquals(0xFFFF0000, view.getColor());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0xFFFF0000, shared().getInt("rain_color", 0));

		dialog = click("rain_color");
		view = picker(dialog);
		assertEquals(0xFFFF0000, view.getColor());
		// Straight below the centre is 90 degrees, because y points down.
		touch(view, MotionEvent.ACTION_DOWN, centre, centre + 100 * scale);
		assertEquals(Color.HSVToColor(new float[] { 90, 1, 1 }), view.getColor());
		// Cancel leaves red stored.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0xFFFF0000, shared().getInt("rain_color", 0));

		// Tapping the centre confirms the dialog with the colour shown there.
		dialog = click("fire_color");
		view = picker(dialog);
		// Straight above is 270 degrees; the DOWN inside the disc changes nothing, and the UP
		// there confirms through ColorChangeListener.
		touch(view, MotionEvent.ACTION_DOWN, centre, centre - 100 * scale);
		touch(view, MotionEvent.ACTION_DOWN, centre, centre);
		touch(view, MotionEvent.ACTION_UP, centre, centre);
		// The looper is idled so the dismiss and the store have run.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(Color.HSVToColor(new float[] { 270, 1, 1 }), shared().getInt("fire_color", 0));
	}

	@Test
	public void listAndCheckBoxChoicesLandInSharedFile() {
		open();
		AlertDialog dialog = click("bgMode");
		// Picking row 7 closes the list and stores its entry value "7".
		shadowOf(dialog.getListView()).performItemClick(7);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("7", shared().getString("bgMode", null));
		// A check box toggles on click, with no dialog.
		click("rain_mode");
		assertTrue(shared().getBoolean("rain_mode", false));
	}

	@Test
	public void rotationKeepsProcessAndClosingEndsIt() {
		ActivityController<WallpaperActivity> controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Rotation recreates the activity without exiting, and closing it for good exits with
		// status 0.
		assertEquals(List.of(), Exits.during(() -> controller.configurationChange(landscape)));
		assertNotNull(controller.get().findPreference("bg"));

		controller.get().finish();
		assertEquals(List.of(0), Exits.during(() -> controller.pause().stop().destroy()));
	}
}
