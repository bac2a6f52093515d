/*
 * Keeps a list of layer entries in one SQLite table, each row holding a layer number, a name,
 * three color components and an open/close value, all stored as text next to an autoincrement id.
 * onCreate builds the table once from the column-name constants, and the other methods each open
 * the database through the helper to run a single statement. Rows are written by addData and
 * editData from positional string arguments. They are read back by gisDetails and gisDbList as
 * maps whose keys are those same column names, so callers look values up with the strings used in
 * the schema.
 */
package com.syrorio.gispoint.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class GisCollectionsListDatabase extends SQLiteOpenHelper {

	 
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "gispoint_gislistdb";
 
    // table name
    private static final String TABLE_NAME = "gislistdb";
    
    // Table Columns names
    private static String SET_ID = "id";
    /**
     * Each name is both a column in the schema and the key under which gisDetails and gisDbList
     * return that value, so renaming one changes the table of new databases and the keys callers
     * must use.
     */
    private static String LAYERNO = "layer_no";
    private static String LAYERNAME = "layername";
    private static String RCOLOR = "rcolor";
    private static String GCOLOR = "gcolor";
    private static String BCOLOR = "bcolor";
    private static String OPEN_CLOSE = "open_close";
    
    
    public GisCollectionsListDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
    	// The column order here fixes the cursor indexes read in gisDetails: id is 0, layer_no 1
    	// and open_close 6, so inserting a column in the middle would shift every later read.
    	String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + SET_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                +LAYERNO+" TEXT,"
                +LAYERNAME+" TEXT,"
                +RCOLOR+" TEXT,"
                +GCOLOR+" TEXT,"
                +BCOLOR+" TEXT,"
                +OPEN_CLOSE+" TEXT)";
         db.execSQL(CREATE_TABLE);
   }
 
    /**
     * Empty, so raising DATABASE_VERSION leaves an existing table and its rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
       
    }
    
    public void deleteDatabyId(int id) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	// The id is bound as a ? argument; if no row has that id, nothing is deleted and no error
    	// is raised.
    	db.delete(TABLE_NAME, SET_ID + " = ?", new String[]{String.valueOf(id)});
    	db.close();
    }    
    
    
    /**
	 * Storing Gis List to database
	 * */

	public void addData(String layer_no,String layername,
			String rcolor,String gcolor,String bcolor,String open_close) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put( LAYERNO,layer_no); 
		values.put( LAYERNAME,layername); 
		values.put( RCOLOR,rcolor); 
		values.put( GCOLOR,gcolor); 
		values.put( BCOLOR,bcolor); 
		values.put(OPEN_CLOSE,open_close); 
		
		// The id comes from AUTOINCREMENT, and the row id that insert returns is discarded, so
		// this method gives the caller no way to learn it; a null argument is stored as SQL NULL.
		db.insert(TABLE_NAME, null, values);
		db.close();
	}

	/**
	 * Getting Gis Details
	 * */
	
	public HashMap<String, String> gisDetails(int id) {
		HashMap<String, String> gisDbDetails = new HashMap<String, String>();
		String selectQuery = "SELECT * FROM "+TABLE_NAME+" WHERE id="+id;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		cursor.moveToFirst();
		// An unknown id yields no rows, and the method then returns an empty map rather than null;
		// the id column at index 0 is never copied into the map.
		if (cursor.getCount() > 0) {
			gisDbDetails.put( LAYERNO,cursor.getString(1));
			gisDbDetails.put( LAYERNAME, cursor.getString(2));
			gisDbDetails.put( RCOLOR, cursor.getString(3));
			gisDbDetails.put( GCOLOR,cursor.getString(4));
			gisDbDetails.put( BCOLOR,cursor.getString(5));
			gisDbDetails.put( OPEN_CLOSE,cursor.getString(6));
			
		}
		cursor.close();
		db.close();
		return gisDbDetails;
	}

	/**
	 * Getting Gis LIST
	 * */

	public ArrayList<HashMap<String, String>> gisDbList() {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM " + TABLE_NAME;
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<HashMap<String, String>> gisdbdatalist = new ArrayList<HashMap<String, String>>();
		
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<String, String>();

				// Unlike gisDetails, every column including id is copied, keyed by the cursor's
				// column name, so each map has seven entries; an empty table gives an empty list.
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					map.put(cursor.getColumnName(i), cursor.getString(i));
				}
				gisdbdatalist.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return gisdbdatalist;
	}

	/**
	 * Editing Gis List to database
	 * */

	public void editData(int id,String layer_no,String layername,
			String rcolor,String gcolor,String bcolor,String open_close) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(LAYERNO,layer_no); 
		values.put( LAYERNAME,layername); 
		values.put( RCOLOR,rcolor); 
		values.put( GCOLOR,gcolor); 
		values.put( BCOLOR,bcolor); 
		values.put(OPEN_CLOSE,open_close); 

		// Overwrites all six data columns of the row with this id, so values the caller wants to
		// keep must be passed in again; an unknown id updates no rows.
		db.update(TABLE_NAME, values, SET_ID + " = ?", new String[]{String.valueOf(id)});
	}
	
	/**
	 * Geting number of rows
	 * */

	public int getRowCount() {
		String countQuery = "SELECT  * FROM " + TABLE_NAME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		
		// The count comes from a full SELECT * rather than COUNT(*), so every row is queried just
		// to learn how many there are.
		int rowCount = cursor.getCount();
		db.close();
		cursor.close();

		// return row count
		return rowCount;
	}
	
	/**
	 * Reset all tables
	 * */

	public void resetTables() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row but keeps the table; because ids use
		// AUTOINCREMENT, later inserts do not start again from 1.
		db.delete(TABLE_NAME, null, null);
		db.close();
	}

}
