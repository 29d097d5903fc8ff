package com.meltaro.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltaro.AppActivity;
import com.meltaro.config.Constants;
import com.meltaro.utility.L;

import java.io.IOException;

/**
 * This is DBConnection for db access..
 * 
 * 
 */
public class DBConnection extends SQLiteOpenHelper{

	/**
	 * Static, so the most recent constructor sets it for every instance.
	 */
	private static String DB_PATH = "";

	/**
	 * The file name reuses the app name, spaces included.
	 */
	private static final String DB_NAME = Constants.APP_NAME;
	private AppActivity myContext;

	public static final String TABLE_FAVORITES = "tblFavorites";

	/*****************************************
	 * CREATE SQLITE TABLE FROM HERE
	 *****************************************/

	private static final String CREATE_TABLE_FAVORITES = "create table IF NOT EXISTS " + TABLE_FAVORITES + " (" + "ID integer primary key autoincrement, ImageResourceID text);";

	private static final String TAG = "DBConnection";
	private SQLiteDatabase myDataBase;
	private Context context;

	public String errorMsg;

	public DBConnection(AppActivity context) {

		// Version 1 with empty onCreate and onUpgrade, so tables come only from createTables.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// DB_PATH plus DB_NAME is the file opened by path in open() and checkDataBase(), the one
		// that getReadableDatabase() and openOrCreateDatabase() write.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	public DBConnection(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates the database and its tables if the database doesn't exist yet.
	 * */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {
			// By calling this method an empty database will be created into the default system path
			// of your application.
			this.getReadableDatabase();

			try {
				createNewDataBase();
			}catch (Exception e) {
				e.printStackTrace();
				// Throws Error, not an exception, so callers catching Exception will not stop it.
				throw new Error("Error creating database");
			}

		}
	}

	/**
	 * Check if the database already exist, creating missing tables when it does.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		try {
			String myPath = DB_PATH + DB_NAME;
			// On a first run the file is missing, this throws SQLiteException, and myDataBase
			// stays null.
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

			if (!isAllTableAvailable()) {
				createTables();
			}

		}catch (SQLiteException e) {

			// database doesn't exist yet.
		}catch (Exception e) {
			Log.i("Log", "Exception while checkDatabase()...");
		}

		if (myDataBase != null) {

			// Closed even when found, so open() must be called before any query.
			myDataBase.close();
		}

		return myDataBase != null;
	}

	/**
	 * Check if all the required tables exist in the database.
	 * 
	 * @return true if all tables exist, false otherwise
	 */
	private boolean isAllTableAvailable() {
		/* Getting list of all table names */
		String sTableName = "'" + TABLE_FAVORITES + "'";

		/* Check for table availability */
		boolean bAvail = isTableExists(sTableName, false);
		L.debug("sTableName --> " + sTableName + "; All tables exists ? " + bAvail);
		return bAvail;
	}

	/**
	 * Check if the given table exists in database
	 * 
	 * @param sTableName
	 *            Name of the table to check existance
	 * @param bReopenDatabase
	 *            true -> reopen database : false -> Do not reopen database
	 * @return true if exactly one matching table exists, false otherwise
	 */
	public boolean isTableExists(String sTableName, boolean bReopenDatabase) {
		// Ensures the handle is read-only, reopening one that is writable.
		if (bReopenDatabase) {/* Close the current database and re-open it as readable */
			if (myDataBase == null || (!myDataBase.isOpen())) {
				this.myDataBase = getReadableDatabase();
			}
			if (!myDataBase.isReadOnly()) {
				myDataBase.close();
				this.myDataBase = getReadableDatabase();
			}
		}

		// sTableName goes into the SQL as given, so the caller supplies the quotes.
		String sQry = "select count(tbl_name) from sqlite_master where tbl_name IN (" + sTableName + ")";
		L.debug("sQry --> " + sQry);
		boolean bAllTablesAvailable = true;

		Cursor cursor = myDataBase.rawQuery(sQry, null);
		if (cursor != null) {
			if (cursor.moveToNext()) {
				int iCount = cursor.getInt(0);
				L.debug("count --> " + iCount);
				// Exactly one match counts as present; a count of 0 means the table is missing.
				if (iCount != 1) {
					bAllTablesAvailable = false;
				}
			} else {
				bAllTablesAvailable = false;
			}
		} else {
			bAllTablesAvailable = false;
		}

		if (cursor != null) {
			cursor.close();
		}

		return bAllTablesAvailable;
	}

	/**
	 * Execute all the create table statement here..
	 */
	public void createTables() {
		L.debug("Creating neccessary tables....");

		// IF NOT EXISTS makes this harmless to repeat when the table is already there.
		executeUpdate(CREATE_TABLE_FAVORITES);
	}

	/**
	 * Creates the database file, opens it and creates the tables.
	 */
	void createNewDataBase() {
		SQLiteDatabase db = null;
		try {/* Creating database */
			if (myContext != null) {
				// Each constructor sets only one of the two contexts, so this uses whichever was
				// stored.
				db = myContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			} else {
				db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			}
			// Closed and reopened by path so that createTables writes through myDataBase.
			db.close();
			open();
			createTables();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void open() throws SQLException {
		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Returns null on failure, with the reason in errorMsg; errorMsg is reset to empty on every
	 * call.
	 */
	public Cursor executeQuery(String sql) throws SQLException {
		L.debug("sql --> " + sql);
		Cursor c = null;
		try {
			errorMsg = "";
			c = myDataBase.rawQuery(sql, null);
		}catch (Exception e) {
			errorMsg = e.toString();
			e.printStackTrace();
		}
		return c;
	}

	/**
	 * Returns false on failure instead of throwing; errorMsg holds the reason.
	 */
	public boolean executeUpdate(String sql) throws SQLException {
		L.debug("DBConnection::executeUpdate()::sql --> " + sql);
		boolean b = true;
		try {
			errorMsg = "";
			myDataBase.execSQL(sql);
		}catch (Exception e) {
			b = false;
			errorMsg = e.toString();
			e.printStackTrace();
		}
		return b;
	}

	@Override
	public synchronized void close() {
		// Closes the handle opened by path as well as the helper's own.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	/**
	 * To get count of specified table records
	 * 
	 * @param sTableName
	 *            Name of the table to get records count
	 * @return count of number of records in table
	 */
	public int countRecords(String sTableName) {
		return countRecords(sTableName, "");
	}

	/**
	 * To get count of specified table records
	 * 
	 * @param sTableName
	 *            Name of the table to get records count
	 * @param sCondition
	 *            To apply condition to query
	 * @return count of number of records in table
	 */
	public int countRecords(String sTableName, String sCondition) {
		// The table name and condition are placed in the SQL text unchanged.
		String sQry = "SELECT COUNT(*) FROM " + sTableName;
		// A null or blank condition counts every row.
		if (sCondition != null && sCondition.trim().length() > 0) {
			sQry += " WHERE " + sCondition;
		}

		Cursor cur = executeQuery(sQry);
		// Stays -1 when the query failed and returned no cursor.
		int iCount = -1;
		if (cur != null) {
			cur.moveToNext();
			iCount = cur.getInt(0);
			cur.close();
		}
		return iCount;
	}

}
