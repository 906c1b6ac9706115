/*
 * Reads the alliance details reply, field by field, into the shared ServerRequests.gameState while
 * holding that object's lock, and copies the alliance name into GameState.getCityList().
 * fillMessage maps code 2570 to a no-longer-member string and any other code to
 * ServerProtocol.errorMessage. The reply is positional: each feedback.next() call consumes one
 * string, so the read order must match the server's order exactly, and one extra or missing read
 * shifts every later field.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class AllianceInfoHandler implements ResultHandler {

	@Override
	public final void fillMessage(Iterator feedback, Response response) {
		if (response.code == 2570)
			response.message = Kingdom.application.getString(R.string.alliance_info_no_longer_member);
		else response.message = ServerProtocol.errorMessage(response.code);
	}

	@Override
	public final void parseResponse(Iterator feedback, Response response, Object... extras) {
		Logger.info("start parsing alliance info.");
		// Locking gameState makes the multi-field update atomic for other code that also
		// synchronizes on it, so that code never sees a record that is only half written.
		synchronized (ServerRequests.gameState) {
			// allianceId, totalMember and level use Integer.valueOf, which throws
			// NumberFormatException on an empty or non-numeric string; rank and myRole go through
			// TextHelper.parseInt with 0 as the second argument instead.
			ServerRequests.gameState.allianceId = Integer.valueOf((String) feedback.next());
			ServerRequests.gameState.totalMember = Integer.valueOf((String) feedback.next());
			ServerRequests.gameState.rank = TextHelper.parseInt((String) feedback.next(), 0);
			ServerRequests.gameState.level = Integer.valueOf((String) feedback.next());
			ServerRequests.gameState.unionLeader = (String) feedback.next();
			ServerRequests.gameState.myRole = TextHelper.parseInt((String) feedback.next(), 0);
			ServerRequests.gameState.intro = (String) feedback.next();
			ServerRequests.gameState.groupName = (String) feedback.next();
			// The city list gets the same groupName that was just read, so both places show one
			// alliance name.
			GameState.getCityList().allianceName = ServerRequests.gameState.groupName;
			// Role 0 (not yet approved) means the server sends only the first eight fields; the
			// detailed block follows only for other roles, in exactly this order.
			if (ServerRequests.gameState.myRole != 0) {
				// The detailed block is 32 values, and title is the only plain string among them,
				// so a full reply for a non-zero role carries 40 values in all.
				ServerRequests.gameState.totalUnprovedMember = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.memberContribute = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.territory = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.memberLimit = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.coin = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.warPoints = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.reputation = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.prestige = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.title = (String) feedback.next();
				ServerRequests.gameState.currency = TextHelper.parseInt((String) feedback.next(), 0);
				// The server value is in seconds and is multiplied by 1000, so 30 is stored as
				// 30000. The product is int arithmetic, so any value above 2,147,483 wraps around.
				ServerRequests.gameState.cooldownMs = TextHelper.parseInt((String) feedback.next(), 0) * 1000;
				ServerRequests.gameState.iron = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.gold = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.honor = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.prestigeShield = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.stone = TextHelper.parseInt((String) feedback.next(), 0);
				// One food value fills both food and originalFood.
				int food = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.food = food;
				ServerRequests.gameState.originalFood = food;
				Logger.info("alliance util food: " + food);
				ServerRequests.gameState.wood = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.troop1 = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.troop2 = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.troop3 = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.troop4 = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.population = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.guardTroop1 = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.guardTroop2 = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.guardTroop3 = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.guardTroop4 = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.upgradeCurrency = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.upgradePrestige = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.upgradeCoins = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.capacity = TextHelper.parseInt((String) feedback.next(), 0);
				ServerRequests.gameState.foodConsumeSpeed = TextHelper.parseInt((String) feedback.next(), 0);
				// Set only after a full read, so for role 0 updateTimeStamp keeps its earlier
				// value.
				ServerRequests.gameState.updateTimeStamp = System.currentTimeMillis();
			}
		}
		// Logged after the lock is released, so the printed state can already include changes made
		// by another thread.
		Logger.info(ServerRequests.gameState.toString());
	}

}
