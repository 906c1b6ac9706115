package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.provider.Chat;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reads the chat poll (817): a count, then per message the eleven fields of provider.Chat's
 * constructor in that order. Type 1 (world) goes to members, 2 (alliance) to alliances and 3
 * (private) to applications; a message whose index is already held is skipped.
 */
final class MineSelectListener implements ResultHandler {

	@Override
	public void fillMessage(Iterator<String> itors, Response response) {
		// The iterator is not read; the message comes only from response.code.
		response.message = ServerProtocol.errorMessage(response.code);
	}

	@Override
	public void parseResponse(Iterator<String> itors, Response response, Object... params) {
		// The stream must hold count times eleven fields after the count. A short stream throws
		// NoSuchElementException, and a non-numeric field throws NumberFormatException.
		int count = Integer.valueOf(itors.next());
		for (int i = 0; i < count; i++) {
			int type = Integer.valueOf(itors.next());
			String sendTime = itors.next();
			String userName = itors.next();
			String userId = itors.next();
			String msg = itors.next();
			int index = Integer.valueOf(itors.next());
			int userType = Integer.valueOf(itors.next());
			int userType2 = Integer.valueOf(itors.next());
			int pvpRank = Integer.valueOf(itors.next());
			int pvpRank2 = Integer.valueOf(itors.next());
			int honor = Integer.valueOf(itors.next());
			// All eleven fields are read even for an unknown type, so the iterator stays aligned
			// on the next message.
			Chat chat = new Chat(type, sendTime, userName, userId, msg, index, userType, userType2,
					pvpRank, pvpRank2, honor);
			// Any type but 1, 2 or 3 gives null, and the message is dropped.
			ArrayList list = type == 1 ? GameRequests2.members
					: type == 2 ? GameRequests2.alliances : type == 3 ? GameRequests2.applications : null;
			// contains uses Chat's equals, so that method decides what counts as already held.
			if (list != null && !list.contains(chat))
				list.add(chat);
		}
	}
}
