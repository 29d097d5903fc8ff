/*
 * Tests DBConnection against the app's real database: each test starts the app so the favorites
 * table exists, opens a second connection and inserts two rows, shoe1 and shoe2. The tests cover
 * queries, counts with and without a condition, deletes, table checks, and how failures are
 * reported.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.meltaro.AppActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBConnectionTest {

	private static final String T = DBConnection.TABLE_FAVORITES;
	private DBConnection db;

	@Before
	public void openAppDatabase() {
		// Starting the app creates the database file that this connection opens.
		AppActivityTest.start();
		db = new DBConnection(RuntimeEnvironment.getApplication());
		db.open();
		assertTrue(db.executeUpdate("insert into " + T + " (ImageResourceID) values ('shoe1')"));
		assertTrue(db.executeUpdate("insert into " + T + " (ImageResourceID) values ('shoe2')"));
	}

	@After
	public void closeDatabase() {
		db.close();
	}

	@Test
	public void storesQueriesCountsAndDeletesFavorites() {
		Cursor c = db.executeQuery("select ImageResourceID from " + T + " order by ID");
		assertTrue(c.moveToFirst());
		assertEquals("shoe1", c.getString(0));
		c.close();
		assertEquals(1, db.countRecords(T, "ImageResourceID = 'shoe2'"));
		assertTrue(db.executeUpdate("delete from " + T + " where ImageResourceID = 'shoe1'"));
		assertEquals(1, db.countRecords(T));
		// isTableExists is given the name already wrapped in single quotes.
		assertTrue(db.isTableExists("'" + T + "'", true));
		assertFalse(db.isTableExists("'tblMissing'", false));
	}

	@Test
	public void blankOrNullConditionCountsEveryRow() {
		// A blank or null condition counts both setup rows, as if no where clause were given.
		assertEquals(2, db.countRecords(T, "   "));
		assertEquals(2, db.countRecords(T, null));
	}

	@Test
	public void failuresGiveReasonAndSuccessClearsIt() {
		assertFalse(db.executeUpdate("insert into tblMissing values (1)"));
		assertTrue(db.errorMsg.contains("tblMissing"));
		assertNull(db.executeQuery("select * from tblMissing"));
		assertTrue(db.errorMsg.contains("tblMissing"));
		// A failed count gives -1 rather than 0, so it cannot be mistaken for an empty table.
		assertEquals(-1, db.countRecords("tblMissing"));

		Cursor c = db.executeQuery("select * from " + T);
		assertNotNull(c);
		c.close();
		// errorMsg keeps the last failure's text until a later successful query clears it.
		assertEquals("", db.errorMsg);
	}
}
