/*
 * Part of the stand-in game server (see GameServer): the answers for treasures and the general.
 */
package com.melrolio.kingdom.stub;

import java.util.List;

final class TreasureAnswers implements GameServer.Area {
	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		switch (cmd) {
		default:
			return null;
		}
	}
}
