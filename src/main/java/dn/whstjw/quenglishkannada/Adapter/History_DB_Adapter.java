/*
 * Keeps a history of translation pairs in a SQLite table inside a database file separate from the
 * favourites one. Callers construct it with a Context, open it for reading or writing before any
 * query, then close it. insert adds a row or replaces the row with the same two strings,
 * delete_byID drops one row by id, and Historylist returns every row.
 */
package dn.whstjw.quenglishkannada.Adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class History_DB_Adapter {
	public static final String TRNS_MYDATABASE_TABLE = "translator";
	public static final String Trns_ID ="_id";
	public static final String trns_strLang1 ="strlang1";
	public static final String trns_strLang2 = "strlang2";
	public static final String trns_tagLang1 ="taglang1";
	public static final String trns_tagLang2 ="taglang2";
	public static final String Trns_Fav = "fav";
	/**
	 * A different file name from the favourites adapter, so the two tables never share a database.
	 */
	public static final String TRNS_MYDATABASE_NAME = "MY_DATABASE";
	private static final int TRNS_MYDATABASE_VERSION = 2;

	/**
	 * Same columns as the favourites table; the UNIQUE pair makes a repeated translation replace
	 * its earlier row.
	 */
	private static final String TRNS_SCRIPT_CREATE_DATABASE = "create table "
			+ TRNS_MYDATABASE_TABLE + " (" + Trns_ID
			+ " integer primary key autoincrement, "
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
	 * Null until openToRead or openToWrite runs; every query method dereferences it.
	 */
	private SQLiteDatabase trns_sqLiteDatabase = null;


	public History_DB_Adapter(Context context)  {
		trns_context = context;
	}


	public History_DB_Adapter openToRead() throws SQLException {
		trns_sqLiteHelper = new SQLiteHelper(trns_context, TRNS_MYDATABASE_NAME, null, TRNS_MYDATABASE_VERSION);
		trns_sqLiteDatabase = trns_sqLiteHelper.getReadableDatabase();
		return this;
	}

	public History_DB_Adapter openToWrite() throws SQLException {
		trns_sqLiteHelper = new SQLiteHelper(trns_context, TRNS_MYDATABASE_NAME, null, TRNS_MYDATABASE_VERSION);
		trns_sqLiteDatabase = trns_sqLiteHelper.getWritableDatabase();

		return this;
	}

	public void close() {
		trns_sqLiteHelper.close();
	}
	public void delete_byID(int id)
	{
		// Deletes at most one row, since _id is the primary key.
		trns_sqLiteDatabase.delete(TRNS_MYDATABASE_TABLE, Trns_ID  + "=" + id, null);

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

		// Returns the row id, or -1 on error; a replaced pair gets a new id, so ids seen earlier
		// may no longer exist.
		return trns_sqLiteDatabase.insertWithOnConflict(TRNS_MYDATABASE_TABLE, null,contentValues, SQLiteDatabase.CONFLICT_REPLACE);
	}
	public Cursor Historylist() {
		// No ORDER BY, so callers must not rely on row order; the caller closes the cursor.
		return trns_sqLiteDatabase.rawQuery("select * from "+TRNS_MYDATABASE_TABLE,null);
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
