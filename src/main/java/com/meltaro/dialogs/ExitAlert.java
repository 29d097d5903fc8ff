package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.meltaro.config.Constants;

/**
 * Displays alert dialog when user tries to exit the application.
 * 
 * 
 */
public class ExitAlert extends AlertDialog.Builder{

	// Constructor
	public ExitAlert(Context context) {
		super(context);
		setTitle(Constants.APP_NAME);
		setMessage("Confirm to close application?");
		setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			// Yes ends the whole process at once, and okClickListener is never called.
			public void onClick(DialogInterface dialog, int which) {
				// Exit the application
				System.exit(0);			
			}
		});
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				cancelClickListener();
			}
		});
		// Back press cannot dismiss it; the user must pick Yes or No.
		setCancelable(false);
		show();
	}

	/**
	 * This method is called when user clicks ok button in alert dialog.
	 */
	public void okClickListener() {
	}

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
}
