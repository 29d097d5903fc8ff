package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltaro.config.Constants;

/**
 * This class displays an alert dialog with a message as per this constructor you invoked.. It should be trigerred when user wants to inform
 * somthing to the user or some kind of error happened in the program..
 * 
 * 
 */
public class AppAlert extends AlertDialog.Builder{

	/**
	 * Only this exact string makes the input constructor add a numeric edit box; any other value
	 * gives a plain OK dialog.
	 */
	public static final String TYPE_INPUT_NUMBER = "Numeric";
	public static final String APP_NAME = Constants.APP_NAME;

	/**
	 * Stays null unless the numeric input constructor built a box; the OK handler checks it to
	 * choose which callback runs.
	 */
	EditText input = null;

	// Constructor with alert dialog and one ok button enter
	public AppAlert(Context context, String message) {
		super(context);
		// get Application title
		setTitle(APP_NAME);
		// get content message
		setMessage(message);
		setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		setCancelable(false);
		// Each constructor shows the dialog itself, so callers override the callbacks in an
		// anonymous subclass and make no further call.
		show();
	}

	// Constructor with input type and one ok button
	public AppAlert(Context context, String message, String inputType) {
		super(context);
		setTitle(APP_NAME);
		setMessage(message);
		// inputType must not be null, since equals is called on it.
		if (inputType.equals(TYPE_INPUT_NUMBER)) {
			// Create edit box
			input = new EditText(context);
			// Set only number entry
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Set five number entry only.
			setEditTextMaxLength(input, 5);
			// Create input layout params
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Create inner layout and add input edit box to layout
			LinearLayout layout = new LinearLayout(context);
			// These padding values are raw pixels, not density-independent units.
			layout.setPadding(20, 0, 20, 0);
			input.setLayoutParams(params);
			layout.addView(input);
			setView(layout);
		}
		setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (input != null) {
					// The text may be empty, because the box does not require any entry.
					okClickListener(input.getText().toString());
				} else
					okClickListener();
			}
		});

		// Unlike the other message dialogs this one is cancelable, and dismissing it calls no
		// callback.
		setCancelable(true);
		show();
	}

	// Constructor with title, message and two button for enter
	public AppAlert(Context context, String title, String message, boolean status) {
		super(context);
		setTitle(APP_NAME + " : " + title);
		setMessage(message);
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				cancelClickListener();
			}
		});
		setCancelable(false);
		show();
	}

	// Constructor with message and two button for enter
	public AppAlert(Context context, String message, boolean status) {
		super(context);
		setTitle(APP_NAME);
		setMessage(message);
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				okClickListener();
			}
		});
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				cancelClickListener();
			}
		});
		setCancelable(false);
		show();
	}

	// Constructor with List view with item click and cancel function
	public AppAlert(Context context, String title, String[] items) {
		super(context);
		setTitle(title);
		setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which is the zero-based index into items.
				okClickListener(which);

			}
		});
		// set cancel callback
		setOnCancelListener(new DialogInterface.OnCancelListener() {

			// Dismissing the list without picking an item reports through cancelClickListener.
			public void onCancel(DialogInterface dialog) {
				cancelClickListener();
			}
		});
		setCancelable(true);
		show();
	}

	/**
	 * This method is called when user clicks the ok button in alert dialog with edit text as input field.
	 * 
	 * @param string
	 *            edit value
	 */
	public void okClickListener(String string) {
	}

	/**
	 * This method is called when user clicks ok button in alert dialog.
	 */
	public void okClickListener() {
	}

	/**
	 * This method is called when user clicks cancel button in dialog box.
	 */
	public void cancelClickListener() {
	}

	/**
	 * This method returns the clicked index in a given array list when user can select an item in that array.
	 * 
	 * @param id
	 *            index
	 */
	public void okClickListener(int id) {
	}

	/**
	 * Replaces any filters already on the box with this single length limit.
	 */
	public void setEditTextMaxLength(EditText editText, int length) {
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
	}

}
