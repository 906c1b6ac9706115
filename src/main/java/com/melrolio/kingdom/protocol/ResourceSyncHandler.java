/*
 * Fills the treasures content provider from a sync reply. parseResponse first inserts five fixed
 * base resources, then reads a count and that many eight-token treasure records, inserting one row
 * per record. A failed record insert sets a sync-failure message, but parsing continues.
 * fillMessage maps every code to ServerProtocol.errorMessage.
 */
package com.melrolio.kingdom.protocol;

import android.content.ContentResolver;
import android.net.Uri;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.provider.Treasure;

import java.util.Iterator;

final class ResourceSyncHandler implements ResultHandler {
	ResourceSyncHandler() {
	}

	@Override
	public final void fillMessage(Iterator it, Response result) {
		result.message = ServerProtocol.errorMessage(result.code);
	}

	@Override
	public final void parseResponse(Iterator it, Response result, Object... objects) {

		// The five base rows use codes 1001 to 1005, level 0 and all-zero costs, and their insert
		// results are not checked, unlike those in the loop below.
		final ContentResolver cr = Kingdom.application.getContentResolver();
		// Basic resources first.
		cr.insert(Treasure.CONTENT_URI, new Treasure(1001, Kingdom.application
		        .getString(R.string.wood), 20000, 0, new int[4])
		        .toContentValues());
		cr.insert(Treasure.CONTENT_URI, new Treasure(1002, Kingdom.application
		        .getString(R.string.stone), 20000, 0, new int[4])
		        .toContentValues());
		cr.insert(Treasure.CONTENT_URI, new Treasure(1003, Kingdom.application
		        .getString(R.string.iron), 20000, 0, new int[4])
		        .toContentValues());
		cr.insert(Treasure.CONTENT_URI, new Treasure(1004, Kingdom.application
		        .getString(R.string.crop), 20000, 0, new int[4])
		        .toContentValues());
		cr.insert(Treasure.CONTENT_URI, new Treasure(1005, Kingdom.application
		        .getString(R.string.money), 2000, 0, new int[4])
		        .toContentValues());

		// Loop.
		int count = Integer.valueOf((String) it.next());
		// Each record is name, kind, level, capacity, then four costs, so a count of 3 consumes 25
		// tokens including the count. Integer.valueOf throws NumberFormatException on a
		// non-numeric token, and parsing stops there.
		for (int i = 1; i <= count; i++) {
			String name = (String) it.next();
			int kind = Integer.valueOf((String) it.next());
			int level = Integer.valueOf((String) it.next());
			int capacity = Integer.valueOf((String) it.next());
			int code = TreasureData.getTreasureCode(kind, level, name);
			Logger.info("type:" + kind + ",title:" + name);
			Treasure t;
			int cost[] = new int[4];

			// The server sends the four costs in a different order than the array holds them.
			cost[2] = Integer.valueOf((String) it.next());
			// Example: cost tokens 10, 20, 30 and 40 arrive in that order and end up as cost =
			// {20, 30, 10, 40}.
			cost[0] = Integer.valueOf((String) it.next());
			cost[1] = Integer.valueOf((String) it.next());
			cost[3] = Integer.valueOf((String) it.next());
			// Level 0 titles omit the level suffix: the name "Axe" gives " Axe" at level 0 and "
			// Axe Lv.2" at level 2, both with a leading space.
			if (level != 0) {
				t = new Treasure(code, String.format(" %1$s Lv.%2$d", name, level), capacity,
				        level, cost);
			} else {
				t = new Treasure(code, String.format(" %1$s", name, level), capacity, level, cost);
			}
			Uri uri = cr.insert(Treasure.CONTENT_URI, t.toContentValues());
			// The message is only set on failure and never cleared, so one failed insert anywhere
			// marks the whole sync as failed.
			if (uri == null) {
				result.message = Kingdom.application
				        .getString(R.string.sync_database_failed);
			}

		}

	}
}
