/*
 * Opens the app's database when the activity is created and closes it when destroyed, and the back
 * key shows an exit confirmation instead of leaving at once. A failed createDataBase is only
 * printed, and open still runs.
 */
package com.meltaro;

import android.app.Activity;
import android.os.Bundle;

import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import java.io.IOException;

/**
 * Launcher activity: opens the app's database and asks before closing the application.
 * 
 * 
 */
public class AppActivity extends Activity{

	private DBConnection dbConnection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbConnection = new DBConnection(this);
		try {
			dbConnection.createDataBase();
		}catch (IOException e) {
			e.printStackTrace();
		}
		// checkDataBase closes the handle it found on a later start, so open it before any query.
		dbConnection.open();
	}

	@Override
	public void onBackPressed() {
		new ExitAlert(this);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the open in onCreate, and runs before the superclass teardown.
		dbConnection.close();
		super.onDestroy();
	}
}
