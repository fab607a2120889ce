/*
 * Robolectric tests of the launcher activity. Each one taps a button or menu item and lets the
 * main looper run so dialogs appear. It then checks the latest AlertDialog, the next started
 * intent and whether the activity is finishing. The last test uses Exits to see when closing the
 * launcher calls System.exit, which depends on whether any wallpaper engine is still counted.
 */
package cn.com.lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher screen, as a user taps through it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// setup() runs create, start, resume and visible, so the views are laid out and clickable.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * The looper is idled after the click so that any posted dialog is showing before the latest
	 * one is read.
	 */
	private AlertDialog tap(int buttonId) {
		activity.findViewById(buttonId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Presses a dialog button and runs whatever work it posts.
	 */
	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensFullScreenWithBothButtons() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(activity.findViewById(R.id.button1).isShown());
		assertTrue(activity.findViewById(R.id.button2).isShown());
	}

	@Test
	public void warningOpensInstalledPickerAndClosesLauncher() {
		// A picker package with one activity is installed so it can be resolved; without it, the
		// hint path of the next test runs instead.
		PackageInfo picker = new PackageInfo();
		picker.packageName = "com.android.wallpaper.livepicker";
		ActivityInfo pickerActivity = new ActivityInfo();
		pickerActivity.packageName = picker.packageName;
		pickerActivity.name = "com.android.wallpaper.livepicker.LiveWallpaperActivity";
		picker.activities = new ActivityInfo[] { pickerActivity };
		shadowOf(activity.getPackageManager()).installPackage(picker);

		AlertDialog warning = tap(R.id.button1);
		// A second tap while the warning shows does not stack another dialog.
		assertSame(warning, tap(R.id.button1));
		press(warning, DialogInterface.BUTTON_POSITIVE);

		// The started intent names the installed picker's activity as an explicit component.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(picker.packageName, intent.getComponent().getPackageName());
		assertEquals(pickerActivity.name, intent.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void missingPickerShowsHintWhoseOkClosesLauncher() {
		// No picker is installed here, so confirming the warning shows a second dialog instead of
		// starting anything.
		AlertDialog warning = tap(R.id.button1);
		press(warning, DialogInterface.BUTTON_POSITIVE);

		AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(hint != warning && hint.isShowing());
		assertFalse(warning.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		press(hint, DialogInterface.BUTTON_POSITIVE);
		assertFalse(hint.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void warningNeutralOnlyClosesDialog() {
		AlertDialog warning = tap(R.id.button1);
		// Neutral dismisses the warning without starting an activity or finishing.
		press(warning, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(warning.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void settingsButtonOpensSettingsAndLauncherStays() {
		// Settings opens WallpaperActivity on top, and the launcher is not finished.
		tap(R.id.button2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperActivity.class.getName(), intent.getComponent().getClassName());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void helpMenuRatesOrCloses() {
		// Menu item 1 opens help, whose icon is the wiengine drawable.
		assertTrue(shadowOf(activity).clickMenuItem(1));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(R.drawable.wiengine, shadowOf(help).getIconId());
		// Selecting the item again while the help shows does not stack another dialog.
		shadowOf(activity).clickMenuItem(1);
		assertSame(help, ShadowAlertDialog.getLatestAlertDialog());
		// Positive is the rate button; its ACTION_VIEW intent carries the market URI built from
		// this package name, cn.com.lw.
		press(help, DialogInterface.BUTTON_POSITIVE);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=cn.com.lw", rate.getDataString());

		shadowOf(activity).clickMenuItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		help = ShadowAlertDialog.getLatestAlertDialog();
		// Negative only closes the help dialog.
		press(help, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(help.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Item 2 does nothing but is reported as handled.
		assertTrue(shadowOf(activity).clickMenuItem(2));
	}

	@Test
	public void endsProcessOnlyWhenClosedWithNoWallpaperRunning() {
		// A rotation recreates the activity without any exit, and the new activity still has its
		// buttons.
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		assertEquals(List.of(), Exits.during(() -> controller.configurationChange(landscape)));
		assertNotNull(controller.get().findViewById(R.id.button1));

		// An engine counted through onCreate keeps the launcher's close from calling System.exit.
		WallpaperService.Engine engine = Robolectric.buildService(ActiveWallpaperService.class).create().get().onCreateEngine();
		engine.onCreate(null);
		controller.get().finish();
		assertEquals(List.of(), Exits.during(() -> controller.pause().stop().destroy()));

		// Once onDestroy drops the count, a freshly closed launcher exits with status 0.
		engine.onDestroy();
		ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
		again.get().finish();
		assertEquals(List.of(0), Exits.during(() -> again.pause().stop().destroy()));
	}
}
