/*
 * Persists map display and connection settings as rows of one SQLite table with 23 text data
 * columns plus an autoincrement id. onCreate builds the table from the column-name constants, and
 * addData writes a full row. mapSettingsDetails and mapSettingsList read rows back as maps keyed
 * by column name. The two edit methods split updates between them: editDataOnSettingFrame rewrites
 * the style, server and account fields, while editMapData rewrites only the view position, zoom
 * and panel flag.
 */
package com.syrorio.gispoint.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class MapSettingsDatabase extends SQLiteOpenHelper {

	 
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "gispoint_mapdb";
 
 // table name
    private static final String TABLE_NAME = "map_settings";
    
    // Table Columns names
    private static String SET_ID = "id";
    /**
     * Each name is both a column in the schema and the key under which the read methods return
     * that value; the three RGB triples (plain, 1 and 2) are separate columns.
     */
    private static String MAP_TYPE = "map_type";
    private static String DATUM = "datum";
    private static String RCOLOR = "rcolor";
    private static String GCOLOR = "gcolor";
    private static String BCOLOR = "bcolor";
    private static String RCOLOR1 = "rcolor1";
    private static String GCOLOR1 = "gcolor1";
    private static String BCOLOR1 = "bcolor1";
    private static String RCOLOR2 = "rcolor2";
    private static String GCOLOR2 = "gcolor2";
    private static String BCOLOR2 = "bcolor2";
    private static String CIRCLER = "circler";
    private static String THICKNESS = "thickness";
    private static String MLAT = "mlat";
    private static String MLON = "mlon";
    private static String ZOOM = "zoom";
    private static String SHOW_PANEL="show_panel";
    private static String MAPSERVER = "mapserver";
    private static String GISSERVER = "gisserver";
    private static String USER = "user";
    private static String PASSWORD = "password";
    private static String FONTSIZE = "fontsize";
    private static String GDOWNLOAD = "gdownload";
    
    public MapSettingsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
    	// Column order fixes the indexes read in mapSettingsDetails: id is 0, map_type 1, mlat 14,
    	// zoom 16 and gdownload 23. Every value, including numbers and the download flag, is
    	// declared TEXT, so reads return them as strings.
    	String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + SET_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                +MAP_TYPE+" TEXT,"
                +DATUM+" TEXT,"
                +RCOLOR+" TEXT,"
                +GCOLOR+" TEXT,"
                +BCOLOR+" TEXT,"
                +RCOLOR1+" TEXT,"
                +GCOLOR1+" TEXT,"
                +BCOLOR1+" TEXT,"
                +RCOLOR2+" TEXT,"
                +GCOLOR2+" TEXT,"
                +BCOLOR2+" TEXT,"
                +CIRCLER+" TEXT,"
                +THICKNESS+" TEXT,"
                +MLAT+" TEXT,"
                +MLON+" TEXT,"
                +ZOOM+" TEXT,"
                +SHOW_PANEL+" TEXT,"
                +MAPSERVER+" TEXT,"
                +GISSERVER+" TEXT,"
                +USER+" TEXT,"
                +PASSWORD+" TEXT,"
                +FONTSIZE+" TEXT,"
                +GDOWNLOAD+" TEXT)";
         db.execSQL(CREATE_TABLE);
   }
 
    /**
     * Empty, so a higher DATABASE_VERSION neither adds nor drops columns in an existing database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
       
    }
    
    public void deleteData(int id) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	// Removes only the row with the given id, which is bound as a ? argument; an id with no
    	// row deletes nothing.
    	db.delete(TABLE_NAME, SET_ID + " = ?", new String[]{String.valueOf(id)});
    	db.close();
    }    
    
    
    /**
	 * Storing map settings to database
	 * */

	public void addData(String map_type,String datum,
			String rcolor,String gcolor,String bcolor,String rcolor1,String gcolor1,
			String bcolor1,String rcolor2,String gcolor2,String bcolor2,String circler,
			String thickness,String mlat,String mlon,String zoom,String show_panel,String mapserver,
			String gisserver,String user,String password,String fontsize,String gdownload) {
		// Takes all 23 values in schema order; swapping two adjacent string parameters, such as
		// rcolor1 and gcolor1, still compiles and stores the values in each other's columns.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put( MAP_TYPE,map_type); 
		values.put( DATUM,datum); 
		values.put( RCOLOR,rcolor); 
		values.put( GCOLOR,gcolor); 
		values.put( BCOLOR,bcolor); 
		values.put(RCOLOR1,rcolor1); 
		values.put( GCOLOR1,gcolor1); 
		values.put( BCOLOR1,bcolor1); 
		values.put( RCOLOR2,rcolor2); 
		values.put( GCOLOR2,gcolor2); 
		values.put( BCOLOR2,bcolor2); 
		values.put( CIRCLER,circler); 
		values.put( THICKNESS,thickness); 
		values.put(MLAT,mlat); 
		values.put( MLON,mlon); 
		values.put( ZOOM,zoom); 
		values.put( SHOW_PANEL,show_panel); 
		values.put( MAPSERVER,mapserver); 
		values.put( GISSERVER,gisserver); 
		values.put(USER,user); 
		values.put( PASSWORD,password); 
		values.put( FONTSIZE,fontsize); 
		values.put(GDOWNLOAD,gdownload); 
		

		// Each call appends a new row with a fresh id rather than replacing an existing one, so
		// repeated calls grow the table; getRowCount shows how many rows already exist.
		db.insert(TABLE_NAME, null, values);
		db.close();
	}

	/**
	 * Getting Map Details
	 * */
	
	public HashMap<String, String> mapSettingsDetails(int id) {
		HashMap<String, String> mapSettings = new HashMap<String, String>();
		String selectQuery = "SELECT * FROM "+TABLE_NAME+" WHERE id="+id;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		cursor.moveToFirst();
		// A missing id leaves the map empty rather than null, and the id itself is not included;
		// each index below must match the column order in onCreate.
		if (cursor.getCount() > 0) {
			mapSettings.put( MAP_TYPE,cursor.getString(1));
			mapSettings.put( DATUM, cursor.getString(2));
			mapSettings.put( RCOLOR, cursor.getString(3));
			mapSettings.put( GCOLOR,cursor.getString(4));
			mapSettings.put( BCOLOR,cursor.getString(5));
			mapSettings.put( RCOLOR1,cursor.getString(6));
			mapSettings.put( GCOLOR1,cursor.getString(7));
			mapSettings.put( BCOLOR1,cursor.getString(8));
			mapSettings.put( RCOLOR2,cursor.getString(9));
			mapSettings.put( GCOLOR2,cursor.getString(10));
			mapSettings.put( BCOLOR2,cursor.getString(11));
			mapSettings.put( CIRCLER,cursor.getString(12));
			mapSettings.put( THICKNESS,cursor.getString(13));
			mapSettings.put( MLAT,cursor.getString(14));
			mapSettings.put( MLON,cursor.getString(15));
			mapSettings.put( ZOOM,cursor.getString(16));
			mapSettings.put( SHOW_PANEL,cursor.getString(17));
			mapSettings.put( MAPSERVER,cursor.getString(18));
			mapSettings.put( GISSERVER,cursor.getString(19));
			mapSettings.put( USER,cursor.getString(20));
			mapSettings.put( PASSWORD,cursor.getString(21));
			mapSettings.put( FONTSIZE,cursor.getString(22));
			mapSettings.put( GDOWNLOAD,cursor.getString(23));
		}
		cursor.close();
		db.close();
		return mapSettings;
	}

	/**
	 * Getting Map Settings LIST
	 * */

	public ArrayList<HashMap<String, String>> mapSettingsList() {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM " + TABLE_NAME;
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<HashMap<String, String>> settingsList = new ArrayList<HashMap<String, String>>();
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				// Copies every column, id included, keyed by cursor column name, so each map has
				// 24 entries; an empty table returns an empty list.
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					map.put(cursor.getColumnName(i), cursor.getString(i));
				}
				settingsList.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return settingsList;
	}

	/**
	 * Editing Map Settings Data
	 * */

	public void editDataOnSettingFrame(int id,String map_type,String datum,
			String rcolor,String gcolor,String bcolor,String rcolor1,String gcolor1,
			String bcolor1,String rcolor2,String gcolor2,String bcolor2,String circler,
			String thickness,String mapserver,String gisserver,String user,String password,
			String fontsize,String gdownload) {
		// Rewrites 19 of the 23 data columns; mlat, mlon, zoom and show_panel keep their stored
		// values, so saving settings this way does not move the saved map view.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put( MAP_TYPE,map_type); 
		values.put( DATUM,datum); 
		values.put( RCOLOR,rcolor); 
		values.put( GCOLOR,gcolor); 
		values.put( BCOLOR,bcolor); 
		values.put(RCOLOR1,rcolor1); 
		values.put( GCOLOR1,gcolor1); 
		values.put( BCOLOR1,bcolor1); 
		values.put( RCOLOR2,rcolor2); 
		values.put( GCOLOR2,gcolor2); 
		values.put( BCOLOR2,bcolor2); 
		values.put( CIRCLER,circler); 
		values.put( THICKNESS,thickness); 
		values.put( MAPSERVER,mapserver); 
		values.put( GISSERVER,gisserver); 
		values.put(USER,user); 
		values.put( PASSWORD,password); 
		values.put( FONTSIZE,fontsize);
		values.put(GDOWNLOAD,gdownload); 

		db.update(TABLE_NAME, values, SET_ID + " = ?", new String[]{String.valueOf(id)});
	}

	
	/**
	 * Editing Map Data
	 * */

	public void editMapData(int id,String mlat,
			String mlon,String zoom,String show_panel) {
		// Touches only the four view columns, which editDataOnSettingFrame leaves out, so the two
		// edits can run in either order without overwriting each other's fields.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put(MLAT,mlat); 
		values.put( MLON,mlon); 
		values.put( ZOOM,zoom); 
		values.put( SHOW_PANEL,show_panel); 
		

		// An id with no row updates nothing and raises no error.
		db.update(TABLE_NAME, values, SET_ID + " = ?", new String[]{String.valueOf(id)});
	}
	
	/**
	 * Geting number of rows
	 * */

	public int getRowCount() {
		String countQuery = "SELECT  * FROM " + TABLE_NAME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		
		// Counts by fetching every row with SELECT *, not with COUNT(*).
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
		// A null where clause empties the table; AUTOINCREMENT keeps counting, so the next addData
		// row will not get id 1.
		db.delete(TABLE_NAME, null, null);
		db.close();
	}


	/**
	 * Closes the helper's open database when this object is finalized, then runs the superclass
	 * finalizer.
	 */
	@Override
	protected void finalize() throws Throwable{
		close();
		super.finalize();
	}
}
