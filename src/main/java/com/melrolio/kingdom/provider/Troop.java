/*
 * Represents one barrack row: a type, title, resource costs, training time, combat stats and
 * money. fromCursor builds an instance from the current cursor row, and toContentValues produces
 * the values for an insert or update through KingdomProvider at CONTENT_URI. Both use the column
 * name constants below. Every one of these columns is in KingdomProvider's barrack projection map,
 * so each can be queried through the provider.
 */
package com.melrolio.kingdom.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

public final class Troop implements BaseColumns {
	
	/**
	 * Sets all fifteen persistent fields; time is a long, while the other numbers are int.
	 */
	public Troop (int _type, String _title, int _wood, int _stone, int _iron, int _crop, int _person, 
			long _time, int _life, int _attack, int _defense, int _range, int _speed, int _overload, int _money) {
		type = _type;
		title = _title;
		wood = _wood;
		stone = _stone;
		iron = _iron;
		crop = _crop;
		person = _person;
		time = _time;
		life = _life;
		attack = _attack;
		defense = _defense;
		range = _range;
		speed = _speed;
		overload = _overload;
		money = _money;
	}
	
	/**
	 * Starts from the private no-argument constructor, then reads each column by name, so column
	 * order in the projection does not matter. time is read with getLong to keep its full range.
	 * The _id column is not read, and a missing column makes getColumnIndexOrThrow throw
	 * IllegalArgumentException.
	 */
	public static Troop fromCursor (Cursor _c) {
		Troop _instance = new Troop();
		
		_instance.type = _c.getInt(_c.getColumnIndexOrThrow(TYPE));
		_instance.title = _c.getString(_c.getColumnIndexOrThrow(TITLE));
		_instance.wood = _c.getInt(_c.getColumnIndexOrThrow(WOOD));
		_instance.stone = _c.getInt(_c.getColumnIndexOrThrow(STONE));
		_instance.iron = _c.getInt(_c.getColumnIndexOrThrow(IRON));
		_instance.crop = _c.getInt(_c.getColumnIndexOrThrow(CROP));
		_instance.person = _c.getInt(_c.getColumnIndexOrThrow(PERSON));
		_instance.time = _c.getLong(_c.getColumnIndexOrThrow(TIME));
		_instance.life = _c.getInt(_c.getColumnIndexOrThrow(LIFE));
		_instance.attack = _c.getInt(_c.getColumnIndexOrThrow(ATTACK));
		_instance.defense = _c.getInt(_c.getColumnIndexOrThrow(DEFENSE));
		_instance.range = _c.getInt(_c.getColumnIndexOrThrow(RANGE));
		_instance.speed = _c.getInt(_c.getColumnIndexOrThrow(SPEED));
		_instance.overload = _c.getInt(_c.getColumnIndexOrThrow(OVERLOAD));
		_instance.money = _c.getInt(_c.getColumnIndexOrThrow(MONEY));
		
		return _instance;
	}
	
	/**
	 * Puts every field except an id, so an insert lets SQLite assign _id; a null title is stored
	 * as SQL NULL.
	 */
	public ContentValues toContentValues() {

		ContentValues ret = new ContentValues();

		ret.put(TYPE, type);
		ret.put(TITLE, title);
		ret.put(WOOD, wood);
		ret.put(STONE, stone);
		ret.put(IRON, iron);
		ret.put(CROP, crop);
		ret.put(PERSON, person);
		ret.put(TIME, time);
		ret.put(LIFE, life);
		ret.put(ATTACK, attack);
		ret.put(DEFENSE, defense);
		ret.put(RANGE, range);
		ret.put(SPEED, speed);
		ret.put(OVERLOAD, overload);
		ret.put(MONEY, money);

		return ret;

	}
	
	//constants
	public static final String DEFAULT_SORT_ORDER = "type ASC";
	public static final Uri CONTENT_URI = Uri.parse("content://" + ProviderConstants.AUTHORITY + "/barrack");
	
	public static final String TYPE = "type";
	public static final String TITLE = "title";
	public static final String WOOD = "wood";
	public static final String STONE = "stone";
	public static final String IRON = "iron";
	public static final String CROP = "crop";
	public static final String PERSON = "person";
	public static final String TIME = "time";
	public static final String LIFE = "life";
	public static final String ATTACK = "attack";
	public static final String DEFENSE = "defense";
	public static final String RANGE = "range";
	public static final String SPEED = "speed";
	public static final String OVERLOAD = "overload";
	public static final String MONEY = "money";
	
	//persistent data
	public int type;
	/**
	 * title is private, so outside code sets it only through the public constructor or fromCursor.
	 */
	private String title;
	public int wood;
	public int stone;
	public int iron;
	public int crop;
	public int person;
	public long time;
	public int life;
	public int attack;
	public int defense;
	public int speed;
	public int range;
	public int overload;
	public int money;

	/**
	 * Private, so only fromCursor can create an instance with default field values before filling
	 * it.
	 */
	private Troop () {}
	
	@Override
	public String toString() {
		return "Troop :title" + title + "  type" + type + "  wood"
				+ wood + "  stone" + stone + "  iron" + iron +  "  person"
				+ person + "  time" + time + "  life" + life
				+ "  attack" + attack + "  defense" + defense + "  range"
				+ range + "  speed" + speed + "  overload" + overload + "  money" + money;
	}

	
}
