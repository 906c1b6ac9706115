/*
 * Writes troop stats from a sync reply into the troops content provider. parseResponse reads
 * exactly four 13-token rows and inserts them as infantry, cavalry, archer and catapult, with ids
 * 0 to 3. fillMessage maps every code to ServerProtocol.errorMessage.
 */
package com.melrolio.kingdom.protocol;

import android.content.ContentResolver;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.provider.Troop;

import java.util.Iterator;

final class TroopSyncHandler implements ResultHandler {
	TroopSyncHandler() {
	}

	@Override
	public final void fillMessage(Iterator it, Response result) {
		result.message = ServerProtocol.errorMessage(result.code);
	}

	@Override
	public final void parseResponse(Iterator it, Response result, Object... objects) {

		final ContentResolver cr = Kingdom.application.getContentResolver();

		// Four rows of 13 tokens means 52 tokens are consumed. A short stream throws from next(),
		// and a non-numeric token throws from valueOf, before the later rows are inserted.
		for (int i = 0; i < 4; i++) {

			int wood = Integer.valueOf((String) it.next());
			int stone = Integer.valueOf((String) it.next());
			int iron = Integer.valueOf((String) it.next());
			int crop = Integer.valueOf((String) it.next());
			// get_time is read as a long and every other field as an int. The token order is four
			// resource amounts, time, the combat and movement stats, oil, then people.
			long get_time = Long.valueOf((String) it.next());
			int hp = Integer.valueOf((String) it.next());
			int damage = Integer.valueOf((String) it.next());
			int defense = Integer.valueOf((String) it.next());
			int view = Integer.valueOf((String) it.next());
			int speed = Integer.valueOf((String) it.next());
			int carry = Integer.valueOf((String) it.next());
			int oil = Integer.valueOf((String) it.next());
			int people = Integer.valueOf((String) it.next());

			Troop t;
			// The row index picks the localized name and also becomes the troop id, so the order
			// of rows on the wire fixes which stats each type gets.
			switch (i) {
			case 0:
				// The infantry row passes oil as its last argument, like the other types.
				t = new Troop(i, Kingdom.application
				        .getString(R.string.infantry), wood, stone, iron, crop, people, get_time, hp,
				        damage, defense, view, speed, carry, oil);
				// An insert that returns null sets the failure message. Processing continues with
				// the next row, and the message is never cleared.
				if (cr.insert(Troop.CONTENT_URI, t.toContentValues()) == null) {
					result.message = Kingdom.application
					        .getString(R.string.sync_database_failed);
				}
				break;
			case 1:
				// The constructor takes people and get_time right after crop and oil last, which
				// is not the order the tokens were read.
				t = new Troop(i, Kingdom.application.getString(R.string.cavalry), wood, stone,
				        iron, crop, people, get_time, hp, damage, defense, view, speed, carry, oil);
				if (cr.insert(Troop.CONTENT_URI, t.toContentValues()) == null) {
					result.message = Kingdom.application
					        .getString(R.string.sync_database_failed);
				}
				break;
			case 2:
				t = new Troop(i, Kingdom.application.getString(R.string.archer), wood, stone, iron,
				        crop, people, get_time, hp, damage, defense, view, speed, carry, oil);
				if (cr.insert(Troop.CONTENT_URI, t.toContentValues()) == null) {
					result.message = Kingdom.application
					        .getString(R.string.sync_database_failed);
				}
				break;
			case 3:
				t = new Troop(i, Kingdom.application.getString(R.string.catapult), wood, stone,
				        iron, crop, people, get_time, hp, damage, defense, view, speed, carry, oil);
				if (cr.insert(Troop.CONTENT_URI, t.toContentValues()) == null) {
					result.message = Kingdom.application
					        .getString(R.string.sync_database_failed);
				}
				break;
			}
		}

	}

}
