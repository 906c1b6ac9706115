/*
 * Exposes four SQLite tables (barrack, cabinet, chat, favorite_spot) through content URIs under
 * ProviderConstants.AUTHORITY. The static block maps each table path and its numeric-id form to an
 * int code. Each CRUD method matches that code to pick a table and, for id forms, adds an _id
 * condition. onCreate must run first, since it builds the KingdomDatabaseHelper every other method
 * opens databases through. Writes notify the content resolver and query registers its cursor for
 * notifications, so observers of a URI hear about later changes.
 */
package com.melrolio.kingdom.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.HashMap;

public class KingdomProvider extends ContentProvider {

	/**
	 * Unregistered URIs match as NO_MATCH, which reaches each method's default or else branch and
	 * throws IllegalArgumentException.
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	// The index must match the pattern in URI_MATCHER
	private static final int BARRACKS = 1;
	private static final int BARRACK_ID = 2;
	private static final int CABINET = 3;
	private static final int CABINET_ID = 4;
	private static final int CHATS = 5;
	private static final int CHAT_ID = 6;
	private static final int FAVORITE_SPOT = 7;
	private static final int FAVORITE_SPOT_ID = 8;
	
	/**
	 * Each map lists the columns a query may request for its table. SQLiteQueryBuilder throws
	 * IllegalArgumentException for a requested column that is not in the map.
	 */
	private static HashMap barrackProjection;
	private static HashMap cabinetProjection;
	private static HashMap chatProjection;
	private static HashMap favoriteSpotProjection;

	/**
	 * Created in onCreate; every CRUD method opens its database through this helper.
	 */
	private KingdomDatabaseHelper dbHelper;

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int count;
		switch (URI_MATCHER.match(uri)) {
		case BARRACKS:
			count = db.delete(TableNames.BARRACK, where, whereArgs);
			break;
		case BARRACK_ID:
			// For barrack/5 the segments are [barrack, 5], so index 1 is the id; the # pattern
			// ensures it is numeric.
			String barrackid = uri.getPathSegments().get(1);
			count = db.delete(TableNames.BARRACK, Troop._ID + "=" + barrackid + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
			break;
		case CABINET:
			count = db.delete(TableNames.CABINET, where, whereArgs);
			break;
		case CABINET_ID:
			String cabinetid = uri.getPathSegments().get(1);
			count = db.delete(TableNames.CABINET, Treasure._ID + "=" + cabinetid + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
			break;
		case CHATS:
			count = db.delete(TableNames.CHAT, where, whereArgs);
			break;
		case CHAT_ID:
			String chatsid = uri.getPathSegments().get(1);
			count = db.delete(TableNames.CHAT, BaseColumns._ID + "=" + chatsid + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
			break;
		case FAVORITE_SPOT:
			count = db.delete(TableNames.FAVORITE_SPOT, where, whereArgs);
			break;
		case FAVORITE_SPOT_ID:
			String fsid = uri.getPathSegments().get(1);
			count = db.delete(TableNames.FAVORITE_SPOT, FavoriteSpot._ID + "=" + fsid + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Notifies on the request URI even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Accepts only the four table URIs. It inserts a copy of values, or an empty set when values
	 * is null, into the matched table and returns that entity's CONTENT_URI with the new row id
	 * appended. Unmatched URIs and id URIs throw IllegalArgumentException, and a failed insert
	 * throws SQLException.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues ench;
		if (values != null) {
			ench = new ContentValues(values);
		} else {
			ench = new ContentValues();
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		if (URI_MATCHER.match(uri) == BARRACKS) {
			// The second argument is the null column hack: when ench is empty, SQLite inserts this
			// column as NULL instead of rejecting an empty INSERT.
			long rowID = db.insert(TableNames.BARRACK, "troop", ench);
			// SQLiteDatabase.insert returns -1 on failure, and any non-positive id falls through
			// to the SQLException at the end.
			if (rowID > 0) {
				Uri content = ContentUris.withAppendedId(Troop.CONTENT_URI, rowID);
				getContext().getContentResolver().notifyChange(content, null);
				return content;
			}
		} else if (URI_MATCHER.match(uri) == CABINET) {
			long rowID = db.insert(TableNames.CABINET, "treasure", ench);
			if (rowID > 0) {
				Uri content = ContentUris.withAppendedId(Treasure.CONTENT_URI, rowID);
				getContext().getContentResolver().notifyChange(content, null);
				return content;
			}
		} else if (URI_MATCHER.match(uri) == CHATS) {
			long rowID = db.insert(TableNames.CHAT, Chat.TABLE_NAME, ench);
			if (rowID > 0) {
				Uri content = ContentUris.withAppendedId(Chat.CONTENT_URI, rowID);
				getContext().getContentResolver().notifyChange(content, null);
				return content;
			}
		} else if (URI_MATCHER.match(uri) == FAVORITE_SPOT) {
			long rowID = db.insert(TableNames.FAVORITE_SPOT, TableNames.FAVORITE_SPOT, ench);
			if (rowID > 0) {
				Uri content = ContentUris.withAppendedId(FavoriteSpot.CONTENT_URI, rowID);
				getContext().getContentResolver().notifyChange(content, null);
				return content;
			}
		} else {
			// Id URIs such as barrack/5 also reach this branch, since only table URIs are handled
			// above.
			throw new IllegalArgumentException("Insert un successful " + uri);
		}
		throw new SQLException("Failed to insert row into " + uri);
	}

	/**
	 * Only builds the helper; the database opens on the first getWritableDatabase or
	 * getReadableDatabase call. Returning true reports the provider as loaded.
	 */
	@Override
	public boolean onCreate() {
		dbHelper = new KingdomDatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		String orderBy;
		switch (URI_MATCHER.match(uri)) {
		case BARRACKS:
			qb.setTables(TableNames.BARRACK);
			qb.setProjectionMap(barrackProjection);
			orderBy = TextUtils.isEmpty(sortOrder) ? Troop.DEFAULT_SORT_ORDER : sortOrder;
			break;
		case BARRACK_ID:
			qb.setTables(TableNames.BARRACK);
			qb.setProjectionMap(barrackProjection);
			// The builder ANDs this id condition with the caller's selection when it builds the
			// query.
			qb.appendWhere(Troop._ID + "=" + uri.getPathSegments().get(1));
			orderBy = TextUtils.isEmpty(sortOrder) ? Troop.DEFAULT_SORT_ORDER : sortOrder;
			break;
		case CABINET:
			qb.setTables(TableNames.CABINET);
			qb.setProjectionMap(cabinetProjection);
			orderBy = TextUtils.isEmpty(sortOrder) ? Treasure.DEFAULT_SORT_ORDER : sortOrder;
			break;
		case CABINET_ID:
			qb.setTables(TableNames.CABINET);
			qb.setProjectionMap(cabinetProjection);
			qb.appendWhere(Treasure._ID + "=" + uri.getPathSegments().get(1));
			orderBy = TextUtils.isEmpty(sortOrder) ? Treasure.DEFAULT_SORT_ORDER : sortOrder;
			break;
		case CHATS:
			qb.setTables(TableNames.CHAT);
			qb.setProjectionMap(chatProjection);
			orderBy = TextUtils.isEmpty(sortOrder) ? Chat.DEFAULT_SORT_ORDER : sortOrder;
			break;
		case CHAT_ID:
			qb.setTables(TableNames.CHAT);
			qb.setProjectionMap(chatProjection);
			qb.appendWhere(BaseColumns._ID + "=" + uri.getPathSegments().get(1));
			orderBy = TextUtils.isEmpty(sortOrder) ? Chat.DEFAULT_SORT_ORDER : sortOrder;
			break;
		case FAVORITE_SPOT:
			qb.setTables(TableNames.FAVORITE_SPOT);
			qb.setProjectionMap(favoriteSpotProjection);
			orderBy = TextUtils.isEmpty(sortOrder) ? FavoriteSpot.DEFAULT_SORT_ORDER : sortOrder;
			break;
		case FAVORITE_SPOT_ID:
			qb.setTables(TableNames.FAVORITE_SPOT);
			qb.setProjectionMap(favoriteSpotProjection);
			qb.appendWhere(FavoriteSpot._ID + "=" + uri.getPathSegments().get(1));
			orderBy = TextUtils.isEmpty(sortOrder) ? FavoriteSpot.DEFAULT_SORT_ORDER : sortOrder;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		// groupBy and having are null. A null projection selects every column in the projection
		// map.
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);

		// Registers the cursor on the request URI, so a notifyChange on it from insert, update or
		// delete reaches the cursor's observers.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	/**
	 * Updates rows in the matched table and returns how many changed. For id URIs it builds the
	 * same clause as delete, e.g. chat/8 with selection "type=1" gives "_id=8 AND (type=1)".
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int count;
		switch (URI_MATCHER.match(uri)) {
		case BARRACKS:
			count = db.update(TableNames.BARRACK, values, selection, selectionArgs);
			break;
		case BARRACK_ID:
			String barrackid = uri.getPathSegments().get(1);
			count = db.update(TableNames.BARRACK, values, Troop._ID + "=" + barrackid + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
			break;
		case CABINET:
			count = db.update(TableNames.CABINET, values, selection, selectionArgs);
			break;
		case CABINET_ID:
			String cabinetid = uri.getPathSegments().get(1);
			count = db.update(TableNames.CABINET, values, Treasure._ID + "=" + cabinetid + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
			break;
		case CHATS:
			count = db.update(TableNames.CHAT, values, selection, selectionArgs);
			break;
		case CHAT_ID:
			String chatid = uri.getPathSegments().get(1);
			count = db.update(TableNames.CHAT, values, BaseColumns._ID + "=" + chatid + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
			break;
		case FAVORITE_SPOT:
			count = db.update(TableNames.FAVORITE_SPOT, values, selection, selectionArgs);
			break;
		case FAVORITE_SPOT_ID:
			String fsid = uri.getPathSegments().get(1);
			count = db.update(TableNames.FAVORITE_SPOT, values, FavoriteSpot._ID + "=" + fsid + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Notifies on the request URI regardless of the count.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
	
	static {
		// The # wildcard matches one numeric segment, so barrack/5 matches BARRACK_ID while
		// barrack/abc gets NO_MATCH.
		URI_MATCHER.addURI(ProviderConstants.AUTHORITY, "barrack", BARRACKS);
		URI_MATCHER.addURI(ProviderConstants.AUTHORITY, "barrack/#", BARRACK_ID);
		URI_MATCHER.addURI(ProviderConstants.AUTHORITY, "cabinet", CABINET);
		URI_MATCHER.addURI(ProviderConstants.AUTHORITY, "cabinet/#", CABINET_ID);
		URI_MATCHER.addURI(ProviderConstants.AUTHORITY, "chat", CHATS);
		URI_MATCHER.addURI(ProviderConstants.AUTHORITY, "chat/#", CHAT_ID);
		URI_MATCHER.addURI(ProviderConstants.AUTHORITY, "favorite_spot", FAVORITE_SPOT);
		URI_MATCHER.addURI(ProviderConstants.AUTHORITY, "favorite_spot/#", FAVORITE_SPOT_ID);

		// Each column maps to itself, so requested names pass into the SQL unchanged.
		barrackProjection = new HashMap();
		barrackProjection.put(Troop._ID, Troop._ID);
		barrackProjection.put(Troop.TITLE, Troop.TITLE);
		barrackProjection.put(Troop.WOOD, Troop.WOOD);
		barrackProjection.put(Troop.STONE, Troop.STONE);
		barrackProjection.put(Troop.IRON, Troop.IRON);
		barrackProjection.put(Troop.CROP, Troop.CROP);
		barrackProjection.put(Troop.PERSON, Troop.PERSON);
		barrackProjection.put(Troop.TIME, Troop.TIME);
		barrackProjection.put(Troop.LIFE, Troop.LIFE);
		barrackProjection.put(Troop.ATTACK, Troop.ATTACK);
		barrackProjection.put(Troop.DEFENSE, Troop.DEFENSE);
		barrackProjection.put(Troop.RANGE, Troop.RANGE);
		barrackProjection.put(Troop.SPEED, Troop.SPEED);
		barrackProjection.put(Troop.OVERLOAD, Troop.OVERLOAD);
		barrackProjection.put(Troop.MONEY, Troop.MONEY);
		barrackProjection.put(Troop.TYPE, Troop.TYPE);

		cabinetProjection = new HashMap();
		cabinetProjection.put(Treasure._ID, Treasure._ID);
		cabinetProjection.put(Treasure.TITLE, Treasure.TITLE);
		cabinetProjection.put(Treasure.PRICE, Treasure.PRICE);
		cabinetProjection.put(Treasure.LEVEL, Treasure.LEVEL);
		cabinetProjection.put(Treasure.PROPERTY0, Treasure.PROPERTY0);
		cabinetProjection.put(Treasure.PROPERTY1, Treasure.PROPERTY1);
		cabinetProjection.put(Treasure.PROPERTY2, Treasure.PROPERTY2);
		cabinetProjection.put(Treasure.PROPERTY3, Treasure.PROPERTY3);
		cabinetProjection.put(Treasure.TYPE, Treasure.TYPE);
		
		// Uses BaseColumns._ID because Chat itself does not implement BaseColumns.
		chatProjection = new HashMap();
		chatProjection.put(BaseColumns._ID, BaseColumns._ID);
		chatProjection.put(Chat.TYPE, Chat.TYPE);
		chatProjection.put(Chat.SENDTIME, Chat.SENDTIME);
		chatProjection.put(Chat.USERNAME, Chat.USERNAME);
		chatProjection.put(Chat.USERID, Chat.USERID);
		chatProjection.put(Chat.MSG, Chat.MSG);
		chatProjection.put(Chat.INDEX, Chat.INDEX);
		chatProjection.put(Chat.USER_TYPE, Chat.USER_TYPE);
		chatProjection.put(Chat.USER_TYPE2, Chat.USER_TYPE2);
		chatProjection.put(Chat.PVP_RANK, Chat.PVP_RANK);
		chatProjection.put(Chat.PVP_RANK2, Chat.PVP_RANK2);

		favoriteSpotProjection = new HashMap();
		favoriteSpotProjection.put(FavoriteSpot._ID, FavoriteSpot._ID);
		favoriteSpotProjection.put(FavoriteSpot.POSITIONX, FavoriteSpot.POSITIONX);
		favoriteSpotProjection.put(FavoriteSpot.POSITIONY, FavoriteSpot.POSITIONY);
		favoriteSpotProjection.put(FavoriteSpot.DESCRIPTION, FavoriteSpot.DESCRIPTION);
	}

}
