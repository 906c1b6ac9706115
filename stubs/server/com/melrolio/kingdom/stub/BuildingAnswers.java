/*
 * Part of the stand-in game server (see GameServer): the answers for the building screens, tech, training, news and speed-up.
 */
package com.melrolio.kingdom.stub;

import java.util.List;

final class BuildingAnswers implements GameServer.Area {
	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		switch (cmd) {
		default:
			return null;
		}
	}
}
