/*
 * Keeps string settings in one private SharedPreferences file named after the app; every
 * constructor opens that file, then getValue and putValue read and write single entries.
 */
package com.meltaro.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

import com.meltaro.config.Constants;

/**
 * This private preferences can be used to store any custom data related to application.
 * 
 * 
 */
public class Preferences{

	private Activity activity = null;
	private Context context = null;
	
	public static final String PREFS_PRIVATE = Constants.APP_NAME+"_PREFS_PRIVATE";
	
	private SharedPreferences prefsPrivate;
	
	public Preferences(Activity a)
	{
		this.activity = a;
		prefsPrivate = this.activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	public Preferences(Context c)
	{
		this.context = c;
		prefsPrivate = this.context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
		
	}
	
	/**
	 * A PreferenceActivity argument picks this more specific overload over the Activity one, with
	 * the same result.
	 */
	public Preferences(PreferenceActivity a)
	{
		this.activity = a;
		prefsPrivate = this.activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
		
	}
	
	public String getValue(String key, String defValue) {
		// Returns defValue when the key has never been stored.
		return prefsPrivate.getString(key, defValue);
	}	
	
	public void putValue(String key, String value) {
		SharedPreferences.Editor ed = prefsPrivate.edit();
		ed.putString(key, value);
		// commit() writes to storage before returning, unlike apply().
		ed.commit();	
	}	
}
