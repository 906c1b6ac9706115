/*
 * Parses a battle setup reply into the shared OrderRequests.dataCache while holding its lock, then
 * hands that same object back as the ItemResponse's data. The caller passes two extras, an attack
 * type and a wall level. The attack type sets the order of the two slot blocks, and the wall level
 * decides whether one trailing flag is read. A first value of 100 or more skips the parse and sets
 * a battle-end message instead. All other values are read by position, mostly with
 * Integer.valueOf, so a malformed number throws NumberFormatException.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.data.response.ItemResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class BattleHandler implements ResultHandler {

	@Override
	public final void fillMessage(Iterator feedback, Response response) {
		ItemResponse r = (ItemResponse) response;
		r.message = ServerProtocol.errorMessage(r.code);
	}

	@Override
	public final void parseResponse(Iterator feedback, Response response, Object... extras) {
		ItemResponse feedback2 = (ItemResponse) response;
		// Only an empty extras array is rejected here. With a single extra, extras[1] below throws
		// ArrayIndexOutOfBoundsException.
		if (extras.length <= 0) throw new RuntimeException("You should sepecific the attack type.");

		// Both extras are first turned into strings by String.valueOf, then parsed by
		// TextHelper.parseInt, with -1 and 0 as the second arguments.
		int at = TextHelper.parseInt(String.valueOf(extras[0]), -1), wallLevel = TextHelper.parseInt(
				String.valueOf(extras[1]), 0);
		// While the lock is held, other code that synchronizes on dataCache cannot see a mix of
		// old and new values.
		synchronized (OrderRequests.dataCache) {
			OrderRequests.dataCache.type = Integer.valueOf((String) feedback.next());
			if (OrderRequests.dataCache.type < 100) {
				// The field's length: the battle view scales distances by it and the command
				// screen shows it.
				OrderRequests.dataCache.count = Integer.valueOf((String) feedback.next());
				OrderRequests.dataCache.timestamp = Long.valueOf((String) feedback.next());
				// round starts again from 0 for each new setup.
				OrderRequests.dataCache.round = 0;
				OrderRequests.dataCache.level = at;
				// Type 2 sends the four attacker slots first, type 4 the defenders first; other
				// types send no slots. Each attacker slot is count, direction, target, distance
				// and one more value (costWood, costStone, timeCosts, costFood, costIron); the
				// defender slots go to rangeBonus, defenseBonus, attackBonus, speedBonus, hpBonus.
				// level holds the attack type, type the round, maxCount the trap count and speed
				// the turret count.
				if (OrderRequests.dataCache.level == 2) {
					for (int i = 0; i < 4; i++) {
						OrderRequests.dataCache.costWood[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.costStone[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.timeCosts[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.costFood[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.costIron[i] = Integer.valueOf((String) feedback.next());
					}
					for (int i = 0; i < 4; i++) {
						OrderRequests.dataCache.rangeBonus[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.defenseBonus[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.attackBonus[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.speedBonus[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.hpBonus[i] = Integer.valueOf((String) feedback.next());
					}
				} else if (OrderRequests.dataCache.level == 4) {
					for (int i = 0; i < 4; i++) {
						OrderRequests.dataCache.rangeBonus[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.defenseBonus[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.attackBonus[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.speedBonus[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.hpBonus[i] = Integer.valueOf((String) feedback.next());
					}
					for (int i = 0; i < 4; i++) {
						OrderRequests.dataCache.costWood[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.costStone[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.timeCosts[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.costFood[i] = Integer.valueOf((String) feedback.next());
						OrderRequests.dataCache.costIron[i] = Integer.valueOf((String) feedback.next());
					}
				}
				// The trap block follows either slot order, so a type-2 reply has 3 header values
				// and 40 slot values before this count. With 2 traps and 3 turrets, 17 more values
				// follow: this count, 6 trap values, the turret count and 9 turret values.
				OrderRequests.dataCache.maxCount = Integer.valueOf((String) feedback.next());
				Logger.info("trap counts:" + OrderRequests.dataCache.maxCount);
				// The trap count comes from the server and is not checked against the array size.
				for (int i = 0; i < OrderRequests.dataCache.maxCount; i++) {
					OrderRequests.dataCache.levelCosts[i] = Integer.valueOf((String) feedback.next());
					OrderRequests.dataCache.levelTimes[i] = Integer.valueOf((String) feedback.next());
					OrderRequests.dataCache.levelAttack[i] = Integer.valueOf((String) feedback.next());
				}
				OrderRequests.dataCache.speed = Integer.valueOf((String) feedback.next());
				Logger.info("turrets counts:" + OrderRequests.dataCache.speed);
				for (int i = 0; i < OrderRequests.dataCache.speed; i++) {
					OrderRequests.dataCache.levelDefense[i] = Integer.valueOf((String) feedback.next());
					OrderRequests.dataCache.levelHp[i] = Integer.valueOf((String) feedback.next());
					OrderRequests.dataCache.levelRange[i] = Integer.valueOf((String) feedback.next());
				}
				// The flag is read only when wallLevel is positive; otherwise enabled becomes true
				// and no value is consumed. A flag of 0 disables and any other number enables.
				if (wallLevel > 0) {
					if (TextHelper.parseInt((String) feedback.next(), 0) == 0)
						OrderRequests.dataCache.enabled = false;
					else OrderRequests.dataCache.enabled = true;
				} else OrderRequests.dataCache.enabled = true;
			} else feedback2.message = Kingdom.application.getString(R.string.battle_end);
			// data is set on both branches, so a battle-end reply still returns dataCache, whose
			// fields other than type keep their earlier values.
			feedback2.data = OrderRequests.dataCache;
		}
	}

}
