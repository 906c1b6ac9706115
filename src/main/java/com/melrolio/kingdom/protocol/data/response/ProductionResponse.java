package com.melrolio.kingdom.protocol.data.response;

/**
 * The reply to 255: what the server has produced for the player, if anything; production.type
 * tells which values are set (1: value, 2: value1-2, 3: value3-7, 100: text).
 */
public class ProductionResponse extends Response {
	public final Production production = new Production();

	public static class Production {
		/**
		 * Fields that this type does not name keep their defaults, 0 or null.
		 */
		public int type;
		public int value;
		public int value1;
		public int value2;
		public int value3;
		public int value4;
		public int value5;
		public int value6;
		public int value7;
		public String text;
	}
}
