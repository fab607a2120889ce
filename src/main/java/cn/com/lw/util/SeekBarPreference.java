package cn.com.lw.util;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.lw.WallpaperActivity;

import unnamed.ResourceHelper;

/**
 * A dialog preference holding one int from a seek bar. Its maximum, default and label depend on
 * which key it is bound to.
 */
public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener  {
	  public SeekBar seekBar;       
	  public int value;         
	  public WallpaperActivity activity;
	  public TextView valueText; 
	  
	  public SeekBarPreference(Context context, AttributeSet attrs) {           
	   super(context, attrs);           
	  }   
	  
	public void setActivity(WallpaperActivity activity) {
		this.activity = activity; 
	}
	  
	  @Override
	  protected void onBindDialogView(View view) {
	   super.onBindDialogView(view);

	   // The activity must already be set through setActivity, because its package name resolves
	   // the layout ids and key strings.
	   seekBar=(SeekBar)view.findViewById(ResourceHelper.getResourceId(activity.getPackageName(), "id", "seekBar1"));
	   valueText = (TextView)view.findViewById(ResourceHelper.getResourceId(activity.getPackageName(), "id", "textView1")); 
	   
 
	   // Maximum and default per key: bgSpeed 120 and 10 seconds, rain_count 300 and 100,
	   // rain_size 50 and 15, rain_speed 200 and 100, fire_count 300 and 100, fire_speed 100 and
	   // 25. Defaults apply only until a value is persisted.
	   if(this.getKey().equals(activity.getString(ResourceHelper.getResourceId(activity.getPackageName(), "string", "bgSpeed"))))
	   {
		   seekBar.setMax(120); 
		   seekBar.setProgress(this.getPersistedInt(10)); 
		   valueText.setText(this.getPersistedInt(10) + "/120(秒)");
	   }
	   else if(this.getKey().equals(activity.getString(ResourceHelper.getResourceId(activity.getPackageName(), "string", "rain_count")))) 
	   {
		   seekBar.setMax(300); 
		   seekBar.setProgress(this.getPersistedInt(100)); 
		   valueText.setText(this.getPersistedInt(100) + "/300");
	   }
	   else if(this.getKey().equals(activity.getString(ResourceHelper.getResourceId(activity.getPackageName(), "string", "rain_size")))) 
	   {
		   seekBar.setMax(50); 
		   seekBar.setProgress(this.getPersistedInt(15)); 
		   valueText.setText(this.getPersistedInt(15) + "/50");
	   }
	   else if(this.getKey().equals(activity.getString(ResourceHelper.getResourceId(activity.getPackageName(), "string", "rain_speed")))) 
	   {
		   seekBar.setMax(200); 
		   seekBar.setProgress(this.getPersistedInt(100)); 
		   valueText.setText(this.getPersistedInt(100) + "/200");
	   }
	   else if(this.getKey().equals(activity.getString(ResourceHelper.getResourceId(activity.getPackageName(), "string", "fire_count")))) 
	   {
		   seekBar.setMax(300); 
		   seekBar.setProgress(this.getPersistedInt(100)); 
		   valueText.setText(this.getPersistedInt(100) + "/300");
	   }
	   else if(this.getKey().equals(activity.getString(ResourceHelper.getResourceId(activity.getPackageName(), "string", "fire_speed")))) 
	   {
		   seekBar.setMax(100); 
		   seekBar.setProgress(this.getPersistedInt(25)); 
		   valueText.setText(this.getPersistedInt(25) + "/100");
	   }
	   
	   
	   // For a key not listed above, the bar keeps its layout maximum and progress and the label
	   // is left as it is, but the listener is still attached.
	   seekBar.setOnSeekBarChangeListener(this);           
	  }   
	  @Override
	  protected void onDialogClosed(boolean positiveResult) {
	   if(positiveResult){
	    // The bar's progress is persisted only on OK; cancelling discards the drag. The value
	    // field is not what gets stored.
	    this.persistInt(seekBar.getProgress());   
	   }
	  }

	@Override 
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The keys and maxima here must match those in onBindDialogView, or the label disagrees
		// with the bar. For example, progress 45 on rain_speed shows "45/200".
		if(this.getKey().equals(activity.getString(ResourceHelper.getResourceId(activity.getPackageName(), "string", "bgSpeed"))))
		{
			value=progress;
			valueText.setText(value + "/120(秒)");
		}
		  else if(this.getKey().equals(activity.getString(ResourceHelper.getResourceId(activity.getPackageName(), "string", "rain_count")))) 
		   {
			   value=progress;
			   valueText.setText(value + "/300");
		   }
		   else if(this.getKey().equals(activity.getString(ResourceHelper.getResourceId(activity.getPackageName(), "string", "rain_size")))) 
		   {
			   value=progress;
			   valueText.setText(value + "/50");
		   }
		   else if(this.getKey().equals(activity.getString(ResourceHelper.getResourceId(activity.getPackageName(), "string", "rain_speed")))) 
		   {
			   value=progress;
			   valueText.setText(value + "/200");
		   }
		   else if(this.getKey().equals(activity.getString(ResourceHelper.getResourceId(activity.getPackageName(), "string", "fire_count")))) 
		   {
			   value=progress;
			   valueText.setText(value + "/300");
		   }
		   else if(this.getKey().equals(activity.getString(ResourceHelper.getResourceId(activity.getPackageName(), "string", "fire_speed")))) 
		   {
			   value=progress;
			   valueText.setText(value + "/100");
		   }
	}  
	/**
	 * This empty callback and the next are required by OnSeekBarChangeListener.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	 }
