/*
 * Names the four SQLite tables KingdomProvider reads and writes, one per URI path.
 */
package com.melrolio.kingdom.provider;

public final class TableNames {
	private TableNames() {}

	public static final String BARRACK = "barrack";
	public static final String CABINET = "cabinet";
	public static final String CHAT = "chat";
	public static final String FAVORITE_SPOT = "favorite_spot";

}
