package com.syrorio.gispoint.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class CorrectionsDatabase extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, which has no body here, so an
	 * existing table keeps its columns. onCreate runs only when the database file does not exist
	 * yet.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "gispoint_cordb";
	private static final String TABLE_NAME = "corrections";

	/**
	 * These names are both the SQL column names and the keys of the maps returned by
	 * correctionDetails and correctionslist. Changing one renames the column for new databases and
	 * also changes the key that callers must look up.
	 */
	private static String SET_ID = "id";
	private static String COR_NAME = "cor_name";
	private static String HOST = "host";
	private static String PORT = "port";
	private static String STREAM = "stream";
	private static String AUTHENTICATE = "authenticate";
	private static String USER = "user";
	private static String PASSWORD = "password";
	private static String FIXED_GGA = "fixed_gga";
	private static String LATITUDE = "latitude";
	private static String LONGITUDE = "longitude";
	private static String HEIGHT="height";
	private static String SEND_POS = "send_pos";
	private static String RECONNECT = "reconnect";
	private static String ATTEMPTS = "attempts";
	private static String DELAY = "delay";
	private static String AUTO_NTRIP = "auto_ntrip";

	public CorrectionsDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Every value column is TEXT, so numbers and flags such as port, attempts or send_pos are
		// kept as strings and readers must parse them. AUTOINCREMENT makes SQLite never reuse the
		// id of a deleted row, even after resetTables empties the table. The column order here
		// fixes the cursor indexes in correctionDetails: id is 0 and cor_name is 1.
		String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + SET_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ COR_NAME + " TEXT," + HOST + " TEXT," + PORT + " TEXT," + STREAM + " TEXT," + AUTHENTICATE
				+ " TEXT," + USER + " TEXT," + PASSWORD + " TEXT," + FIXED_GGA + " TEXT," + LATITUDE + " TEXT,"
				+ LONGITUDE + " TEXT," + HEIGHT + " TEXT," + SEND_POS + " TEXT," + RECONNECT + " TEXT," + ATTEMPTS
				+ " TEXT," + DELAY + " TEXT," + AUTO_NTRIP + " TEXT)";
		db.execSQL(CREATE_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void deleteData(int id) {
		// Connect to database
		SQLiteDatabase db = this.getWritableDatabase();
		// Deleting single row
		db.delete(TABLE_NAME, SET_ID + " = ?", new String[] { String.valueOf(id) });
		db.close();
	}

	public void addData(String cor_name, String host, String port, String stream, String authenticate, String user,
			String password, String fixed_gga, String latitude, String longitude, String height, String send_pos,
			String reconnect, String attempts, String delay, String auto_ntrip) {

		// Connect to "correctionsdb" database
		SQLiteDatabase db = this.getWritableDatabase();

		// Add data to correctionsdb
		ContentValues values = new ContentValues();
		// id is left out so SQLite assigns the next key. A null argument is stored as SQL NULL.
		values.put(COR_NAME, cor_name);
		values.put(HOST, host);
		values.put(PORT, port);
		values.put(STREAM, stream);
		values.put(AUTHENTICATE, authenticate);
		values.put(USER, user);
		values.put(PASSWORD, password);
		values.put(FIXED_GGA, fixed_gga);
		values.put(LATITUDE, latitude);
		values.put(LONGITUDE, longitude);
		values.put(HEIGHT, height);
		values.put(SEND_POS, send_pos);
		values.put(RECONNECT, reconnect);
		values.put(ATTEMPTS, attempts);
		values.put(DELAY, delay);
		values.put(AUTO_NTRIP, auto_ntrip);
		// Executing insertin of database
		db.insert(TABLE_NAME, null, values);
		// Close database connection
		db.close();

	}

	public HashMap<String, String> correctionDetails(int id) {
		HashMap<String, String> corrections = new HashMap<String, String>();
		String selectQuery = "SELECT * FROM corrections WHERE id=" + id;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		cursor.moveToFirst();

		// An id with no row leaves the map empty rather than returning null, so callers must
		// expect missing keys. Indexes follow the column order in onCreate and start at 1, so the
		// result has no id key; for example, index 3 holds port.
		if (cursor.getCount() > 0) {
			corrections.put(COR_NAME, cursor.getString(1));
			corrections.put(HOST, cursor.getString(2));
			corrections.put(PORT, cursor.getString(3));
			corrections.put(STREAM, cursor.getString(4));
			corrections.put(AUTHENTICATE, cursor.getString(5));
			corrections.put(USER, cursor.getString(6));
			corrections.put(PASSWORD, cursor.getString(7));
			corrections.put(FIXED_GGA, cursor.getString(8));
			corrections.put(LATITUDE, cursor.getString(9));
			corrections.put(LONGITUDE, cursor.getString(10));
			corrections.put(HEIGHT, cursor.getString(11));
			corrections.put(SEND_POS, cursor.getString(12));
			corrections.put(RECONNECT, cursor.getString(13));
			corrections.put(ATTEMPTS, cursor.getString(14));
			corrections.put(DELAY, cursor.getString(15));
			corrections.put(AUTO_NTRIP, cursor.getString(16));
		 
		}
		cursor.close();
		db.close();
		// return correction details
		return corrections;
	}

	// Getting correctionslist Data
	public ArrayList<HashMap<String, String>> correctionslist() {
		// Connect to Correctionsdb database
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM corrections";

		Cursor cursor = db.rawQuery(selectQuery, null);

		ArrayList<HashMap<String, String>> correctionslist = new ArrayList<HashMap<String, String>>();
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				// Unlike correctionDetails, every column including id is copied, keyed by its SQL
				// name, so each map has seventeen entries. An empty table gives an empty list.
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					map.put(cursor.getColumnName(i), cursor.getString(i));
				}
				correctionslist.add(map);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		// return corrections list
		return correctionslist;
	}

	// Edit correctionsdata inside of Correctionsdb database
	public void editData(int id, String cor_name, String host, String port, String stream, String authenticate,
			String user, String password, String fixed_gga, String latitude, String longitude, String height,
			String send_pos, String reconnect, String attempts, String delay, String auto_ntrip) {
		// Open "Correctionsdb" database
		SQLiteDatabase db = this.getWritableDatabase();

		// These are the same sixteen columns as in addData, while the id is kept. Only the row
		// whose id matches is rewritten, and an unknown id updates nothing.
		ContentValues values = new ContentValues();

		values.put(COR_NAME, cor_name);
		values.put(HOST, host);
		values.put(PORT, port);
		values.put(STREAM, stream);
		values.put(AUTHENTICATE, authenticate);
		values.put(USER, user);
		values.put(PASSWORD, password);
		values.put(FIXED_GGA, fixed_gga);
		values.put(LATITUDE, latitude);
		values.put(LONGITUDE, longitude);
		values.put(HEIGHT, height);
		values.put(SEND_POS, send_pos);
		values.put(RECONNECT, reconnect);
		values.put(ATTEMPTS, attempts);
		values.put(DELAY, delay);
		values.put(AUTO_NTRIP, auto_ntrip);

		// Executing row edit
		db.update(TABLE_NAME, values, SET_ID + " = ?", new String[] { String.valueOf(id) });
	}

	// Getting Correctionsdb table rows count
	public int getRowCount() {
		String countQuery = "SELECT  * FROM corrections";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		// The count is the number of rows the full SELECT returns, read from the cursor rather
		// than from a COUNT(*) query.
		int rowCount = cursor.getCount();
		db.close();
		cursor.close();

		// return row count
		return rowCount;
	}

	// Delete all table rows inside correctionsdb database
	public void resetTables() {
		// Connect database
		SQLiteDatabase db = this.getWritableDatabase();
		// Delete all rows in correctionsdb database
		db.delete(TABLE_NAME, null, null);
		db.close();
	}

}
