/*
 * Part of the stand-in game server (see GameServer): the answers for chat, friends and the block list.
 */
package com.melrolio.kingdom.stub;

import java.util.List;

final class ChatAnswers implements GameServer.Area {
	public String answer(GameServer server, int cmd, String token, List<String> l, long now) {
		switch (cmd) {
		default:
			return null;
		}
	}
}
