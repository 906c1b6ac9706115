/*
 * Represents one cabinet row: a type, title, price, level and four property values stored in
 * columns property0 to property3. fromCursor and toContentValues convert between the row and the
 * object using the column constants below. CONTENT_URI points at the cabinet path KingdomProvider
 * serves. DEFAULT_SORT_ORDER is what KingdomProvider's query applies to cabinet URIs when no sort
 * is given.
 */
package com.melrolio.kingdom.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.Arrays;

public final class Treasure implements BaseColumns {
	private Treasure () {
		// Allocates the four-slot array that fromCursor fills; without it, the index writes would
		// throw NullPointerException.
		propertyAdd = new int[4];
	}
	
	/**
	 * Stores the array reference as given, so later changes by the caller show up here.
	 * toContentValues reads indices 0 to 3, so a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Treasure (int _type, String _title, int _price, int _level, int[] _propertyAdd) {
		type = _type;
		title = _title;
		price = _price;
		level = _level;
		propertyAdd = _propertyAdd;
	}
	
	/**
	 * Reads the cursor's current row; the _id column is not read. getColumnIndexOrThrow throws
	 * IllegalArgumentException if a column is missing from the cursor.
	 */
	public static Treasure fromCursor (Cursor _c) {
		Treasure _instance = new Treasure();
		
		_instance.type = _c.getInt(_c.getColumnIndexOrThrow(TYPE));
		_instance.title = _c.getString(_c.getColumnIndexOrThrow(TITLE));
		_instance.price = _c.getInt(_c.getColumnIndexOrThrow(PRICE));
		_instance.level = _c.getInt(_c.getColumnIndexOrThrow(LEVEL));
		_instance.propertyAdd[0] = _c.getInt(_c.getColumnIndexOrThrow(PROPERTY0));
		_instance.propertyAdd[1] = _c.getInt(_c.getColumnIndexOrThrow(PROPERTY1));
		_instance.propertyAdd[2] = _c.getInt(_c.getColumnIndexOrThrow(PROPERTY2));
		_instance.propertyAdd[3] = _c.getInt(_c.getColumnIndexOrThrow(PROPERTY3));
		
		return _instance;
	}

	public ContentValues toContentValues() {

		ContentValues ret = new ContentValues();

		ret.put(TYPE, type);
		ret.put(TITLE, title);
		ret.put(PRICE, price);
		ret.put(LEVEL, level);
		ret.put(PROPERTY0, propertyAdd[0]);
		ret.put(PROPERTY1, propertyAdd[1]);
		ret.put(PROPERTY2, propertyAdd[2]);
		ret.put(PROPERTY3, propertyAdd[3]);

		return ret;

	}
	
	//constant
	public static final String DEFAULT_SORT_ORDER = "type ASC";
	public static final Uri CONTENT_URI = Uri.parse("content://" + ProviderConstants.AUTHORITY + "/cabinet");
	
	public static final String TYPE = "type";
	public static final String TITLE = "title";
	public static final String PRICE = "price";
	public static final String LEVEL = "level";
	public static final String PROPERTY0 = "property0";
	public static final String PROPERTY1 = "property1";
	public static final String PROPERTY2 = "property2";
	public static final String PROPERTY3 = "property3";

	//persistent data
	public int type;
	public String title;
	public int price;
	public int level;
	public int[] propertyAdd;

	
	@Override
	public String toString() {
		return "Treasures [mType=" + type + ", mTitle=" + title
				+ ", mUnitPrice=" + price + ", mLevel=" + level
				+ ", mPropertyAdd=" + Arrays.toString(propertyAdd) + "]";
	}
}
