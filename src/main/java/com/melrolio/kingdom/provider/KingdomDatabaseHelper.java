/*
 * Creates and versions the app's SQLite file through SQLiteOpenHelper, which runs onCreate for a
 * new file and onUpgrade when the stored version is below the one passed in the constructor. An
 * upgrade keeps no rows: all four tables are dropped and rebuilt from the same onCreate
 * statements.
 */
package com.melrolio.kingdom.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melrolio.kingdom.logging.Logger;

final class KingdomDatabaseHelper extends SQLiteOpenHelper {

	KingdomDatabaseHelper(Context context) {
		// The version argument 202 is what SQLiteOpenHelper compares with the version stored in
		// the file, so raising it makes the next open run onUpgrade.
		super(context, "melrolio_kingdom.db", null, 202);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db
				.execSQL("CREATE TABLE barrack (_id INTEGER PRIMARY KEY,"
						+ "type INTEGER," + "title TEXT," + "wood INTEGER,"
						+ "stone INTEGER," + "iron INTEGER,"
						+ "crop INTEGER," + "person INTEGER,"
						+ "time LONG," + "life INTEGER," + "attack INTEGER,"
						+ "defense INTEGER," + "range INTEGER,"
						+ "speed INTEGER," + "overload INTEGER,"
						+ "money INTEGER" + ");");
		
		db
				.execSQL("CREATE TABLE cabinet (_id INTEGER PRIMARY KEY,"
						+ "type INTEGER,"
						+ "title TEXT," + "price INTEGER," + "level INTEGER,"
						+ "property0 INTEGER," + "property1 INTEGER,"
						+ "property2 INTEGER," + "property3 INTEGER" + ");");
		
		db
				.execSQL("CREATE TABLE chat (_id INTEGER PRIMARY KEY,"
						+ "type INTEGER," + "sendtime TEXT,"
						+ "username TEXT," + "userid TEXT,"
						+ "msg TEXT," + "msg_index INTEGER,"
						+ "user_type INTEGER,"
						+ "user_type2 INTEGER,"
						+ "pvp_rank INTEGER," + "pvp_rank2 INTEGER" + ");");
		
		db
				.execSQL("CREATE TABLE favorite_spot (_id INTEGER PRIMARY KEY,"
						+ "positionx INTEGER,"
						+ "positiony INTEGER," + "description TEXT" + ");");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		Logger.logWarn("KingdomProvider", "Upgrading database from version "
						+ oldVersion
						+ " to "
						+ newVersion
						+ ", which will destroy all old data");

		// IF EXISTS lets each drop succeed when a table is missing, and the drops must run before
		// onCreate because its CREATE TABLE statements lack IF NOT EXISTS and would fail on
		// existing tables.
		db.execSQL("DROP TABLE IF EXISTS barrack");
		db.execSQL("DROP TABLE IF EXISTS cabinet");
		db.execSQL("DROP TABLE IF EXISTS chat");
		db.execSQL("DROP TABLE IF EXISTS favorite_spot");
		
		onCreate(db);
	}
}
