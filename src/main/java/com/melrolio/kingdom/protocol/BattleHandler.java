package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.data.response.ItemResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

/**
 * Fills the shared OrderRequests.dataCache with one battle state under its lock.
 */
final class BattleHandler implements ResultHandler {

	@Override
	public final void fillMessage(Iterator feedback, Response response) {
		ItemResponse r = (ItemResponse) response;
		r.message = ServerProtocol.errorMessage(r.code);
	}

	@Override
	public final void parseResponse(Iterator feedback, Response response, Object... extras) {
		ItemResponse feedback2 = (ItemResponse) response;
		// Needs extras[0] as attack type and extras[1] as wall level; with one extra, extras[1]
		// throws ArrayIndexOutOfBounds.
		if (extras.length <= 0) throw new RuntimeException("You should sepecific the attack type.");

		int at = TextHelper.parseInt(String.valueOf(extras[0]), -1), wallLevel = TextHelper.parseInt(
				String.valueOf(extras[1]), 0);
		synchronized (OrderRequests.dataCache) {
			OrderRequests.dataCache.status = Integer.valueOf((String) feedback.next());
			// Status 100 or more means the battle is over and nothing else is read; the cache
			// keeps its old fields.
			if (OrderRequests.dataCache.status < 100) {
				OrderRequests.dataCache.battleId = Integer.valueOf((String) feedback.next());
				OrderRequests.dataCache.timestamp = Long.valueOf((String) feedback.next());
				OrderRequests.dataCache.round = 0;
				OrderRequests.dataCache.attackType = at;
				// Type 2 sends the four attacker slots first, type 4 the defenders first; other
				// types send no slots.
				if (OrderRequests.dataCache.attackType == 2) {
					for (int i = 0; i < 4; i++) {
						OrderRequests.dataCache.attackerTypes[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.attackerCounts[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.attackerLevels[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.attackerLosses[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.attackerWounded[i] = Integer.valueOf((String) feedback.next());
					}
					for (int i = 0; i < 4; i++) {
						OrderRequests.dataCache.defenderTypes[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.defenderCounts[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.defenderLevels[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.defenderLosses[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.defenderWounded[i] = Integer.valueOf((String) feedback.next());
					}
				} else if (OrderRequests.dataCache.attackType == 4) {
					for (int i = 0; i < 4; i++) {
						OrderRequests.dataCache.defenderTypes[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.defenderCounts[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.defenderLevels[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.defenderLosses[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.defenderWounded[i] = Integer.valueOf((String) feedback.next());
					}
					for (int i = 0; i < 4; i++) {
						OrderRequests.dataCache.attackerTypes[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.attackerCounts[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.attackerLevels[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.attackerLosses[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.attackerWounded[i] = Integer.valueOf((String) feedback.next());
					}
				}
				OrderRequests.dataCache.trapCount = Integer.valueOf((String) feedback.next());
				Logger.info("trap counts:" + OrderRequests.dataCache.trapCount);
				// trapCount comes from the server and is not checked against the array size.
				for (int i = 0; i < OrderRequests.dataCache.trapCount; i++) {
					OrderRequests.dataCache.trapTypes[i] = Integer.valueOf((String) feedback.next());
					OrderRequests.dataCache.trapLevels[i] = Integer.valueOf((String) feedback.next());
					OrderRequests.dataCache.trapCounts[i] = Integer.valueOf((String) feedback.next());
				}
				OrderRequests.dataCache.turretCount = Integer.valueOf((String) feedback.next());
				Logger.info("turrets counts:" + OrderRequests.dataCache.turretCount);
				for (int i = 0; i < OrderRequests.dataCache.turretCount; i++) {
					OrderRequests.dataCache.turretTypes[i] = Integer.valueOf((String) feedback.next());
					OrderRequests.dataCache.turretLevels[i] = Integer.valueOf((String) feedback.next());
					OrderRequests.dataCache.turretCounts[i] = Integer.valueOf((String) feedback.next());
				}
				// A wall flag is read only when the wall level is above 0; with no wall the flag
				// is always true.
				if (wallLevel > 0) {
					if (TextHelper.parseInt((String) feedback.next(), 0) == 0)
						OrderRequests.dataCache.wallEnabled = false;
					else OrderRequests.dataCache.wallEnabled = true;
				} else OrderRequests.dataCache.wallEnabled = true;
			} else feedback2.message = Kingdom.application.getString(R.string.battle_end);
			// Set even when the battle ended, so callers get the cache either way.
			feedback2.data = OrderRequests.dataCache;
		}
	}

}
