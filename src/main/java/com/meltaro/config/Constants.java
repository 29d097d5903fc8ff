package com.meltaro.config;

/**
 * Common constant values.
 * 
 * 
 */
public class Constants{
	
	/**
	 * Changing this renames the database file and the preferences store, so data saved under the
	 * old name is no longer found.
	 */
	public static final String APP_NAME = "Wedding Shoe Gallery";
	
	public static final String CRASH_REPORT_EMAIL_ID = "crash-reports@mail.example";
	
	/*****************************
	 * Flag to check in debug mode
	 ******************************/
	public static final boolean DEBUG = true;
}
