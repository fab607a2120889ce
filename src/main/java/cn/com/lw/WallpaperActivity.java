package cn.com.lw;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import cn.com.lw.util.ColorPickerPreference;
import cn.com.lw.util.MutiSelectListPreference;
import cn.com.lw.util.SeekBarPreference;

import unnamed.ToastHelper;
import unnamed.ResourceHelper;
import unnamed.ActivityHandler;

@SuppressWarnings("deprecation")
public class WallpaperActivity extends PreferenceActivity
{
	public SharedPreferences sharedPreferences;
	Dialog dialog;
	
	public String pendingKey;
	
	CheckBoxPreference rainModePreference;
	CheckBoxPreference fireModePreference;
	public Preference integralPreference;
	
	public boolean modeEnabled;
	public int selectedIndex;
	
	public Handler handler = new ActivityHandler(this);
	
	private void setupDefaults()
	{
	}
	
	public void onIndexSelected(int value)
	{
	}
	
	public void onPreferenceChanged(SharedPreferences prefs, String key, int valueDefault)
    {
    }
	
	public void refresh()
	{
	}
	
	public boolean isModeEnabled()
	{
		return false;
	}
	
	public void updateRain()
	{
    }
	
	public void updateFire()
	{
	}
	
	public Toast showToast(CharSequence key)
	{
		return ToastHelper.makeToast(this, key);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before addPreferencesFromResource so the inflated preferences read and
		// persist in the same named file the wallpaper service opens.
		getPreferenceManager().setSharedPreferencesName(getString(ResourceHelper.getResourceId(getPackageName(), "string", "shared")));
		addPreferencesFromResource(ResourceHelper.getResourceId(getPackageName(), "xml", "wallpaper_settings"));
		integralPreference = findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "integral")));
		setupDefaults();
		
		// Each lookup uses a key from a string resource. A key missing from wallpaper_settings
		// gives null, and a different preference type in the XML makes the cast throw, so the XML
		// and these casts must stay in step.
		CheckBoxPreference modePreference = (CheckBoxPreference) findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "mode")));
		MutiSelectListPreference bg = (MutiSelectListPreference) findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "bg")));
		// setActivity must come before any of these dialogs opens. SeekBarPreference reads the
		// activity's package name when binding, and ColorPickerPreference computes its scale from
		// the display width.
		bg.setActivity(WallpaperActivity.this);
		
		SeekBarPreference bgSpeed = (SeekBarPreference) findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "bgSpeed")));
		bgSpeed.setActivity(WallpaperActivity.this);
		
		ListPreference click = (ListPreference) findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "click")));   
		
		rainModePreference = (CheckBoxPreference) findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "rain_mode")));
		
		SeekBarPreference rainCount = (SeekBarPreference) findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "rain_count")));
		rainCount.setActivity(WallpaperActivity.this);
		SeekBarPreference rainSpeed = (SeekBarPreference) findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "rain_speed")));
		rainSpeed.setActivity(WallpaperActivity.this);
		ColorPickerPreference rainColor = (ColorPickerPreference) findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "rain_color")));
		rainColor.setActivity(WallpaperActivity.this);
		SeekBarPreference rainSize = (SeekBarPreference) findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "rain_size")));
		rainSize.setActivity(WallpaperActivity.this);
		SeekBarPreference fireCount = (SeekBarPreference) findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "fire_count")));
		fireCount.setActivity(WallpaperActivity.this);
		SeekBarPreference fireSpeed = (SeekBarPreference) findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "fire_speed")));
		fireSpeed.setActivity(WallpaperActivity.this);
		ColorPickerPreference fireColor = (ColorPickerPreference) findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "fire_color")));
		fireColor.setActivity(WallpaperActivity.this);
		CheckBoxPreference spriteMode = (CheckBoxPreference) findPreference(getString(ResourceHelper.getResourceId(getPackageName(), "string", "sprite")));
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// A rotation recreates the screen; only closing it ends the process.
		if (!isChangingConfigurations())
			System.exit(0);
	}
	
}
