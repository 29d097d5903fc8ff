/*
 * Sends a message to the Android debug log under the app-name tag, only when Constants.DEBUG is
 * true.
 */
package com.meltaro.utility;

import android.util.Log;

import com.meltaro.config.Constants;

/**
 * Writes debug messages to the Android log, tagged with the app name, while in debug mode.
 * 
 * 
 */
public class L{

	public static void debug(String message) {
		if (Constants.DEBUG) {
			Log.d(Constants.APP_NAME, message);
		}
	}
}
