/*
 * Robolectric tests for the launcher activity. Starting it must create the database with the
 * favorites table and log table creation, a later start must recreate a dropped table, and the
 * back key must raise a non-cancelable exit confirmation. The shared start helper is also used by
 * the dialog, storage and preferences tests, so each of them begins with the app's database in
 * place.
 */
package com.meltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;

import com.meltaro.config.Constants;
import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/** Starts the app the way the launcher does: from the manifest's MAIN/LAUNCHER activity. */
	public static AppActivity start() {
		Context app = RuntimeEnvironment.getApplication();
		// Resolving the launch intent through the package manager checks the manifest, not just
		// the class; the assert fails if another activity is the launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.meltaro");
		assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
		// setup drives create, start and resume, so onCreate's database work has run before the
		// activity is returned.
		return Robolectric.buildActivity(AppActivity.class, launch).setup().get();
	}

	private static boolean hasFavorites() {
		String path = RuntimeEnvironment.getApplication().getDatabasePath(Constants.APP_NAME).getPath();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		try {
			// The table exists when sqlite_master holds exactly one entry with its name; the count
			// is 0 once it is dropped.
			return DatabaseUtils.longForQuery(db, "select count(*) from sqlite_master where name = ?", new String[] { DBConnection.TABLE_FAVORITES }) == 1;
		} finally {
			db.close();
		}
	}

	@Test
	public void startCreatesDatabaseWithFavoritesTableAndLogs() {
		AppActivity activity = start();
		assertEquals("com.meltaro", activity.getPackageName());
		assertTrue(hasFavorites());
		assertTrue(ShadowLog.getLogsForTag(Constants.APP_NAME).stream()
				.anyMatch(log -> log.msg.equals("Creating neccessary tables....")));
	}

	@Test
	public void laterStartMakesDroppedTableAgain() {
		ActivityController<AppActivity> first = Robolectric.buildActivity(AppActivity.class).setup();
		// Destroying the first activity closes its connection before the file is opened and
		// altered from outside.
		first.pause().stop().destroy();
		String path = first.get().getDatabasePath(Constants.APP_NAME).getPath();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("drop table " + DBConnection.TABLE_FAVORITES);
		db.close();
		assertFalse(hasFavorites());

		start();
		assertTrue(hasFavorites());
	}

	@Test
	public void backKeyAsksToConfirmExitAndNoClosesIt() {
		AppActivity activity = start();
		// Sending both key-down and key-up lets the framework treat it as a full back press and
		// call onBackPressed.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(Constants.APP_NAME, shadowOf(dialog).getTitle());
		assertEquals("Confirm to close application?", shadowOf(dialog).getMessage());
		assertFalse(shadowOf(dialog).isCancelable());
		// Yes is never clicked here: it calls System.exit and would end the test JVM.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The button's listener work runs through the main looper, so it is idled before the
		// dialog state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		final boolean[] cancelled = { false };
		// An anonymous subclass overriding cancelClickListener shows that No reaches that hook,
		// which is how a screen can react to it.
		new ExitAlert(activity) {
			@Override
			public void cancelClickListener() {
				cancelled[0] = true;
			}
		};
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled[0]);
	}
}
