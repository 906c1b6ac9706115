/*
 * Represents one favorite_spot row, an x and y position plus a description, and holds the column
 * names and content URI used with KingdomProvider. fromCursor and toContentValues convert between
 * a cursor row and an instance, and id is filled only when reading.
 */
package com.melrolio.kingdom.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

public final class FavoriteSpot implements BaseColumns {
	private FavoriteSpot () {
	}

	public FavoriteSpot (int _x, int _y, String _didscription) {
		positionX = _x;
		positionY = _y;
		description = _didscription;
	}
	
	/**
	 * Reads _id as well as the three data columns, so loaded instances carry their row id. A
	 * missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
	 */
	public static FavoriteSpot fromCursor (Cursor _c) {
		FavoriteSpot _instance = new FavoriteSpot();
		
		_instance.id = _c.getInt(_c.getColumnIndexOrThrow(_ID));
		_instance.positionX = _c.getInt(_c.getColumnIndexOrThrow(POSITIONX));
		_instance.positionY = _c.getInt(_c.getColumnIndexOrThrow(POSITIONY));
		_instance.description = _c.getString(_c.getColumnIndexOrThrow(DESCRIPTION));
		
		return _instance;
	}

	/**
	 * Leaves id out, so an insert gets a new _id from SQLite and an update does not change it.
	 */
	public ContentValues toContentValues() {

		ContentValues ret = new ContentValues();

		ret.put(POSITIONX, positionX);
		ret.put(POSITIONY, positionY);
		ret.put(DESCRIPTION, description);
		
		return ret;

	}
	
	//constant
	public static final String DEFAULT_SORT_ORDER = "_ID ASC";
	public static final Uri CONTENT_URI = Uri.parse("content://" + ProviderConstants.AUTHORITY + "/favorite_spot");

	public static final String POSITIONX = "positionx";
	public static final String POSITIONY = "positiony";
	public static final String DESCRIPTION = "description";

	
	//persistent data
	public int id;
	public int positionX;
	public int positionY;
	public String description;
	
	@Override
	public String toString() {
		return "FavoriteSpot [mPositionX=" + positionX + ", mPositionY="
				+ positionY + ", mDescription=" + description + "]";
	}
}
