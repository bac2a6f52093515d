package com.syrorio.gispoint.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class GisCollectionsDatabase extends SQLiteOpenHelper {
	/**
	 * onUpgrade has no body, so raising this number would leave an existing table as it is;
	 * onCreate runs only for a new database file.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "gispoint_gisdb";
	private static final String TABLE_NAME = "gisdb";
	private static String SET_ID = "id";
	private static String LAYERNO = "layer_no";
	private static String LATITUDE = "latitude";
	private static String LONGITUDE = "longitude";
	private static String COORDINATES = "coordinates";
	private static String TITLE = "title";
	private static String SNIPPET = "snippet";
	private static String LTYPE = "ltype";

	public GisCollectionsDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Column order fixes the cursor indexes used in gisDetails: id is 0 and layer_no is 1.
		// Because layer_no is TEXT, layers are stored and compared as strings.
		String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + SET_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ LAYERNO + " TEXT," + LATITUDE + " TEXT," + LONGITUDE + " TEXT," + COORDINATES + " TEXT," + TITLE
				+ " TEXT," + SNIPPET + " TEXT," + LTYPE + " TEXT)";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void deleteDatabyId(int id) {
		// Connect to database
		SQLiteDatabase db = this.getWritableDatabase();
		// Deleting single row results
		db.delete(TABLE_NAME, SET_ID + " = ?", new String[] { String.valueOf(id) });
		db.close();
	}

	public void deleteDatabyLayer(int layer) {
		// Connect to database
		SQLiteDatabase db = this.getWritableDatabase();
		// Deleting layer results
		db.delete(TABLE_NAME, LAYERNO + " = ?", new String[] { String.valueOf(layer) });
		db.close();
	}

	public void addData(String layer_no, String latitude, String longitude, String coordinates, String title,
			String snippet, String ltype) {

		// Connect to "Gisdb" database
		SQLiteDatabase db = this.getWritableDatabase();

		// Add data to Gisdb
		ContentValues values = new ContentValues();
		// id is left out so SQLite assigns it, and AUTOINCREMENT keeps ids of deleted rows from
		// being reused. A null argument is stored as SQL NULL.
		values.put(LAYERNO, layer_no);
		values.put(LATITUDE, latitude);
		values.put(LONGITUDE, longitude);
		values.put(COORDINATES, coordinates);
		values.put(TITLE, title);
		values.put(SNIPPET, snippet);
		values.put(LTYPE, ltype);
		// Executing insertin of database
		db.insert(TABLE_NAME, null, values);
		// Close database connection
		db.close();

	}

	public HashMap<String, String> gisDetails(int id) {
		HashMap<String, String> gisDbDetails = new HashMap<String, String>();
		// Select query
		String selectQuery = "SELECT * FROM gisdb WHERE id=" + id;
		// Query results
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Position cursor on 1st row
		cursor.moveToFirst();
		// A missing id returns an empty map rather than null. Indexes follow onCreate and start at
		// 1, so the map has no id key; for example, index 4 holds coordinates.
		if (cursor.getCount() > 0) {
			gisDbDetails.put(LAYERNO, cursor.getString(1));
			gisDbDetails.put(LATITUDE, cursor.getString(2));
			gisDbDetails.put(LONGITUDE, cursor.getString(3));
			gisDbDetails.put(COORDINATES, cursor.getString(4));
			gisDbDetails.put(TITLE, cursor.getString(5));
			gisDbDetails.put(SNIPPET, cursor.getString(6));
			gisDbDetails.put(LTYPE, cursor.getString(7));

		}
		cursor.close();
		db.close();
		// return gis row details
		return gisDbDetails;
	}

	// Getting gisdb Data
	public ArrayList<HashMap<String, String>> gisDbList() {
		// Connect to Gisdb database
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM gisdb";

		Cursor cursor = db.rawQuery(selectQuery, null);
		// Arraylist start values
		ArrayList<HashMap<String, String>> gisdbdatalist = new ArrayList<HashMap<String, String>>();
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				// Every column, id included, is copied under its SQL name, so each map has eight
				// entries. An empty table yields an empty list.
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					map.put(cursor.getColumnName(i), cursor.getString(i));
				}
				gisdbdatalist.add(map);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		// return gis data list
		return gisdbdatalist;
	}

	// Edit row inside of Gisdb database
	public void editData(int id, String layer_no, String latitude, String longitude, String coordinates, String title,
			String snippet, String ltype) {
		// Open "Gisdb" database
		SQLiteDatabase db = this.getWritableDatabase();

		// The row keeps its id and all seven other columns are rewritten; an id with no row
		// updates nothing.
		ContentValues values = new ContentValues();
		values.put(LAYERNO, layer_no);
		values.put(LATITUDE, latitude);
		values.put(LONGITUDE, longitude);
		values.put(COORDINATES, coordinates);
		values.put(TITLE, title);
		values.put(SNIPPET, snippet);
		values.put(LTYPE, ltype);

		// Executing row edit
		db.update(TABLE_NAME, values, SET_ID + " = ?", new String[] { String.valueOf(id) });

	}

	// Getting row count
	public int getRowCount() {
		String countQuery = "SELECT  * FROM gisdb";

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

	/**
	 * Deletes every row but keeps the table itself, so later inserts work without onCreate running
	 * again, and new ids continue above the highest one used before.
	 */
	public void resetTables() {
		// Connect database
		SQLiteDatabase db = this.getWritableDatabase();
		// Delete all tables rows in Gisdb database
		db.delete(TABLE_NAME, null, null);
		db.close();
	}

}
