package cn.com.lw.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.util.AttributeSet;

import cn.com.lw.WallpaperActivity;

/**
 * A ListPreference whose single string value holds several entry values joined by ",,". For
 * example, checking the values "0" and "2" stores "0,,2".
 */
public class MutiSelectListPreference extends ListPreference {
	private boolean[] checkedStates;
	
	WallpaperActivity activity;
	
	public void setActivity(WallpaperActivity activity) {
		this.activity = activity; 
	}

	public MutiSelectListPreference(Context context) {
		this(context, null);
	}

	public MutiSelectListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The flags are sized from the entries here, and setEntries resizes them.
		checkedStates = new boolean[getEntries().length];
	}

	public static boolean[] getCheckedStates(MutiSelectListPreference preference) {
		return preference.checkedStates;
	}

	/**
	 * 初始Preference的状态
	 */
	private void restoreChecked() {
		CharSequence[] entries = getEntryValues();
		String valueStr = getValue();
		String[] valuesStr = parseStoredValue(valueStr);
		String str = null;
		for (int i = 0; i < entries.length; i++) {
			str += entries[i];
			// Every flag is cleared first, so entries missing from the stored value show
			// unchecked.
			checkedStates[i] = false;
		}
		if (valuesStr != null) {

			for (int i = 0; i < valuesStr.length; i++) {
				// This is a substring test against all entry values run together, not an exact
				// match.
				if(str.contains(valuesStr[i])){
					// Stored values are used as indexes into checkedStates. They must be integers
					// from 0 to entries-1; anything else throws.
					checkedStates[Integer.valueOf(valuesStr[i])] = true;
				}
					
			}
		}
	}

	/**
	 * 将存放的内容解析出来
	 */
	public static String[] parseStoredValue(CharSequence val) {
		System.out.println("parseStoredValue val = " + val.toString());
		// An empty stored string means nothing is checked.
		if ("".equals(val))
			return null;
		else
		{
			//以",,"符号分割
			return ((String) val).split(",,");
		}
    }
  
	/**
	 * 对话框显示的时候调用
	 */   
	@Override  
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		CharSequence[] entries = getEntries();
		CharSequence[] entryValues = getEntryValues();
		System.out.println("onPrepareDialogBuilder entries = "+entries.toString()+" entryValues = "+entryValues.toString());
		if (entries == null || entryValues == null
				|| entries.length != entryValues.length) {
			throw new IllegalStateException(
					"ListPreference requires an entries array and an entryValues array which are both the same length");
		}

		restoreChecked();
		builder.setMultiChoiceItems(entries, checkedStates,
				new DialogInterface.OnMultiChoiceClickListener() {
					public void onClick(DialogInterface dialog, int which,
							boolean val) {
						// Clicks only update the flags. They are persisted only when the dialog
						// closes positively.
						checkedStates[which] = val;
					}
				});
	}
   
	/**
	 * 对话框关闭时被调用
	 */
    @Override   
    protected void onDialogClosed(boolean positiveResult) {
         
        CharSequence[] entryValues = getEntryValues();
        //点了确定按钮
        if (positiveResult && entryValues != null) { 
        	
            StringBuffer value = new StringBuffer(); 
            
            //使用StringBuffer把选择的值连接起来
            for (int i = 0; i < entryValues.length; i++) {
                if (checkedStates[i]) {
                	value.append(entryValues[i]).append(",,");
                }  
            }
             
            // The listener receives the buffer before trimming, still ending in ",," when anything
            // is checked.
            if (callChangeListener(value)) {
    			String val = value.toString();
                if (val.length() > 0) {
                    // The trailing separator is stripped, so "0,,2,," becomes "0,,2".
                    val = val.substring(0, val.length() -  ",,".length());
                }
                // When nothing is checked, the previous value is kept rather than stored as empty.
                if (val.length() != 0) {
                    setValue(val);
                }
            }
        }
         
    }  
     
    @Override   
    public void setEntries(CharSequence[] entries) {   
        super.setEntries(entries);   
        // Replacing the entries resets every flag to unchecked.
        checkedStates = new boolean[entries.length];   
    }  
     
}
