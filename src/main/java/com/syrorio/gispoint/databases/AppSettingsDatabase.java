package com.syrorio.gispoint.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SQLite store for app settings rows; every column apart from the id is TEXT.
 */
public class AppSettingsDatabase extends SQLiteOpenHelper {

	private static final String TABLE_NAME = "app_settings";

	// app settings info
	private static String SET_ID = "id";
	private static String NUMBER_FORMAT = "number_format";
	private static String LATLON_FORMAT = "latlon_format";
	private static String SHOW_INFO = "showinfo";
	private static String RECEIVER = "receiver";
	private static String CORS = "cors";
	private static String ACCURACY_H = "accuracy_hor";
	private static String ACCURACY_V = "accuracy_ver";
	private static String ACCURACY_METHOD = "accuracy_method";
	private static String LICENSE = "license";
	private static String HELP = "help";

	/**
	 * The version must be raised whenever the schema changes, so that onUpgrade runs on existing
	 * installs.
	 */
	public AppSettingsDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "gispoint_appdb";

	@Override
	public void onCreate(SQLiteDatabase db) {
		// New installs already get the help column here, so onUpgrade is only needed for databases
		// created before it existed.
		String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + SET_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + NUMBER_FORMAT
				+ " TEXT," + LATLON_FORMAT + " TEXT," + SHOW_INFO + " TEXT,"
				+ RECEIVER + " TEXT," + CORS + " TEXT," + ACCURACY_H + " TEXT,"
				+ ACCURACY_V + " TEXT," + ACCURACY_METHOD + " TEXT," + LICENSE
				+ " TEXT," + HELP + " TEXT)";
		db.execSQL(CREATE_TABLE);
	}

	/*
	 * This method is to delete an app settings record
	 */
	public void deleteData(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_NAME, SET_ID + " = ?",
				new String[] { String.valueOf(id) });
		db.close();
	}

	/*
	 * This method is to create an app settings record
	 */
	public void addData(String number_format, String latlon_format,
			String showinfo, String receiver, String cors, String accuracy_hor,
			String accuracy_ver, String accuracy_method, String license,
			String help) {
		// gets the data repository in write mode
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues order = new ContentValues();
		order.put(NUMBER_FORMAT, number_format);
		order.put(LATLON_FORMAT, latlon_format);
		order.put(SHOW_INFO, showinfo);
		order.put(RECEIVER, receiver);
		order.put(CORS, cors);
		order.put(ACCURACY_H, accuracy_hor);
		order.put(ACCURACY_V, accuracy_ver);
		order.put(ACCURACY_METHOD, accuracy_method);
		order.put(LICENSE, license);
		order.put(HELP, help);
		db.insert(TABLE_NAME, null, order);
		db.close(); // Closing database connection
	}

	/*
	 * This method is to fetch the app settings record with the given id
	 */
	public HashMap<String, String> appDetails(int id) {

		HashMap<String, String> orders = new HashMap<String, String>();
		// The id is an int, so concatenating it into the query cannot inject SQL.
		String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE id=" + id;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Columns are read by position, so the order in CREATE TABLE must match indexes 1 to 10,
		// with 0 being the id.
		cursor.moveToFirst();
		// Returns an empty map when no row has this id; callers must not assume the keys exist.
		if (cursor.getCount() > 0) {
			orders.put(NUMBER_FORMAT, cursor.getString(1));
			orders.put(LATLON_FORMAT, cursor.getString(2));
			orders.put(SHOW_INFO, cursor.getString(3));
			orders.put(RECEIVER, cursor.getString(4));
			orders.put(CORS, cursor.getString(5));
			orders.put(ACCURACY_H, cursor.getString(6));
			orders.put(ACCURACY_V, cursor.getString(7));
			orders.put(ACCURACY_METHOD, cursor.getString(8));
			orders.put(LICENSE, cursor.getString(9));
			orders.put(HELP, cursor.getString(10));
		}
		cursor.close();
		db.close();
		return orders;
	}

	/*
	 * This method is to fetch all app settings records
	 */
	public ArrayList<HashMap<String, String>> applist() {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM " + TABLE_NAME;
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<HashMap<String, String>> applist = new ArrayList<HashMap<String, String>>();
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> orders = new HashMap<String, String>();
				// Keys come from the column names, so a database upgraded to version 2 still
				// yields a "help" entry.
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					orders.put(cursor.getColumnName(i), cursor.getString(i));
				}
				applist.add(orders);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		// return settings list
		return applist;
	}

	/*
	 * This method is to update an app settings record
	 */
	public void editData(int id, String number_format, String latlon_format,
			String showinfo, String accuracy_hor, String accuracy_ver,
			String accuracy_method, String license, String help) {
		// updating row
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues orders = new ContentValues();
		orders.put(NUMBER_FORMAT, number_format);
		orders.put(LATLON_FORMAT, latlon_format);
		orders.put(SHOW_INFO, showinfo);
		orders.put(ACCURACY_H, accuracy_hor);
		orders.put(ACCURACY_V, accuracy_ver);
		orders.put(ACCURACY_METHOD, accuracy_method);
		orders.put(LICENSE, license);
		orders.put(HELP, help);
		// A missing id updates nothing and reports no error. Unlike the other writers, this one
		// does not close the database.
		db.update(TABLE_NAME, orders, SET_ID + " = ?",
				new String[] { String.valueOf(id) });
	}

	/*
	 * This method is to update the license of a record
	 */
	public void editLicense(int id, String license) {

		// updating row
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues orders = new ContentValues();
		orders.put(LICENSE, license);
		db.update(TABLE_NAME, orders, SET_ID + " = ?",
				new String[] { String.valueOf(id) });
	}

	/*
	 * This method is to update the receiver of a record
	 */
	public void editReceiverId(int id, String receiver) {

		// updating row
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues orders = new ContentValues();
		orders.put(RECEIVER, receiver);
		db.update(TABLE_NAME, orders, SET_ID + " = ?",
				new String[] { String.valueOf(id) });
	}

	/*
	 * This method is to update the corrections of a record
	 */
	public void editCorrectionsId(int id, String corrections) {

		// updating row
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues orders = new ContentValues();
		orders.put(CORS, corrections);
		db.update(TABLE_NAME, orders, SET_ID + " = ?",
				new String[] { String.valueOf(id) });
	}

	/*
	 * This method is to count the app settings records
	 */
	public int getRowCount() {
		String countQuery = "SELECT  * FROM " + TABLE_NAME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int rowCount = cursor.getCount();
		db.close();
		cursor.close();
		// return row count
		return rowCount;
	}

	/*
	 * This method is to delete all records from the table
	 */
	public void resetTables() {
		// gets the data repository in write mode
		SQLiteDatabase db = this.getWritableDatabase();
		// delete all the records from the table
		db.delete(TABLE_NAME, null, null);
		db.close();
	}

	/**
	 * Any upgrade adds the column, so a later version bump would try to add it again and fail
	 * because it already exists. Existing rows get "1".
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Add the help column
		if (newVersion > oldVersion) {
			db.execSQL("ALTER TABLE app_settings ADD COLUMN " + HELP + " TEXT DEFAULT \"1\"");
		}

	}
}
