/*
 * Robolectric tests for the AppAlert dialogs, one per constructor form: a message with OK, yes/no
 * with an optional title suffix, a number input, and an item list. A Recording subclass writes
 * each callback into a shared list, so each test checks both the dialog's shown text and the exact
 * order of the callbacks it caused.
 */
package com.meltaro.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltaro.AppActivityTest;
import com.meltaro.config.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppAlertTest {

	/**
	 * Filled by the Recording callbacks in call order; JUnit makes a new test instance per test,
	 * so each test starts with it empty.
	 */
	private final List<String> calls = new ArrayList<>();
	private Context screen;

	/** A dialog as the app's screens make one: overriding the callbacks, here to record them. */
	private class Recording extends AppAlert{
		Recording(Context c, String message) { super(c, message); }
		Recording(Context c, String message, String inputType) { super(c, message, inputType); }
		Recording(Context c, String message, boolean status) { super(c, message, status); }
		Recording(Context c, String title, String message, boolean status) { super(c, title, message, status); }
		Recording(Context c, String title, String[] items) { super(c, title, items); }
		@Override public void okClickListener() { calls.add("ok"); }
		@Override public void okClickListener(String s) { calls.add("ok:" + s); }
		@Override public void okClickListener(int id) { calls.add("item:" + id); }
		@Override public void cancelClickListener() { calls.add("cancel"); }
	}

	@Before
	public void startApp() {
		// The dialogs are built on a started activity, as they are in the app.
		screen = AppActivityTest.start();
	}

	private static AlertDialog shown() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(int button) {
		shown().getButton(button).performClick();
		// Button listeners run through the main looper, so it is idled before the recorded calls
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void messageDialogOkCallsOk() {
		new Recording(screen, "Saved");
		assertEquals(Constants.APP_NAME, shadowOf(shown()).getTitle());
		assertEquals("Saved", shadowOf(shown()).getMessage());
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("ok"), calls);
	}

	@Test
	public void yesNoDialogsCallOkAndCancel() {
		new Recording(screen, "Remove it?", true);
		assertEquals(Constants.APP_NAME, shadowOf(shown()).getTitle());
		click(AlertDialog.BUTTON_POSITIVE);
		new Recording(screen, "Favourites", "Remove it?", true);
		assertEquals(Constants.APP_NAME + " : Favourites", shadowOf(shown()).getTitle());
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("ok", "cancel"), calls);
	}

	@Test
	public void numberDialogKeepsFiveDigitsAndPassesThem() {
		new Recording(screen, "Size?", AppAlert.TYPE_INPUT_NUMBER);
		// The number dialog's view is a LinearLayout whose first child is the input box.
		EditText box = (EditText) ((LinearLayout) shadowOf(shown()).getView()).getChildAt(0);
		assertEquals(InputType.TYPE_CLASS_NUMBER, box.getInputType());
		box.setText("1234567");
		click(AlertDialog.BUTTON_POSITIVE);
		// Seven digits are typed but only 12345 reaches okClickListener(String): the box keeps
		// five digits and drops the rest.
		assertEquals(Arrays.asList("ok:12345"), calls);
	}

	@Test
	public void otherInputTypeGivesPlainOkDialog() {
		new Recording(screen, "Size?", "Text");
		// A type other than TYPE_INPUT_NUMBER sets no custom view, and OK calls the no-argument
		// okClickListener.
		assertNull(shadowOf(shown()).getView());
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("ok"), calls);
	}

	@Test
	public void listDialogReportsPickedIndexOrCancel() {
		String[] items = { "Red", "Blue" };
		new Recording(screen, "Colour", items);
		shadowOf(shown()).clickOnItem(1);
		new Recording(screen, "Colour", items);
		// Cancelling the list dialog instead of picking an item ends in cancelClickListener once
		// the looper runs.
		shown().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("item:1", "cancel"), calls);
	}
}
