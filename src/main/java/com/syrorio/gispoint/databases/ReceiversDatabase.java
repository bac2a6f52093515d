/*
 * Keeps one SQLite table of receiver records, each an auto-numbered id plus nine text fields, and
 * offers insert, update, delete, single-row and full-list reads, a row count and a full wipe. Each
 * public method opens its own database handle, runs one statement and closes that handle before
 * returning, so no connection is held between calls. Reads return HashMaps keyed by the column
 * names held in the constants, and callers use those names as lookup keys.
 */
package com.syrorio.gispoint.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ReceiversDatabase extends SQLiteOpenHelper {

	private static String TABLE_NAME = "receivers";
	private static String DATABASE_NAME = "gispoint_rdb";
	/**
	 * Raising this number makes the helper call onUpgrade, which does nothing here, so the table
	 * keeps the layout that onCreate gave it.
	 */
	private static int DATABASE_VERSION = 2;

	private static String SET_ID = "id";
	private static String RECEIVER_LOGO = "logo";
	private static String COMPANY = "company";
	private static String PRODUCT = "product";
	private static String MODEL = "model";
	private static String FIRMWARE = "firmware";
	private static String CONNECTION_TYPE = "connection_type";
	private static String RTK_TYPE = "rtk_type";
	private static String GPS_STREAM = "gps_stream";
	private static String BTADRESS = "btadress";

	public ReceiversDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order here fixes the cursor indexes that receiversDetails reads: id is 0,
		// logo is 1 and so on up to btadress at 9.
		String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + SET_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + RECEIVER_LOGO
				+ " TEXT," + COMPANY + " TEXT," + PRODUCT + " TEXT," + MODEL
				+ " TEXT," + FIRMWARE + " TEXT," + CONNECTION_TYPE + " TEXT,"
				+ RTK_TYPE + " TEXT," + GPS_STREAM + " TEXT," + BTADRESS
				+ " TEXT)";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Silme işlemi
	 */
	public void deleteData(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// An id with no matching row deletes nothing and raises no error.
		db.delete(TABLE_NAME, SET_ID + " = ?",
				new String[] { String.valueOf(id) });
		db.close();
	}

	public void addData(String logo, String company, String product,
			String model, String firmware, String connection_type,
			String rtk_type, String gps_stream, String btadress) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(RECEIVER_LOGO, logo);
		values.put(COMPANY, company);
		values.put(PRODUCT, product);
		values.put(MODEL, model);
		values.put(FIRMWARE, firmware);
		values.put(CONNECTION_TYPE, connection_type);
		values.put(RTK_TYPE, rtk_type);
		values.put(GPS_STREAM, gps_stream);
		values.put(BTADRESS, btadress);

		// The id comes from AUTOINCREMENT, and the row id or -1 that insert returns is discarded.
		db.insert(TABLE_NAME, null, values);
		db.close();
	}

	public HashMap<String, String> receiversDetails(int id) {
		HashMap<String, String> receivers = new HashMap<String, String>();
		String selectQuery = "SELECT * FROM receivers WHERE id=" + id;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		cursor.moveToFirst();
		// On an empty result moveToFirst moves nowhere and the count is 0, so an unknown id yields
		// an empty map rather than an exception. The id at index 0 is not copied, so a found row
		// gives nine keys.
		if (cursor.getCount() > 0) {
			receivers.put(RECEIVER_LOGO, cursor.getString(1));
			receivers.put(COMPANY, cursor.getString(2));
			receivers.put(PRODUCT, cursor.getString(3));
			receivers.put(MODEL, cursor.getString(4));
			receivers.put(FIRMWARE, cursor.getString(5));
			receivers.put(CONNECTION_TYPE, cursor.getString(6));
			receivers.put(RTK_TYPE, cursor.getString(7));
			receivers.put(GPS_STREAM, cursor.getString(8));
			receivers.put(BTADRESS, cursor.getString(9));
		}
		cursor.close();
		db.close();
		return receivers;
	}

	public ArrayList<HashMap<String, String>> receiverslist() {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM receivers";
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<HashMap<String, String>> receiverlist = new ArrayList<HashMap<String, String>>();
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				// Unlike receiversDetails, every column is copied under its own name, so each map
				// also carries the id key. For example, a table with 3 rows gives 3 maps of 10
				// entries each.
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					map.put(cursor.getColumnName(i), cursor.getString(i));
				}
				receiverlist.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return receiverlist;
	}

	public void editData(int id, String logo, String company, String product,
			String model, String firmware, String connection_type,
			String rtk_type, String gps_stream, String btadress) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(RECEIVER_LOGO, logo);
		values.put(COMPANY, company);
		values.put(PRODUCT, product);
		values.put(MODEL, model);
		values.put(FIRMWARE, firmware);
		values.put(CONNECTION_TYPE, connection_type);
		values.put(RTK_TYPE, rtk_type);
		values.put(GPS_STREAM, gps_stream);
		values.put(BTADRESS, btadress);

		// Every column is overwritten, so a null argument stores NULL rather than keeping the old
		// value.
		db.update(TABLE_NAME, values, SET_ID + " = ?",
				new String[] { String.valueOf(id) });
		db.close();
	}

	public int getRowCount() {
		String countQuery = "SELECT  * FROM " + TABLE_NAME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		// The count comes from fetching every row of the table and reading the size of the cursor.
		int rowCount = cursor.getCount();
		db.close();
		cursor.close();
		return rowCount;
	}

	public void resetTables() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause removes all rows but keeps the table, and AUTOINCREMENT still does
		// not hand out earlier ids again.
		db.delete(TABLE_NAME, null, null);
		db.close();
	}
}
