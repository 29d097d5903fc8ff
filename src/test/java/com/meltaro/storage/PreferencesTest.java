/*
 * Checks that a value stored through Preferences from the launcher activity is read back from
 * another activity and from the application context, so the stored values are shared across
 * contexts, and that a missing key returns the given default.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceActivity;

import com.meltaro.AppActivity;
import com.meltaro.AppActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	/** PreferenceActivity is abstract on SDK 35. */
	public static class Settings extends PreferenceActivity{
	}

	@Test
	public void storedValueIsReadByLaterInstancesAndMissingKeyGivesDefault() {
		AppActivity activity = AppActivityTest.start();
		new Preferences(activity).putValue("size", "38");

		// Settings gives a second, unrelated activity to read from.
		PreferenceActivity settings = Robolectric.buildActivity(Settings.class).create().get();
		assertEquals("38", new Preferences(settings).getValue("size", "none"));
		assertEquals("38", new Preferences(activity.getApplicationContext()).getValue("size", "none"));
		assertEquals("none", new Preferences(activity).getValue("colour", "none"));
	}
}
