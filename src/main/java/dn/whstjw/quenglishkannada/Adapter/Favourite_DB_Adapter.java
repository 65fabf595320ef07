/*
 * Stores translation pairs (two strings with a tag each, plus a fav flag) in a SQLite table in its
 * own database file. A caller builds the adapter with a Context, calls openToRead or openToWrite
 * before any other method, and calls close when done. insert adds or replaces a row keyed by the
 * two strings, Fav changes the flag of the row matching all four values, and Favoritelist returns
 * rows whose flag equals a given value.
 */
package dn.whstjw.quenglishkannada.Adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Favourite_DB_Adapter {
	public static final String TRNS_MYDATABASE_TABLE = "translatorfav";
	public static final String trns_strLang1 ="strlang1";
	public static final String trns_strLang2 = "strlang2";
	public static final String trns_tagLang1 ="taglang1";
	public static final String trns_tagLang2 ="taglang2";
	public static final String Trns_Fav = "fav";
	public static final String TRNS_MYDATABASE_NAME = "MY_DATABASE_FAV";
	/**
	 * Raising this runs onUpgrade, which is empty, so an existing table keeps its columns.
	 */
	private static final int TRNS_MYDATABASE_VERSION = 2;

	/**
	 * The UNIQUE pair means a second insert of the same two strings, with any tags or flag,
	 * replaces the old row under CONFLICT_REPLACE instead of adding one.
	 */
	public static final String TRNS_SCRIPT_CREATE_DATABASE = "create table "
			+ TRNS_MYDATABASE_TABLE + " (_id " + "integer primary key autoincrement, "
			+ trns_strLang1 + " text not null , "
			+ trns_strLang2 + " text not null , "
			+ trns_tagLang1 + " text not null, "
			+ trns_tagLang2 + " text not null, "
			+ Trns_Fav + " text not null,"
			+ "UNIQUE ( "+ trns_strLang1 +", "+ trns_strLang2
			+ "));";

	private Context trns_context = null;
	private SQLiteHelper trns_sqLiteHelper = null;
	/**
	 * Set only by the open methods, so every query method needs one of them called first.
	 */
	private SQLiteDatabase trns_sqLiteDatabase = null;


	public Favourite_DB_Adapter(Context context)  {
		trns_context = context;
	}


	public Favourite_DB_Adapter openToRead() throws SQLException {
		// The helper runs onCreate, and so builds the table, only when the database file does not
		// exist yet.
		trns_sqLiteHelper = new SQLiteHelper(trns_context, TRNS_MYDATABASE_NAME, null, TRNS_MYDATABASE_VERSION);
		trns_sqLiteDatabase = trns_sqLiteHelper.getReadableDatabase();
		return this;
	}

	public Favourite_DB_Adapter openToWrite() throws SQLException {
		trns_sqLiteHelper = new SQLiteHelper(trns_context, TRNS_MYDATABASE_NAME, null, TRNS_MYDATABASE_VERSION);
		trns_sqLiteDatabase = trns_sqLiteHelper.getWritableDatabase();

		return this;
	}

	public void close() {
		// Needs a prior open, since the helper field stays null until then.
		trns_sqLiteHelper.close();
	}
	public void delete_byID(int id)
	{
		// _id is the primary key, so at most one row is removed; an unknown id removes none.
		trns_sqLiteDatabase.delete(TRNS_MYDATABASE_TABLE, "_id"  + "=" + id, null);

	}
	public long insert(String strLang1, String strLang2, String tagLang1, String tagLang2,String fav)
	{
		Log.d("data",strLang1+"..."+strLang2+"....."+tagLang1+"......"+"......"+tagLang2);
		ContentValues contentValues = new ContentValues();
		contentValues.put(trns_strLang1, strLang1);
		contentValues.put(trns_strLang2, strLang2);
		contentValues.put(trns_tagLang1, tagLang1);
		contentValues.put(trns_tagLang2, tagLang2);
		contentValues.put(Trns_Fav, fav);

		// Returns the new row id, or -1 on error; a replaced row gets a fresh id.
		return trns_sqLiteDatabase.insertWithOnConflict(TRNS_MYDATABASE_TABLE, null,contentValues, SQLiteDatabase.CONFLICT_REPLACE);
	}
	public void Fav(String strLang1, String strLang2, String tagLang1, String tagLang2,String fav)
	{
		String[] args = {fav,strLang1,strLang2,tagLang1,tagLang2};
		Log.d("fav",fav+"..."+strLang1+"....."+strLang2+"..........."+tagLang1+"......"+"......"+tagLang2);
		// All four values must match exactly, so a pair saved with other tags is left unchanged
		// and no error is raised.
		trns_sqLiteDatabase.execSQL("update "+ TRNS_MYDATABASE_TABLE +" set "+ Trns_Fav +" = ? where "+ trns_strLang1 +" = ? and " +trns_strLang2+" = ? and "+trns_tagLang1+" = ? and "+trns_tagLang2+" = ?",args);
	}
	public Cursor Favoritelist(String fav) {
		String[] args = {fav};
		// The caller owns the returned cursor and must close it.
		return trns_sqLiteDatabase.rawQuery("select * from " + TRNS_MYDATABASE_TABLE + " where "
				+ Trns_Fav + " = ? ", args);
	}



	public class SQLiteHelper extends SQLiteOpenHelper {
		public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}
		@Override
		public void onCreate(SQLiteDatabase database) {
			database.execSQL(TRNS_SCRIPT_CREATE_DATABASE);
		}
		@Override
		public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		}
	}
}
